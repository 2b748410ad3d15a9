/*
 * Holds one calculation's outputs and exposes them through the Results getters. These are the base
 * and corrected relubrication interval, grease quantity and feed rate, plus a warning text and two
 * warning flags. Its constructors are package-private, so only code in this package can create
 * one.
 */
package com.fenvifen.skf.model.results;

public class InternalResults implements Results {

	/**
	 * Fields are package-private and not final, so classes in this package can change them after
	 * construction.
	 */
	double relubricationInterval;
	double correctedRelubricationInterval;
	double greaseQuantity;
	double feedRate;
	String warnings;
	boolean isLubIntervalWarn;
	boolean isSelectionWarn;

	/**
	 * Builds a result without warnings by delegating with a null warning text and both flags
	 * false.
	 */
	InternalResults(double relubricationInterval,
					double correctedRelubricationInterval,
					double greaseQuantity,
					double feedRate) {
		this(relubricationInterval, correctedRelubricationInterval,
				greaseQuantity, feedRate, null, false, false);
	}

	InternalResults(double relubricationInterval,
				  double correctedRelubricationInterval,
				  double greaseQuantity,
				  double feedRate,
				  String warnings,
				  boolean isLubIntervalWarn,
				  boolean isSelectionWarn) {
		this.relubricationInterval = relubricationInterval;
		this.correctedRelubricationInterval = correctedRelubricationInterval;
		this.greaseQuantity = greaseQuantity;
		this.feedRate = feedRate;
		this.warnings = warnings;
		this.isLubIntervalWarn = isLubIntervalWarn;
		this.isSelectionWarn = isSelectionWarn;

	}

	@Override
	public double getRelubricationInterval() {
		return relubricationInterval;
	}

	@Override
	public double getCorrectedRelubricationInterval() {
		return correctedRelubricationInterval;
	}

	@Override
	public double getGreaseQuantity() {
		return greaseQuantity;
	}

	@Override
	public double getFeedRate() {
		return feedRate;
	}

	@Override
	public String getWarnings() {
		return warnings;
	}

	@Override
	public boolean isLubIntervalWarn() {
		return isLubIntervalWarn;
	}

	@Override
	public boolean isSelectionWarn() {
		return isSelectionWarn;
	}

}
