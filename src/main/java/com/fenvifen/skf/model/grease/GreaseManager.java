/*
 * Holds a fixed catalogue of grease types and the one type currently chosen. Static initializers
 * build each type from two parts: an Info of display strings (speed, load and rating texts) and a
 * Data of booleans, integer ratings and numeric limits that describe the same grease. The parts
 * are paired into InternalGreaseType objects in greaseTypeCollection, and index 0 is the
 * "Unspecified" placeholder. greaseTypeChoice starts on that placeholder and is replaced whenever
 * a type's choose() runs. Static fields initialize in textual order, so every string, Info and
 * Data must be declared above the array that uses it.
 */
package com.fenvifen.skf.model.grease;

/**
 This class is used to manage Greases
*/

public class GreaseManager {

	/**
	 * Appended with + after a String literal, so it is added as the degree symbol; a char added
	 * first to another char would give a numeric sum instead.
	 */
	private static char deg = '\u00B0';
	/**
	 * These band texts are passed as each Info's temp argument; a combined band spans its two
	 * ends, e.g. tempLtoM runs from tempL's 47 °C to tempM's 78 °C.
	 */
	private static String tempL = "47 to 63 "+deg+"C (117 to 145 "+deg+"F)";
	private static String tempM = "63 to 78 "+deg+"C (145 to 172 "+deg+"F)";
	private static String tempH = "78 to 93 "+deg+"C (172 to 199 "+deg+"F)";
	private static String tempVH = "93 to 107 "+deg+"C (199 to 224 "+deg+"F)";
	private static String tempLtoM = "47 to 78 "+deg+"C (117 to 172 "+deg+"F)"; 
	private static String tempMtoH = "63 to 93 "+deg+"C (145 to 199 "+deg+"F)";
	
	// Each type of bearing has a different limiting speed depending on the type of bearing

	private static String speedBall_VL = "N/A";
	/**
	 * Passed as the speedBall argument; the suffix names the band, e.g. speedBall_MtoVH goes to
	 * LGHP 2 and speedBall_VLtoH to LGGB 2.
	 */
	private static String speedBall_M = "100 000 to 300 000 mm/min";
	private static String speedBall_VLtoM = "Below 300 000 mm/min";
	private static String speedBall_LtoM = "Below 300 000 mm/min";
	private static String speedBall_MtoH = "100 000 to 300 000 mm/min";
	private static String speedBall_VLtoH = "Up to 300 000 mm/min";
	private static String speedBall_MtoVH = "100 000 to 500 000 mm/min";

	/**
	 * Every type below uses the same suffix for its SRB and CRB text, so these two groups differ
	 * only in their upper limits, 210 000 versus 270 000 mm/min.
	 */
	private static String speedRollerSRB_VL = "Below 30 000 mm/min";
	private static String speedRollerSRB_M = "75 000 to 210 000 mm/min";
	private static String speedRollerSRB_VLtoM = "Below 210 000 mm/min";
	private static String speedRollerSRB_LtoM = "30 000 to 210 000 mm/min";
	private static String speedRollerSRB_MtoH = "Over 75 000 mm/min";

	private static String speedRollerCRB_VL = "Below 30 000 mm/min";
	private static String speedRollerCRB_M = "75 000 to 270 000 mm/min";
	private static String speedRollerCRB_VLtoM = "Below 270 000 mm/min";
	private static String speedRollerCRB_LtoM = "30 000 to 270 000 mm/min";
	private static String speedRollerCRB_MtoH = "Over 75 000 mm/min";
	
	/**
	 * Passed as each Info's load argument and returned unchanged by getLoad().
	 */
	private static String loadH = "Load ratio higher then 4";
	private static String loadLtoM = "Load ratio higher than 8";
	private static String loadMtoH = "Load ratio between 4 and 8";
	private static String loadHtoVH = "Load ratio lower than 4";

	private static String loadLtoVH = "Load ratio higher than 2";

	/**
	 * These three words fill the eight rating slots of every named Info, and the Data tables below
	 * pair them with ints: "Not suitable" 0, "Suitable" 1, "Recommended" 2. For example, LGGB 2
	 * gives vertical shaft "Suitable" and 1.
	 */
	private static String recommended = "Recommended";
	private static String suitable = "Suitable";
	private static String not_suitable = "Not suitable";

	/**
	 * Only the name is set, so every other getter of this Info returns null, and display code must
	 * cope with that.
	 */
	private static InternalGreaseType.Info unspecifiedTypeInfo = new InternalGreaseType.Info(
			"Unspecified",
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null
		);
		
