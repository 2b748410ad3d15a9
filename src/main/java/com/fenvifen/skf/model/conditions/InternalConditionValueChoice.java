/*
 * Holds the option currently selected for one condition; options write it directly.
 */
package com.fenvifen.skf.model.conditions;

public class InternalConditionValueChoice implements ConditionValueChoice {
    InternalConditionValue value;
    public ConditionValue getValue() {
        return value;
    }
}
