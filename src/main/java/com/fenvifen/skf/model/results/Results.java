/*
 * Read-only view of a calculation's outputs: two intervals, grease quantity, feed rate, a warning
 * text and two warning flags.
 */
package com.fenvifen.skf.model.results;

public interface Results {
	
	public abstract double getRelubricationInterval();
	public abstract double getCorrectedRelubricationInterval();
	public abstract double getGreaseQuantity();
	public abstract double getFeedRate();
	public abstract String getWarnings();
	public abstract boolean isLubIntervalWarn();
	public abstract boolean isSelectionWarn();

}