	/**
	 * After the name come the argument positions: temp, ball/SRB/CRB speed, load, then eight
	 * ratings (vertical shaft, outer ring rotation, oscillating motion, severe vibration, shock
	 * load, low noise, low friction, rust inhibiting), then description, temperature range,
	 * thickener and base oil viscosity as text. Embedded "\n" breaks the text into lines.
	 */
	private static InternalGreaseType.Info lggb2TypeInfo = new InternalGreaseType.Info(
			"LGGB 2",
			tempLtoM, 
			speedBall_VLtoH, 
			speedRollerSRB_M, 
			speedRollerCRB_M, 
			loadMtoH, 
			suitable, 
			not_suitable, 
			recommended,
			recommended,
			recommended,
			not_suitable,
			suitable,
			suitable,
			"Green biodegradable low toxicity",
			"-40/90 " +deg+ "C  (-40/194 " +deg+ "F)\nCan withstand peak temperatures of 120 " +deg+ "C/250 " +deg+ "F",
			"Lithium-calcium soap/synthetic ester oil",
			"110"
	);
		
	private static InternalGreaseType.Info lgfp2TypeInfo = new InternalGreaseType.Info(
			"LGFP 2",
			tempM,
			speedBall_M,
			speedRollerSRB_M,
			speedRollerCRB_M,
			loadLtoM,
			suitable,
			not_suitable,
			not_suitable,
			not_suitable,
			not_suitable,
			not_suitable,
			suitable,
			recommended,
			"Food compatible",
			"-20/110 " +deg+ "C" + "\n-4/230 " +deg+ "F",
			"Aluminium\ncomplex/medical\nwhite oil",
			"130"
	);
		
	private static InternalGreaseType.Info lgem2TypeInfo = new InternalGreaseType.Info(
			"LGEM 2",
			tempM,
			speedBall_VL,
			speedRollerSRB_VL,
			speedRollerCRB_VL,
			loadHtoVH,
			suitable,
			not_suitable,
			recommended,
			recommended,
			recommended,
			not_suitable,
			not_suitable,
			recommended,
			"High viscosity plus solid lubricants",
			"-20/120 " +deg+ "C" + "\n-4/250 " +deg+ "F",
			"Lithium soap/mineral oil",
			"500"
	);
		
	private static InternalGreaseType.Info lgwa2TypeInfo = new InternalGreaseType.Info(
			"LGWA 2",
			tempMtoH,
			speedBall_LtoM,
			speedRollerSRB_LtoM,
			speedRollerCRB_LtoM,
			loadH,
			suitable,
			suitable,
			suitable,
			suitable,
			recommended,
			not_suitable,
			suitable,
			recommended,
			"Wide temperature" + "\nCan withstand peak temperatures of 120 " +deg+ "C/250 " +deg+ "F" + "\nExtreme pressure",
			"-30/140 " +deg+ "C" + "\n-20/285 " +deg+ "F",
			"Lithium complex soap/mineral oil",
			"185"
	);
		
	private static InternalGreaseType.Info lghb2TypeInfo = new InternalGreaseType.Info(
			"LGHB 2",
			tempMtoH,
			speedBall_VLtoM,
			speedRollerSRB_VLtoM,
			speedRollerCRB_VLtoM,
			loadLtoVH,
			suitable,
			recommended,
			recommended,
			recommended,
			recommended,
			not_suitable,
			not_suitable,
			recommended,
			"EP high viscosity" + "\nhigh temperature" + "\nCan withstand peak temperatures of 120 " +deg+ "C/250 " +deg+ "F",
			"-20/150 " +deg+ "C" + "\n-4/300 " +deg+ "F",
			"Complex calcium sulphonate/mineral oil",
			"400"
	);
		
	private static InternalGreaseType.Info lghp2TypeInfo = new InternalGreaseType.Info(
			"LGHP 2",
			tempMtoH,
			speedBall_MtoVH,
			speedRollerSRB_MtoH,
			speedRollerCRB_MtoH,
			loadLtoM,
			suitable,
			not_suitable,
			not_suitable,
			suitable,
			suitable,
			recommended,
			suitable,
			recommended,
			"High performance polyurea grease",
			"-40/150 " +deg+ "C" + "\n-40/300 " +deg+ "F",
			"Di-urea/mineral oil",
			"96"
    );
	
