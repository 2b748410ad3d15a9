/*
 * Computes grease relubrication results for the bearing, conditions, grease and lubricator
 * currently chosen in the other managers, and flags which greases and lubricators suit those
 * inputs. calculateResults is the main path: it derives the base interval, corrects it, computes
 * grease quantity and feed rate, then marks greases as active, then marks lubricators as active
 * using that feed rate, and only then builds the warning text. The warnings read those active
 * flags, so this order matters. Each method re-reads its inputs from the managers instead of
 * taking them as parameters, so results always reflect the current selections.
 */
package com.fenvifen.skf.model.results;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.bearing.BearingManager.BearingDimensionValues;
import com.fenvifen.skf.model.bearing.BearingType;
import com.fenvifen.skf.model.bearing.BearingTypeChoice;
import com.fenvifen.skf.model.conditions.ConditionsManager;
import com.fenvifen.skf.model.conditions.ConditionsManager.LoadData;
import com.fenvifen.skf.model.conditions.ConditionsManager.OpTemperatureData;
import com.fenvifen.skf.model.grease.GreaseManager;
import com.fenvifen.skf.model.grease.GreaseType;
import com.fenvifen.skf.model.grease.GreaseTypeChoice;
import com.fenvifen.skf.model.lubricator.LubricatorManager;
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.lubricator.LubricatorType.GreaseCompatibility;
import com.fenvifen.skf.model.lubricator.LubricatorType.SettingsResults;

import java.util.ArrayList;

/**
 * Every member is static, so the class keeps no per-instance state; the two warning flags below
 * are shared between updateWarnings and calculateResults.
 */
public class ResultsManager {

	
	/**
	 * Added by updateWarnings when the speed factor exceeds the load-dependent limit of the leaf
	 * bearing type; it also sets isLubIntervalWarn.
	 */
	static final String LUB_INTERVAL_WARN =
			"Lubrication interval is not given since the speed factor (ndm) is above the speed limit recommended for SKF relubrication interval calculations (SKF GC6000, page 239)";
	static final String OUT_RING_ROT_WARN =
			"In applications where the outer ring rotates, the speed factor A is calculated differently: in this case use the bearing outside diameter D instead of dm. The use of a good sealing mechanism is a prerequisite in order to avoid grease loss.\n"+
			"Under conditions of high outer ring speeds (i.e. > 40% of the reference speed listed in the product tables), greases with a reduced bleeding tendency should be selected.\n"+
			"For spherical roller thrust bearings with a rotating housing washer oil lubrication is recommended";
	/**
	 * Unlike the other warnings, this one replaces all gathered text instead of being appended.
	 */
	static final String SELECTION_WARN = "Either the selected grease is not suitable for the application, or the selected lubrication device is not suitable for the selected grease. Please review the calculation parameters.";
	
	/**
	 * Reset and set by each updateWarnings call and copied into the Results right after it, so
	 * they only describe the latest calculation.
	 */
	private static boolean isLubIntervalWarn = false;
	private static boolean isSelectionWarn = false;
	
	static final String CAGE_BEARING_WARN = "Not applicable, for these loads a caged bearing is recommended instead";
	static final String CONTAM_WARN =  "In case of ingress of contamination, more frequent relubrication than indicated by the relubrication interval will reduce the negative effects of foreign particles on the grease while reducing the damaging effects caused by overrolling the particles. Fluid contaminants (water, process fluids) also call for a reduced interval. In case of severe contamination, continuous relubrication should be considered.";
	static final String HIGH_AMB_WARN = "Dialset setting compensated for higher ambient temperatures. The setting time is not the same as dispense time. See instruction for use.";
	static final String LOW_AMB_WARN = "Dialset setting compensated for lower ambient temperatures. The setting time is not the same as dispense time. See instruction for use.";
	static final String LAGD400_WARN = "If machine steering is used, please set operation time to 24h.";
	static final String LOW_SPEED_WARN = "At low speeds, consider a much higher feed rate to keep contamination out. Please contact SKF for more information.";
	static final String VERT_SHAFT_WARN = "For bearings on vertical shafts. The use of a good sealing or retaining shield is a prerequisite to prevent grease leaking from the bearing arrangement.";
	static final String OIL_LUB_WARN = "For higher speeds oil lubrication is recommended";
	
