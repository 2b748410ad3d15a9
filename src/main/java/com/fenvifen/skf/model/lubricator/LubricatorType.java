/*
 * Describes a selectable lubricator type. Info carries the display name, image, active flag and an
 * Ext block of specification strings. Data carries the ambient temperature range and per-grease
 * flags, and getSubCollection nests child types. The picker screens list a collection, call
 * choose() on the tapped entry and then finish with RESULT_OK, so choose() is how a selection gets
 * recorded.
 */
package com.fenvifen.skf.model.lubricator;

import android.content.Context;

public interface LubricatorType {

	/**
	 * Plain holder for what getSettingsResults returns: display text, an image resource id, and
	 * comment and warning strings.
	 */
	public static class SettingsResults {
		public String text;
		public int imageResId;
		public String comment;
		public String warning;
	}

	public interface Info {

		public interface Ext {

			public String getNumberOfPoints();
			public String getPowerSupply();
			public String getReusable();
			public String getContainerCapacity();
			public String getAvailableLubricants();
			public String getIPRating();
			public String getTemperatureRange();
			public String getMaximumFeedLine();
			public String getApprovals();
			public String getMonitoring();


		}

		public String getName();
		public boolean isActive();
		public void setActive(boolean active);
		public int getImageResourceId();
		public Ext getExt();

	}

	public interface GreaseCompatibility {

		public String greaseName();
		public boolean isCompatible();
	}

	public interface Data {

		public int getAmbTempMin();
		public int getAmbTempMax();

		public boolean getUnspecified();

		public boolean getLGHP2();
		public boolean getLGGB2();
		public boolean getLGWM2();
		public boolean getLGWM1();
		public boolean getLGMT3();
		public boolean getLGWA2();
		public boolean getLGFP2();
		public boolean getLGLT2();
		public boolean getLGMT2();
		public boolean getLGHB2();
		public boolean getLGEM2();
		public boolean getLGEV2();
		public boolean getLGEP2();

		/**
		 * Looks up compatibility for one grease by name, alongside the fixed per-grease getters
		 * above.
		 */
		GreaseCompatibility getGreaseCompatibility(String greaseName);

	}

	public Info getInfo();
	public Data getData();

	public void choose();

	/**
	 * BatteryTypeActivity treats a null return as "no children" and still adds an empty,
	 * collapsible section for the type.
	 */
	public LubricatorType[] getSubCollection();
	/**
	 * Turns the three computed values into display settings for this particular type.
	 */
	public SettingsResults getSettingsResults(Context context, double correctedRelubInterval,
			double greaseQuantity, double feedRate);

}
