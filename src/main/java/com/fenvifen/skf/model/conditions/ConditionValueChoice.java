/*
 * Declares access to the condition value held by a selection.
 */
package com.fenvifen.skf.model.conditions;

public interface ConditionValueChoice {
    public ConditionValue getValue();
}
