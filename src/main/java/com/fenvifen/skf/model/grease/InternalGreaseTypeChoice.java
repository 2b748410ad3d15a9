package com.fenvifen.skf.model.grease;

/**
 * Implementation of the <code>GreaseTypeChoice</code> interface that will
 * be used to manage grease types.
 * 
 * 
 * @see GreaseTypeChoice
 * @see GreaseManager
 */
public class InternalGreaseTypeChoice implements GreaseTypeChoice {

	/**
	 * Set only in the constructor, so choosing another type means creating a new object. The
	 * no-argument constructor leaves this null, and getType then returns null.
	 */
	InternalGreaseType type;
	
	/**
	 * Constructor that initializes the fields of new instance.
	 * @param type - <code>InternalGreaseType</code> that is initially chosen.
	 */
	InternalGreaseTypeChoice(InternalGreaseType type) {
		this.type = type;
	}
	
	/**
	 * Constructor that performs no initializations.
	 */
	InternalGreaseTypeChoice() {
	}
	
	/**
	 * Method that returns the internal <code>InternalGreaseType</code>.
	 * @return - Actual <code>InternalGreaseType</code>.
	 */
	public GreaseType getType() {
		return type;
	}
}