	@SuppressLint("NewApi")
	private static String updateWarnings(){
				
		String warnings = "";
		
		isLubIntervalWarn = false;
		isSelectionWarn = false;
		
		// The bearing choice is a chain of subchoices; walking to the last link gives the most
		// specific type, whose data holds the limits used below.
		BearingDimensionValues bearingDim = BearingManager.getBearingDimensionValues();
		BearingTypeChoice bearingType = BearingManager.getBearingTypeChoice();
		
		while (bearingType.getSubchoice() != null){
			bearingType = bearingType.getSubchoice();
		}

		BearingType.Data bearingTypeData = bearingType.getType().getData();
		
	    double D = bearingDim.outerDiameterValue.getMetricValue(); 
	    double d = bearingDim.innerDiameterValue.getMetricValue(); 
	    boolean out_ring_rot = ((ConditionsManager.RotatingOuterRingData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.RotatingOuterRing).getValue().getData()).getOutRingRot();
	   
	    double N = ConditionsManager.getConditionsValues().opSpeedValue.getValue();
	    LoadData load_ratio = ((ConditionsManager.LoadData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.Load).getValue().getData());
	    double shaft_orient = ((ConditionsManager.ShaftOrientData )ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.ShaftOrientation).getValue().getData()).getShaftOrient();
	    double con_factor = ((ConditionsManager.ContaminationMoistureData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.ContaminationMoisture).getValue().getData()).getConFactor();
		double Amb_Temp = ConditionsManager.getConditionsValues().ambientTemperatureValue.getMetricValue();
	    

	    GreaseType greaseType = GreaseManager.getGreaseTypeChoice().getType();
	    LubricatorType lubricatorType = LubricatorManager.getLubricatorTypeChoice().getType();
	    
	    String lubricatorName = lubricatorType.getInfo().getName();
	    
	    
	    // Speed factor is speed times mean diameter, or times D when the outer ring rotates; for
	    // example d = 50, D = 90 and N = 1000 give (50 + 90) * 1000 / 2 = 70000, or 90000 with a
	    // rotating outer ring.
	    double Sf;
	    if (out_ring_rot) {
	        Sf = N * D;
	        warnings = concatenateWarnings(warnings, OUT_RING_ROT_WARN);
	    } else {
	    	Sf = (d + D) * N / 2.0;
	    }
	    
	    double speed_lim;
	    
	    // Any load level other than low, moderate or high, such as veryHigh, leaves the limit at
	    // 0, which later triggers the caged-bearing note for full-complement types and the
	    // interval warning for any positive speed factor.
	    if (load_ratio == LoadData.low) {
	    	speed_lim = bearingTypeData.getLoadLimLow();	 
	    } else if (load_ratio == LoadData.moderate) {
	    	speed_lim = bearingTypeData.getLoadLimModerate();
	    } else if (load_ratio == LoadData.high) {
	    	speed_lim = bearingTypeData.getLoadLimHigh();
	    } else {
	    	speed_lim = 0;
	    }
	    
	    // option warnings
	   
	    boolean oil_lub_warn = bearingTypeData.getOilLubWarn();
	    boolean full_comp_no_cage = bearingTypeData.getFullCompNoCage();
	    
	    // These exact values are compared as doubles, so only a condition whose factor is stored
	    // as exactly 0.5, or 0.2 for contamination, adds the note.
	    if (shaft_orient == 0.5) { 
	    	warnings = concatenateWarnings(warnings, VERT_SHAFT_WARN);    	     	 
	    }
	    
