/*
 * Read-only view of a node in the bearing type tree: descriptive Info, numeric Data, any subtypes,
 * and a choose action.
 */
package com.fenvifen.skf.model.bearing;

public interface BearingType {
	public static interface Info {
		/**
		 * Image id for entries without a picture, as several types in BearingManager use.
		 */
		public static final int NO_IMAGE_ID = -1;
		
		public String getName();
		public String getDesc();
		public int getImageId();
	}
	
	public static interface Data {
		public double getBearingFactor();
		public int getSpeedLimLow();
		public int getSpeedLimVeryLow();
		public int getSpeedLimMedium();
		public int getSpeedLimHigh();
		public int getSpeedLimMax();
		public int getLoadLimLow();
		public int getLoadLimModerate();
		public int getLoadLimHigh();
		public boolean getFullCompNoCage();
		public boolean getCRBHalfFactor();
		public boolean getOilLubWarn();
	}

	public BearingType[] getSubCollection();
	public Info getInfo();
	public Data getData();
	public void choose();
}
