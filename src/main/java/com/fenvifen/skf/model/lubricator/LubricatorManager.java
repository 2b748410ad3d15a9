/*
 * Builds a fixed static catalog of lubricator types once, when the class is first initialized, and
 * holds the global selection. The initializer gives each of six top-level types its spec text,
 * grease flags, ambient limits and result-table strategy. It then hangs a power-supply level and
 * an outlet-count level under lagd1000 only. getLubricatorTypeCollection hands out the top-level
 * array, and lubricatorTypeChoice starts as a single link to its first entry until choose() on any
 * node replaces it.
 */
package com.fenvifen.skf.model.lubricator;

import com.fenvifen.skf.R;

public final class LubricatorManager {

	
	/**
	 * Returns the static array itself, so an element a caller replaces is seen by every later
	 * caller.
	 */
	public static LubricatorType[] getLubricatorTypeCollection() {
		return lubricatorTypeCollection;
	}

	public static LubricatorTypeChoice getLubricatorTypeChoice() {
		return lubricatorTypeChoice;
	}
	
	private static InternalLubricatorType[] lubricatorTypeCollection;
	private static InternalLubricatorType lagd60;
	private static InternalLubricatorType lagd125;
	private static InternalLubricatorType lage125;
	private static InternalLubricatorType lage250;
	private static InternalLubricatorType lagd400;
	private static InternalLubricatorType lagd1000;
	
	/**
	 * Degree sign concatenated into the temperature range strings below.
	 */
	private static char degree = '\u00B0';
		