	    if (con_factor == 0.5 || con_factor == 0.2) { 
	    	warnings = concatenateWarnings(warnings, CONTAM_WARN);    	     	 
	    }
	    
	    // oil lub
	    if (oil_lub_warn) {
	    	boolean showWarning = false;
	    	// Reads the second level of the bearing choice directly, not the leaf found above.
	    	String bearingSubChoiceName = BearingManager.getBearingTypeChoice().getSubchoice().getType().getInfo().getName();	    
	    	// Matched by display name of the "Load ratio" level, the chosen type's second level,
	    	// case-insensitively. A renamed level silently loses the warning. Every branch warns
	    	// only for moderate or high load.
	    	if (bearingSubChoiceName.equalsIgnoreCase("Load ratio Fa/Fr > e")) {
	    		if (load_ratio == LoadData.moderate) {	    			
	    			showWarning = true;
	    		} else if (load_ratio == LoadData.high) {	    			    			
	    			showWarning = true;
	    		}
	    	} else if (bearingSubChoiceName.equalsIgnoreCase("Load ratio Fa/Fr < e and dm <=800mm")) {
	    		if (load_ratio == LoadData.moderate) {	    			
	    			showWarning = true;
	    		} else if (load_ratio == LoadData.high) {	    			    			
	    			showWarning = true;
	    		}
	    	} else if (bearingSubChoiceName.equalsIgnoreCase("Load ratio Fa/Fr < e and dm >=800mm")) {
	    		if (load_ratio == LoadData.moderate) {	    			
	    			showWarning = true;
	    		} else if (load_ratio == LoadData.high) {	    			    			
	    			showWarning = true;
	    		}
	    	}
	    	
	    	if (showWarning) {
	    		warnings = concatenateWarnings(warnings, OIL_LUB_WARN);    	     	 
	    	}
    	}
	    
	    if (speed_lim == 0  && full_comp_no_cage) {  
	    	warnings = concatenateWarnings(warnings, CAGE_BEARING_WARN);    	     	 

	     }

	    // Uses the raw operating speed, not the speed factor, so the note depends on N alone.
	    if (N < 100) {
	    	warnings = concatenateWarnings(warnings, LOW_SPEED_WARN);    	     	   
	    }
	    
	    
	    if (lubricatorName.equalsIgnoreCase("LAGD 400")) {
	    	warnings = concatenateWarnings(warnings, LAGD400_WARN);
	    	
	    }
	    
	    if (lubricatorName.equalsIgnoreCase("LAGD 60") || lubricatorName.equalsIgnoreCase("LAGD 125")) {	
	    	// The open ranges in which calculateFeedRate halves or doubles the rate get the
	    	// dialset compensation notes.
	    	boolean isDialsetLowTemp = Amb_Temp > -20 && Amb_Temp < -10;
	    	boolean isDialsetHighTemp = Amb_Temp > 40 && Amb_Temp < 60;
	    	
	    	if (isDialsetLowTemp){
	    		warnings = concatenateWarnings(warnings, LOW_AMB_WARN);
	    	}
	    	
	    	if (isDialsetHighTemp){
	    		warnings = concatenateWarnings(warnings, HIGH_AMB_WARN);	    		
			}	    	
	    	
		}
	    
	    // Added after the warnings gathered so far, such as the caged-bearing one for a zero limit.
	    if (Sf > speed_lim) {

	    	warnings = concatenateWarnings(warnings, LUB_INTERVAL_WARN);
	    	isLubIntervalWarn = true;
	     } 
	    
