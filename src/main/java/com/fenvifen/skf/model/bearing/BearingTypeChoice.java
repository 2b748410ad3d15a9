/*
 * A chosen bearing type paired with a further choice of the same shape.
 */
package com.fenvifen.skf.model.bearing;

public interface BearingTypeChoice {
	public BearingType getType();
	public BearingTypeChoice getSubchoice();
}
