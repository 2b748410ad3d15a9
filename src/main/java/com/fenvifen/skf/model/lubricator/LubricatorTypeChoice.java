/*
 * One link of a selection path: the type chosen at this level and the choice one level deeper,
 * which may be null.
 */
package com.fenvifen.skf.model.lubricator;

public interface LubricatorTypeChoice {

	LubricatorType getType();
	LubricatorTypeChoice getSubchoice();

}