	    // Runs last so the selection warning overwrites everything gathered above; it relies on
	    // computeGreaseList and computeLubricatorList having set the active flags first.
	    if (!(lubricatorType.getInfo().isActive() && greaseType.getInfo().isActive())) {
	    	warnings = SELECTION_WARN;
	    	isSelectionWarn = true;
	    }

		
	    return warnings;
	}

	/**
	 * Joins two texts with a blank line between them; when the first is empty no separator is
	 * added, so "" plus "A" gives "A", and "A" plus "B" gives "A\n\nB".
	 */
	private static String concatenateWarnings(final String warnings, final String warningsToAdd) {
		String tempString = warnings;
		if (warnings.length() > 0) {
			tempString = tempString + "\n\n";
		}
		tempString = tempString + warningsToAdd;
		return tempString;
	}
	
	
	/**
	 * Marks each lubricator active only when it is compatible with the selected grease, passes the
	 * extra LGHP 2 feed rate limits and the ambient temperature lies within its range; Qf is the
	 * feed rate from calculateFeedRate.
	 */
	private static void computeLubricatorList(double Qf){
		
		double Amb_Temp = ConditionsManager.getConditionsValues().ambientTemperatureValue.getMetricValue();
		String greaseName = GreaseManager.getGreaseTypeChoice().getType().getInfo().getName();
		LubricatorType[] lubricatorCollection = LubricatorManager.getLubricatorTypeCollection();
		
		boolean LGHP2 = greaseName.equalsIgnoreCase("LGHP 2");
		
		for (int i=0; i <lubricatorCollection.length; i++){

			// A lubricator with no compatibility entry for the grease name counts as incompatible.
			GreaseCompatibility greaseCompatibility = lubricatorCollection[i].getData().getGreaseCompatibility(greaseName);
			boolean check_grease = ((greaseCompatibility != null) && greaseCompatibility.isCompatible());
		
			// Check for LGHP2 different limits for LAGD60 and LAGD 125
			if (LGHP2){
				// For LGHP 2 above 40 °C ambient, LAGD 60 is dropped when the feed rate exceeds
				// 0.329 and LAGD 125 when it exceeds 0.664; at exactly 40 °C or at those rates the
				// checks do not apply.
				if (lubricatorCollection[i].getInfo().getName().equalsIgnoreCase("LAGD 60") && Amb_Temp > 40 && Qf > 0.329){
					check_grease = false;
				}
					 
				if (lubricatorCollection[i].getInfo().getName().equalsIgnoreCase("LAGD 125") && Amb_Temp > 40 && Qf > 0.664){
					check_grease = false;
				}
			}
			
			// The bounds are inclusive: an ambient temperature equal to the minimum or the maximum
			// still keeps the lubricator active.
			boolean check_temp_min = Amb_Temp < lubricatorCollection[i].getData().getAmbTempMin();
			boolean check_temp_max = Amb_Temp > lubricatorCollection[i].getData().getAmbTempMax();
						
			lubricatorCollection[i].getInfo().setActive(check_grease && !check_temp_min && !check_temp_max);
	
			}
	}


	/**
	 * Marks each grease active only when it suits the speed band, the load level and the operating
	 * temperature together; every grease in the collection is set to active or inactive on each
	 * call.
	 */
	public static void computeGreaseList(){
		
		BearingDimensionValues bearingDim = BearingManager.getBearingDimensionValues();
		BearingTypeChoice bearingType = BearingManager.getBearingTypeChoice();
		
		while (bearingType.getSubchoice() != null){
			bearingType = bearingType.getSubchoice();
		}
	  
		BearingType.Data bearingTypeData = bearingType.getType().getData();
	    
		double D = bearingDim.outerDiameterValue.getMetricValue(); 
	    double d = bearingDim.innerDiameterValue.getMetricValue();
	    
	    // These limits are ints compared against the double speed factor; each band is chosen by
	    // the first limit the factor is strictly below.
	    int speed_lim_veryLow = bearingTypeData.getSpeedLimVeryLow(); 
	    int speed_lim_low = bearingTypeData.getSpeedLimLow();
	    int speed_lim_moderate = bearingTypeData.getSpeedLimMedium();	    
	    int speed_lim_high = bearingTypeData.getSpeedLimHigh();
	    
	    boolean out_ring_rot = ((ConditionsManager.RotatingOuterRingData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.RotatingOuterRing).getValue().getData()).getOutRingRot();
	    double N = ConditionsManager.getConditionsValues().opSpeedValue.getValue();
	    LoadData load_ratio = ((ConditionsManager.LoadData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.Load).getValue().getData());
	    OpTemperatureData T_op = (OpTemperatureData) ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.OpTemperature).getValue().getData();

		
	    GreaseType[] collection = GreaseManager.getGreaseTypeCollection();

	    
	    ArrayList<GreaseType> Sf_list = new ArrayList<GreaseType>();
	    ArrayList<GreaseType> loadRatio_list = new ArrayList<GreaseType>();
	    ArrayList<GreaseType> T_list = new ArrayList<GreaseType>();
	    
	  //Speed limitation
	    double Sf;
	    if (out_ring_rot) {
	        Sf = N * D;
	    } else {
	    	Sf = (d + D) * N / 2.0;
	    }
	    
	    // Example: with Sf = 70000, a very-low limit of 20000 and a low limit of 100000, the low
	    // band applies and only greases flagged for low speed enter Sf_list. A factor equal to a
	    // limit falls into the next band up.
	    if (Sf < speed_lim_veryLow) {	
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getSpeedVeryLow()){
	    			Sf_list.add(collection[i]);
	    		}
	    	}
	    } else if (Sf < speed_lim_low) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getSpeedLow()){
	    			Sf_list.add(collection[i]);
	    		}
	    	}
	    } else if (Sf < speed_lim_moderate) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getSpeedModerate()){
	    			Sf_list.add(collection[i]);
	    		}
	    	}
	    } else if (Sf < speed_lim_high) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getSpeedHigh()){
	    			Sf_list.add(collection[i]);
	    		}
	    	}
	    } else {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getSpeedMax()){
	    			Sf_list.add(collection[i]);
	    		}
	    	}
	    }
	    
	    // Load limitation
	    if (load_ratio == LoadData.low) {
			for (int i=0; i <collection.length; i++){
				if( collection[i].getData().getLoadLow()){
					loadRatio_list.add(collection[i]);
					}
				}
		} else if (load_ratio == LoadData.moderate) {
			for (int i=0; i <collection.length; i++){
				if( collection[i].getData().getLoadModerate()){
					loadRatio_list.add(collection[i]);
					}
				}
		} else if (load_ratio == LoadData.high) {
			for (int i=0; i <collection.length; i++){
				if( collection[i].getData().getLoadHigh()){
					loadRatio_list.add(collection[i]);
					}
				}
		} else if (load_ratio == LoadData.veryHigh) { 
			for (int i=0; i <collection.length; i++){
				if( collection[i].getData().getLoadVeryHigh()){
					loadRatio_list.add(collection[i]);
					}
				}
		}
		
	    // Temperature limitation
	    if (T_op == OpTemperatureData.low) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getTempLow()){
	    			T_list.add(collection[i]);
	    		}
	    	}
	    } else if (T_op == OpTemperatureData.moderate) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getTempModerate()){
	    			T_list.add(collection[i]);
	    		}
	    	}
	    } else if (T_op == OpTemperatureData.high) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getTempHigh()){
	    			T_list.add(collection[i]);
	    		}
	    	}
	    } else if  (T_op == OpTemperatureData.veryHigh) {
	    	for (int i=0; i <collection.length; i++){
	    		if( collection[i].getData().getTempVeryHigh()){
	    			T_list.add(collection[i]);
	    		}
	    	}
	    }
	    
	    // Combine greases
	    
		for (int i=0; i <collection.length; i++){
			
			boolean Sf_list_success = false;
			for (int j=0; j <Sf_list.size(); j++){
				// Compared by reference, which works because all three lists hold elements taken
				// from this same collection array.
				if (collection[i] == Sf_list.get(j)){ 
					Sf_list_success = true;
					break;
				}
			}
			
			boolean loadRatio_list_success = false;
			for (int j=0; j <loadRatio_list.size(); j++){
				if (collection[i] == loadRatio_list.get(j)){ 
					loadRatio_list_success = true;
					break;
				}
			}
			
			boolean T_list_success = false;
			for (int j=0; j <T_list.size(); j++){
				if (collection[i] == T_list.get(j)){ 
					T_list_success = true;
					break;
				}
			}
			
			if (Sf_list_success && loadRatio_list_success && T_list_success){
				collection[i].getInfo().setActive(true);
			} else {
				collection[i].getInfo().setActive(false);
			}
			
		}
	    
	}
	

	/**
	 * Base interval in the same units as the 30000 cap: 30000 * e^(-5.62 * N * dm * Bf / 10^6).
	 * For N = 1000, dm = 70 and Bf = 1, Abf = 70000 and the result is about 30000 * 0.675 ≈ 20240;
	 * a speed of 0 gives the full 30000.
	 */
	private static double calculateRelubricationInterval() {

		BearingDimensionValues bearingDim = BearingManager.getBearingDimensionValues();
		BearingTypeChoice bearingType = BearingManager.getBearingTypeChoice();
		
		while (bearingType.getSubchoice() != null){
			bearingType = bearingType.getSubchoice();
		}
		
		BearingType.Data bearingTypeData = bearingType.getType().getData();
		
		
		double D = bearingDim.outerDiameterValue.getMetricValue(); 
		double d = bearingDim.innerDiameterValue.getMetricValue();
		double Bf = bearingTypeData.getBearingFactor();
		boolean out_ring_rot = ((ConditionsManager.RotatingOuterRingData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.RotatingOuterRing).getValue().getData()).getOutRingRot();
		double N = ConditionsManager.getConditionsValues().opSpeedValue.getValue();
		
		 double dm;
		    // Uses D alone as the diameter when the outer ring rotates, matching the speed factor
		    // used in updateWarnings and computeGreaseList.
		    if (out_ring_rot) {
		        dm = D;
		    } else {
		    	dm = (d + D) / 2.0;
		    }

		    double Abf = (N * dm * Bf);
		    double tf = 30000.0 * Math.exp(-5.62 * Abf / 1000000.0);
		    return tf;
		    
	}
	

	/**
	 * Scales the base interval tf by shaft orientation, load with shock, operating temperature,
	 * bearing-type rules and the selected grease. Example: tf = 20240, moderate load without shock
	 * (0.7) and low temperature (factor 2) give 28336, under the cap.
	 */
	private static double calculateCorrectedRelubricationInterval(double tf) {
		
		GreaseTypeChoice greaseType = GreaseManager.getGreaseTypeChoice();
		
		BearingTypeChoice bearingType = BearingManager.getBearingTypeChoice();
				
		while (bearingType.getSubchoice() != null){
			bearingType = bearingType.getSubchoice();
		}
		
		BearingType.Data bearingTypeData = bearingType.getType().getData();

		
		boolean CRB_half_factor = bearingTypeData.getCRBHalfFactor();
		double shaft_orient = ((ConditionsManager.ShaftOrientData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.ShaftOrientation).getValue().getData()).getShaftOrient();
		LoadData load_ratio = (LoadData) ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.Load).getValue().getData();
		boolean shock_load = ((ConditionsManager.ShockLoadData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.ShockLoad).getValue().getData()).getShockLoad();
		OpTemperatureData t_op = (OpTemperatureData) ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.OpTemperature).getValue().getData();

		 if (shaft_orient == 0.5) {
			 tf = tf / 2.0;
		 }   

		 double load_factor;
		 // Shock loads move each level to a lower factor, so a shocked low load (0.7) equals an
		 // unshocked moderate one.
		 if (load_ratio == LoadData.low) {
			 load_factor = (!shock_load )? 1.0 : 0.7;
		 } else if (load_ratio == LoadData.moderate) {
			 load_factor = (!shock_load )? 0.7 : 0.35;
		 } else if (load_ratio == LoadData.high) {
			 load_factor = (!shock_load )? 0.35 : 0.15;
		 } else { // veryHigh
			 load_factor = (!shock_load )? 0.15 : 0.1;
		 }
		 
		 int t;
		 if (t_op == OpTemperatureData.low) {
			 t = 55;
		 } else if (t_op == OpTemperatureData.moderate){
			 t = 70; 
		 } else if (t_op == OpTemperatureData.high){
			 t = 85;
		 } else { //veryHigh
			 t = 100;
		 }
		 
		 if (t <= 55) {
			 t = 55;
		 }

		 // Halves the interval for every 15 degrees above 70: t = 55, 70, 85 and 100 give factors
		 // 2, 1, 0.5 and 0.25. Dividing by 15.0 keeps the exponent fractional even though t is an
		 // int.
		 double temp_factor = Math.pow(2, (70 - t) / 15.0);

		 double tf_tot = tf * temp_factor * load_factor;

		 if (CRB_half_factor) {
			 tf_tot = tf_tot / 2.0;
		 }

		 // The 30000 cap is applied before the full-complement division and the grease factor, so
		 // a grease factor below 1 can still push the result above it; 30000 / 0.7 ≈ 42857.
		 if(tf_tot > 30000) {
			 tf_tot = 30000.0;
		 }
		 
		 // The bearing name comes from the top-level choice while the full-complement flag comes
		 // from the leaf type, so both levels must agree for the tenfold cut.
		 String bearingTypeName = BearingManager.getBearingTypeChoice().getType().getInfo().getName();
		 
		 if ((bearingTypeName.equalsIgnoreCase("Cylindrical roller bearings") && bearingTypeData.getFullCompNoCage()) || 
				 (bearingTypeName.equalsIgnoreCase("CARB toroidal roller bearings") && bearingTypeData.getFullCompNoCage())){
			 tf_tot = tf_tot / 10;
		 } 
		 
		 // Greases not listed below keep a factor of 1; the returned interval is divided by this
		 // factor, so 1.8 for LGHP 2 shortens it and 0.7 lengthens it.
		 double gpf = 1.0;
		 
		 String greaseTypeStr = greaseType.getType().getInfo().getName();
		 
		 if (greaseTypeStr.equalsIgnoreCase("LGGB 2")) {
			 gpf = 0.7;
		 } else if (greaseTypeStr.equalsIgnoreCase("LGFP 2")) {
			 gpf = 0.7;
		 } else if (greaseTypeStr.equalsIgnoreCase("LGEM 2")) {
			 gpf = 1.0;
		 } else if (greaseTypeStr.equalsIgnoreCase("LGWA 2")) {
			 gpf = 1.5;
		 } else if (greaseTypeStr.equalsIgnoreCase("LGHB 2")) {
			 gpf = 1.7;
		 } else if (greaseTypeStr.equalsIgnoreCase("LGHP 2")) {
			 gpf = 1.8;
		 }
		 
			return tf_tot / gpf;

		}
	
	private static double calculateGreaseQuantity() {
	    BearingDimensionValues bearingDim = BearingManager.getBearingDimensionValues();
	    
	    BearingTypeChoice bearingType = BearingManager.getBearingTypeChoice();
		
		while (bearingType.getSubchoice() != null){
			bearingType = bearingType.getSubchoice();
		}
	  
	    
	    double D  = bearingDim.outerDiameterValue.getMetricValue();
	    double bearingWidth  = bearingDim.widthValue.getMetricValue();
	   
	    double replenish_fact = ((ConditionsManager.ReplenishmentData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.Replenishment).getValue().getData()).getReplenishFact();
	    // Grease quantity is the replenishment factor times outer diameter times width, in
	    // whatever units those metric values carry; for example 0.002 * 90 * 20 = 3.6.
	    double Gq = replenish_fact * D * bearingWidth;
	    
	   
		return Gq;
	}
	

	private static double calculateFeedRate(double tf_tot, double Gq, double hpd) {
		
		// Evaluated left to right as (Gq / tf_tot) * hpd, the quantity per interval hour times
		// operating hours per day; for example 3.6 / 28336 * 24 ≈ 0.00305.
		double Qf = Gq / tf_tot * hpd;

		double Amb_Temp = ConditionsManager.getConditionsValues().ambientTemperatureValue.getMetricValue();
		String lubricatorName = LubricatorManager.getLubricatorTypeChoice().getType().getInfo().getName();
		
		 // Names are compared case-insensitively, so these lowercase names match the "LAGD 60" and
		 // "LAGD 125" checks elsewhere; the rate is halved or doubled only inside the open
		 // temperature ranges, for example not at exactly -10 or 40.
		 if (lubricatorName.equalsIgnoreCase("lagd 60") || lubricatorName.equalsIgnoreCase("lagd 125")) {
	    	    if (Amb_Temp>-20 && Amb_Temp<-10){
	    	    	Qf = Qf/2;
	    	    }
	    	    if (Amb_Temp>40 && Amb_Temp<60){
	    	    	Qf = Qf*2;
	    	    }
	    	}
	     
		return Qf;
	}
	
	/**
	 * Delegates to the selected lubricator type, which turns the computed interval, quantity and
	 * feed rate into settings for that device.
	 */
	public static SettingsResults getSettingsResults(Context context, double correctedRelubInterval, double greaseQuantity, double feedRate) {
		return LubricatorManager.getLubricatorTypeChoice().getType().getSettingsResults(context, correctedRelubInterval, greaseQuantity, feedRate);
	}

	
	@SuppressLint("NewApi")
	private static Results calculateResultsWithoutWarnings() {
		
		double relubricationInterval;
		double correctedRelubricationInterval;
		double greaseQuantity;
		double feedRate;
		
		// The corrected interval depends on the base one and the feed rate on both the corrected
		// interval and the quantity, so these steps must run in this order.
		relubricationInterval = calculateRelubricationInterval();
		correctedRelubricationInterval = calculateCorrectedRelubricationInterval(relubricationInterval);
		greaseQuantity = calculateGreaseQuantity();
		
		int opHoursDay = ((ConditionsManager.OpHoursDayData)ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.OpHoursDay).getValue().getData()).getOpHoursDay();
		
		feedRate = calculateFeedRate(correctedRelubricationInterval, greaseQuantity, opHoursDay);
		
		// Leaves warnings and flags unset; calculateResults fills them, and the cast there relies
		// on this method creating an InternalResults.
		Results results = new InternalResults(relubricationInterval, correctedRelubricationInterval, greaseQuantity, feedRate);

		return results;
	}
	
	
	/**
	 * computeGreaseList must run before computeLubricatorList, which reads the selected grease,
	 * and both before updateWarnings, which reads the active flags of the selected grease and
	 * lubricator.
	 */
	public static Results calculateResults(){
		InternalResults results = (InternalResults) calculateResultsWithoutWarnings();
		computeGreaseList();
		computeLubricatorList(results.feedRate);
		results.warnings = updateWarnings();
		results.isLubIntervalWarn = isLubIntervalWarn;
		results.isSelectionWarn = isSelectionWarn;
		
		return results;
	}
	
	/**
	 * Recomputes the full calculation only to obtain the current feed rate; grease flags and
	 * warning state are left untouched.
	 */
	public static void computeLubricatorList() {
		computeLubricatorList(calculateResultsWithoutWarnings().getFeedRate());
	}
	
	 
}
