/*
 * One link in the chain that choose() publishes: the type chosen at this level and the choice one
 * level down, null at the chosen node.
 */
package com.fenvifen.skf.model.lubricator;

public class InternalLubricatorTypeChoice implements LubricatorTypeChoice {
	
	
	InternalLubricatorTypeChoice(InternalLubricatorType type, InternalLubricatorTypeChoice subchoice) {
		this.type = type;
		this.subchoice = subchoice;
	}
	
	InternalLubricatorTypeChoice() {
	}
	
	public LubricatorType getType() {
		return type;
	}
	public LubricatorTypeChoice getSubchoice() {
		return subchoice;
	}
	
	InternalLubricatorType type;
	InternalLubricatorTypeChoice subchoice;
}
