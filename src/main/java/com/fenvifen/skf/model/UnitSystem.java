/*
 * Keeps the app's single metric-or-imperial setting in a static field, restores it from private
 * shared preferences when the class loads, and writes it back on every change. The nested
 * converters and lengthToString serve display code. The name lookups index R.array.units by the
 * enum ordinal, so that array must list names in the same order as Type.
 */
package com.fenvifen.skf.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvifen.skf.R;
import com.fenvifen.skf.SkfApplication;

public class UnitSystem {
	public enum Type {
		Metric,
		Imperial
	}
	
	private static final String UNIT_SYSTEM_PREFERENCES = "UNIT_SYSTEM_PREFERENCES";
	private static final String UNIT_SYSTEM_VALUE = "UNIT_SYSTEM_VALUE";
	
	/**
	 * Static initialization runs in textual order, so this default is set first and the static
	 * block below then replaces it with the stored choice.
	 */
	private static Type unitSystem = Type.Metric;
	
	public static class MetricToImperial {
		public static double convertLength(double metricLength) {
			// Dividing by 25.4 turns 254.0 into 10.0; ImperialToMetric multiplies by the same
			// factor to undo it.
			return metricLength / lengthFactor;
		}
		
		public static double convertTemperature(double metricTemperature) {
			return 9 * metricTemperature / 5 + 32;
		}
		
		public static double convertMass(double metricMass) {
			return metricMass / massFactor;
		}
		
		public static final double lengthFactor = 25.4;
		public static final double massFactor = 28.3495231;
	}
	
	public static class ImperialToMetric {
		public static double convertLength(double imperialLength) {
			return imperialLength * lengthFactor;
		}
		
		public static double convertTemperature(double imperialTemperature) {
			return 5 * (imperialTemperature - 32) / 9; 
		}
		
		public static double convertMass(double imperialMass) {
			return imperialMass * massFactor;
		}
		
		public static final double lengthFactor = 25.4;
		public static final double massFactor = 28.3495231;
	}
	
	public static void InitSettings() {
		SharedPreferences settings = SkfApplication.getContext().getSharedPreferences(UNIT_SYSTEM_PREFERENCES, Context.MODE_PRIVATE);
		
		final String unitName = settings.getString(UNIT_SYSTEM_VALUE, Type.Metric.name());
		unitSystem = Type.valueOf(unitName);
	}
	
	static {
		// Runs once, on first use of the class, so that first use already reads preferences
		// through SkfApplication.getContext().
		InitSettings();
	}
	
	private static double roundDecimal(double value, int multiplier) {
		// 1 rounds to whole numbers and 100 to two places, so 1.2345 gives 1.23.
		return (double) Math.round(value * multiplier) / multiplier;
	}
	
	private static double roundMetric(double value) {
		return roundDecimal(value, 1);
	}
	
	private static double roundImperial(double value) {
		return roundDecimal(value, 100);
	}
	
	/**
	 * Formats the value as given without converting it, so callers pass a number already in the
	 * current system. Metric rounds to a whole number and drops the decimal point (12.6 gives
	 * "13"); imperial keeps two places (0.456 gives "0.46").
	 */
	public static String lengthToString(double value) {
		String result;
		if (getUnitSystem() == Type.Metric) {
			result = String.valueOf((int)roundMetric(value));
		}
		else {
			result = String.valueOf(roundImperial(value));
		}
	
		return result;
	}
	
	public static void setUnitSystem(int index) {
		// The index is the ordinal: 0 gives Metric, 1 gives Imperial, and anything else throws.
		setUnitSystem(Type.values()[index]);
	}
	
	public static void setUnitSystem(Type newUnitSystem) {
        // The in-memory value changes before the write, so if saving fails the new setting still
        // holds until restart.
        unitSystem = newUnitSystem;

        // Store unit system, so it will be loaded in this value after restart
        try {
            SharedPreferences settings = SkfApplication.getContext()
                    .getSharedPreferences(UNIT_SYSTEM_PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putString(UNIT_SYSTEM_VALUE, unitSystem.name());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public static Type getUnitSystem() {
		return unitSystem;
	}
	
	public static String getCurrentUnitSystemName() {
		String[] unitSystemNames = SkfApplication.getContext()
			.getResources()
			.getStringArray(R.array.units);
		
		return unitSystemNames[unitSystem.ordinal()];
	}
	
	public static String TypeToUnitSystemName(Type type){
		String[] unitSystemNames = SkfApplication.getContext()
				.getResources()
				.getStringArray(R.array.units);
			
			return unitSystemNames[type.ordinal()];
	}
	
	public static String IndexToUnitSystemName(int index){
		String[] unitSystemNames = SkfApplication.getContext()
				.getResources()
				.getStringArray(R.array.units);
			
			return unitSystemNames[index];
	}
	
	public static int getCurrentUnitSystemIndex() {
		return unitSystem.ordinal();
	}
	
	
}