	/**
	 * The placeholder's Data sets all 13 fit flags to true and each rating to 1. Its temperature
	 * limits and viscosity hold Integer.MAX_VALUE through the UNSPECIFIED constants, so compare
	 * against those constants before reading them as degrees or viscosity.
	 */
	private static InternalGreaseType.Data unspecifiedTypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			1, 
			1, 
			1, 
			1, 
			1, 
			1, 
			1, 
			1, 
			InternalGreaseType.Data.TEMP_RANGE_UNSPECIFIED,
			InternalGreaseType.Data.TEMP_RANGE_UNSPECIFIED,
			"Unspecified",
			"Unspecified",
			InternalGreaseType.Data.BASE_OIL_VISC_UNSPECIFIED
	);
	
	/**
	 * Argument order: 13 flags (temperature low to very high, load low to very high, speed very
	 * low to max), the eight ratings in Info's order, the minimum and maximum °C, thickener, base
	 * oil and viscosity. Keep these values in step with the matching Info, e.g. LGGB 2 is -40/90
	 * °C and 110 in both.
	 */
	private static InternalGreaseType.Data lggb2TypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			false, 
			true, 
			true, 
			true, 
			false, 
			false, 
			true, 
			true, 
			false, 
			false, 
			1, 
			0, 
			2,
			2,
			2,
			0,
			1,
			1,
			-40, 
			90,
			"Lithium-calium soap",
			"synthetic ester oil",
			110
	);
	
	private static InternalGreaseType.Data lgfp2TypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			false, 
			false, 
			false, 
			false, 
			true, 
			false, 
			false, 
			1, 
			0, 
			0, 
			0, 
			0, 
			0, 
			1,
			2, 
			-20, 
			110,
			"aluminium complex",
			"medical white oil",
			130
	);
	
	private static InternalGreaseType.Data lgem2TypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			true, 
			false, 
			false, 
			true, 
			true, 
			true, 
			false, 
			false, 
			false, 
			false, 
			1, 
			0, 
			2,
			2,
			2,
			0,
			0,
			2, 
			-20, 
			120,
			"lithium soap",
			"mineral oil",
			500
	);
	
	private static InternalGreaseType.Data lgwa2TypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			false, 
			false, 
			true, 
			true, 
			false, 
			false, 
			1, 
			1, 
			1, 
			1, 
			2, 
			0, 
			1,
			2, 
			-30, 
			140,
			"lithium complex soap",
			"mineral oil",
			185
	);
	
	private static InternalGreaseType.Data lghb2TypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			false, 
			false, 
			1, 
			2, 
			2,
			2,
			2,
			0,
			0, 
			2, 
			-20, 
			150,
			"complex calcium sulphonate",
			"mineral oil",
			400
	);
	
	private static InternalGreaseType.Data lghp2TypeData = new InternalGreaseType.Data(
			true, 
			true, 
			true, 
			true, 
			true, 
			true, 
			false, 
			false, 
			false, 
			false, 
			true, 
			true, 
			false, 
			1, 
			0, 
			0, 
			1, 
			1, 
			2, 
			1, 
			2,  
			-40, 
			150,
			"Di-urea",
			"mineral oil",
			96
	);
	
	/**
	 * The index comments are array positions. Adding a type needs its Info and Data declared above
	 * this array and an entry here; position 0 is also the starting choice.
	 */
	private static InternalGreaseType[] greaseTypeCollection = {
		/* 0 */		new InternalGreaseType(unspecifiedTypeInfo, unspecifiedTypeData),
		/* 1 */		new InternalGreaseType(lggb2TypeInfo, lggb2TypeData),
		/* 2 */		new InternalGreaseType(lgfp2TypeInfo, lgfp2TypeData),
		/* 3 */		new InternalGreaseType(lgem2TypeInfo, lgem2TypeData),
		/* 4 */		new InternalGreaseType(lgwa2TypeInfo, lgwa2TypeData),
		/* 5 */		new InternalGreaseType(lghb2TypeInfo, lghb2TypeData),
		/* 6 */		new InternalGreaseType(lghp2TypeInfo, lghp2TypeData)
	};
	
		/**
		 * Package-private and non-final so that InternalGreaseType.choose() can swap in a new
		 * wrapper.
		 */
		static InternalGreaseTypeChoice greaseTypeChoice = new InternalGreaseTypeChoice(
				greaseTypeCollection[0]
		);
		
		/**
		 * Method that returns the Grease types collection.
		 * @return The Grease types collection.
		 */
		public static GreaseType[]
				getGreaseTypeCollection() {
			// Returns the array field itself, so element writes through the result change the
			// shared catalogue. The runtime type is InternalGreaseType[], so storing any other
			// GreaseType in it throws ArrayStoreException.
			return greaseTypeCollection;
		}
		
		/**
		 * Method that returns the choice of the Grease type for the particular
		 * model.
		 * @return The choice of the Grease type.
		 */
		public static GreaseTypeChoice
				getGreaseTypeChoice() {
			// Returns whichever wrapper is current at call time. choose() installs a new object,
			// so a reference obtained earlier keeps reporting the old type; call this again to see
			// the latest choice.
			return greaseTypeChoice;
		}

}
