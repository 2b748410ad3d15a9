/*
 * Forms one link in a singly linked chain of selected bearing types, where subchoice holds the
 * next, more specific link and is null at the end.
 */
package com.fenvifen.skf.model.bearing;

class InternalBearingTypeChoice implements BearingTypeChoice {
    InternalBearingType type;
    InternalBearingTypeChoice subchoice;  

    InternalBearingTypeChoice(InternalBearingType type, InternalBearingTypeChoice subchoice) {
	this.type = type;
	this.subchoice = subchoice;
    }

    InternalBearingTypeChoice() {}

    public BearingType getType() {
	return type;
    }

    public BearingTypeChoice getSubchoice() {
	return subchoice;
    }
}