	static{
		// Ext arguments in order: points, capacity, power supply, maximum feed line, temperature
		// range, reusable, monitoring, IP rating, approvals, lubricants.
		InternalLubricatorType.Info.Ext lagd60ext =  new InternalLubricatorType.Info.Ext(
				"1", "60 ml (2 US fl. oz)",
				"Electrochemical gas generation", "<0,3 m (0.1 ft)", "-20 to +60 " + degree + "C (-5 to 140 " + degree + "F)*", 
				"Disposable", "Piston displacement", "IP 68", "EX", "SKF greases and oils assortment. Special fillings on request");
		
		// Data arguments: the unspecified flag, then thirteen grease flags in the order LGEV2,
		// LGEM2, LGWA2, LGHB2, LGWM1, LGEP2, LGMT3, LGHP2, LGMT2, LGLT2, LGGB2, LGFP2, LGWM2, then
		// the ambient minimum and maximum. A null child array leaves configCollection with nothing
		// to link.
		lagd60 = new InternalLubricatorType(
				new InternalLubricatorType.Info("LAGD 60",R.drawable.lagd60,lagd60ext),
				new InternalLubricatorType.Data	(true, false, true, true, true, false, false, false, true, false, false, true, true, true, -20, 60),
				null,
			    new InternalLubricatorType.SettingsResultGeneric("setting_result_for_lagd_60.txt"));
		
		
		InternalLubricatorType.Info.Ext lagd125ext =  new InternalLubricatorType.Info.Ext(
				"1", "125 ml (4.2 US fl. oz)",
				"Electrochemical gas generation", "<0,3 m (0.1 ft)", "-20 to +60 " + degree + "C (-5 to 140 " + degree + "F)*",
				"Disposable", "Piston displacement", "IP 68", "EX", "SKF greases and oils assortment. Special fillings on request");
		
		lagd125 = new InternalLubricatorType(
				new InternalLubricatorType.Info("LAGD 125",R.drawable.lagd125,lagd125ext),
				new InternalLubricatorType.Data(true, false, true, true, true, false, false, false, true, false, false, true, true, true, -20, 60),
				null,
				new InternalLubricatorType.SettingsResultGeneric("setting_result_for_lagd_125.txt"));
		
			
		InternalLubricatorType.Info.Ext lage125ext =  new InternalLubricatorType.Info.Ext(
				"1", "122 ml (4.1 US fl. oz)",
				"Batteries", "<3 m (10 ft)", "0 (-10 peak ) to 50 " + degree + "C (32 (15 peak) to 120 " + degree + "F)",
				"Replaceable container", "LEDS", "IP 68", "EX", "SKF greases and oils assortment. Special fillings on request");
		
		lage125 = new InternalLubricatorType(
				new InternalLubricatorType.Info("LAGE 125",R.drawable.lage125,lage125ext),
				new InternalLubricatorType.Data	(true, false, true, true, true, false, false, false,	true, false, false, false, true, true, 0, 50),
				null,
				new InternalLubricatorType.SettingsResultGeneric("settings_result_for_lage_125.txt"));
		
		
		InternalLubricatorType.Info.Ext lage250ext =  new InternalLubricatorType.Info.Ext(
				"1", "250 ml (8.5 US fl. oz)",
				"Batteries", "<3 m (10 ft)", "0 (-10 peak ) to 50 " + degree + "C (32 (15 peak) to 120 " + degree + "F)",
				"Replaceable container", "LEDS", "IP 65", "UL", "SKF greases and oils assortment. Special fillings on request");
		
		lage250 = new InternalLubricatorType(
				new InternalLubricatorType.Info("LAGE 250",R.drawable.lage250,lage250ext),
				new InternalLubricatorType.Data	(true, false, true, true, true, false, false, false,	true, false, false, false, true, true, 0, 50),
				null,
				new InternalLubricatorType.SettingsResultGeneric("setting_result_for_lage_250.txt"));
		
		
		InternalLubricatorType.Info.Ext lagd400ext =  new InternalLubricatorType.Info.Ext(
				"1 to 8", "400 ml (13.5 US fl. oz)",
				"DC/AC", "5 m (16 ft)", "0 to 50 " + degree + "C (30 to 120 " + degree + "F)",
				"Replaceable 400 g cartridges, Refillable", "On site / remote", "IP 54", "-", "A cartridge of SKF LGMT 2 is provided. NLGI 1, 2 and 3 grease are suitable");
			
		// Every grease flag is true here, and its strategy interpolates a setting from the feed
		// rate instead of picking a fixed row.
		lagd400 = new InternalLubricatorType(
				new InternalLubricatorType.Info("LAGD 400",R.drawable.lagd400,lagd400ext),
				new InternalLubricatorType.Data	(true, true, true, true, true, true, true, true, true, true, true, true, true, true, 0, 50),
				null,
				new InternalLubricatorType.SettingsResultLAGD400("setting_result_for_lagd_400.txt"));
		
		
		InternalLubricatorType.Info.Ext lagd1000ext =  new InternalLubricatorType.Info.Ext(
				"6 to 20", "1 000 ml (33.8 US fl. oz)",
				"Battery/DC/AC", "6 m (19.7 ft)", "B : -10 to +60 " + degree + "C (15 to 140 " + degree + "F)\n" +
						"DC: -25 to +75 " + degree + "C (-15 to +165 " + degree + "F)\n" +
						"AC: -25 to +60 " + degree + "C (-15 to +140 " + degree + "F)",
				"Refillable", "On site / remote", "IP 65", "-", "NLGI 000 to NLGI 2");
		
		// The limits -25 and 75 are the widest bounds across the three power-supply ranges in its
		// spec text. Its strategy reads the subtree attached below.
		lagd1000 = new InternalLubricatorType(
				new InternalLubricatorType.Info("LAGD 1000",R.drawable.lagd1000,lagd1000ext),
				new InternalLubricatorType.Data	(true, false, false, true, true, false, false, true, true, true, false, true, true, true, -25, 75),
				null,
				new InternalLubricatorType.SettingsResultLAGD1000("setting_result_for_lags_1000.txt"));
		
		// Power-supply level under lagd1000. These names must equal the first field of that
		// strategy's table rows, compared case-insensitively.
		InternalLubricatorType[] batteryTypeCollection = new InternalLubricatorType[3];
		batteryTypeCollection[0] = new InternalLubricatorType(
				new InternalLubricatorType.Info("Battery"));
		batteryTypeCollection[1] = new InternalLubricatorType(
				new InternalLubricatorType.Info("AC"));
		batteryTypeCollection[2] = new InternalLubricatorType(
				new InternalLubricatorType.Info("DC"));
		// Links each power-supply node back to lagd1000. The outlet arrays below then link to
		// these nodes, so choose() on an outlet walks back through both levels.
		lagd1000.setSubtypesCollection(batteryTypeCollection);
		
		// Outlet counts, matched against the table's second field: Battery offers 6 to 12, and AC
		// and DC offer 10 to 20, in steps of 2.
		InternalLubricatorType[] batteryOutletTypeCollection = {
				new InternalLubricatorType(
						new InternalLubricatorType.Info("6")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("8")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("10")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("12"))
		};
		batteryTypeCollection[0].setSubtypesCollection(batteryOutletTypeCollection);
		
		InternalLubricatorType[] acOutletTypeCollection = {
				new InternalLubricatorType(
						new InternalLubricatorType.Info("10")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("12")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("14")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("16")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("18")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("20"))
		};
		batteryTypeCollection[1].setSubtypesCollection(acOutletTypeCollection);
		
		InternalLubricatorType[] dcOutletTypeCollection = {
				new InternalLubricatorType(
						new InternalLubricatorType.Info("10")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("12")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("14")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("16")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("18")),
				new InternalLubricatorType(
						new InternalLubricatorType.Info("20"))
		};
		batteryTypeCollection[2].setSubtypesCollection(dcOutletTypeCollection);

		
		
		// Only these six are top-level; the power-supply and outlet nodes are reachable only
		// through lagd1000's subcollection.
		lubricatorTypeCollection = new InternalLubricatorType[]{
				lagd60,
				lagd125,
				lage125,
				lage250,
				lagd400,
				lagd1000
		};
		
		// Default selection: the first type with no subchoice, so a selection exists before any
		// choose() call.
		lubricatorTypeChoice = new InternalLubricatorTypeChoice(lubricatorTypeCollection[0], null);
	}

	/**
	 * Package-visible so choose() in InternalLubricatorType can replace it. It has no initializer
	 * of its own, so the value assigned in the static block above stays.
	 */
	static InternalLubricatorTypeChoice lubricatorTypeChoice;
}
