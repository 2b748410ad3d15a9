package com.fenvifen.skf.model.grease;

/**
 * Holds the chosen grease type (see
 * <code>GreaseManager.getGreaseTypeChoice()</code>) for the particular model.
 */
public interface GreaseTypeChoice {

    /**
     * Returns the actual type.
     *
     * @return The actual type.
     */
    GreaseType getType();
}
