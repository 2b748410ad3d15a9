/*
 * Models a tree of lubricator types, each holding display info, optional grease and temperature
 * data, child types and a strategy that turns calculated values into a settings result. Attaching
 * a child array points every non-null child back at its parent. This lets choose() walk from any
 * node up to the root and publish the path as a chain of choices in LubricatorManager. Every
 * strategy reads a semicolon-separated text table from the settings_results asset folder: the
 * generic one picks a row by feed rate, one interpolates a setting value, and one matches the
 * chosen power supply and outlet count read back from the published choice.
 */
package com.fenvifen.skf.model.lubricator;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

class InternalLubricatorType implements LubricatorType{
	
	static class Info implements LubricatorType.Info{
		
		/**
		 * Name-only form used for inner tree nodes: imageResId stays -1 and getExt() returns null.
		 */
		Info(String name) {
			this.name = name;
		}
		
		Info(String name, int imageResId, Ext ext) {
			this.name = name;
			this.imageResId = imageResId;
			this.ext = ext;
		}
		
		public String getName() {
			return name;
		}
		
		public LubricatorType.Info.Ext getExt() {
			return ext;
		}
		
		public boolean isActive() {
			return active;
		}
		
		public void setActive(boolean active) {
			this.active = active;
		}
		
		public int getImageResourceId() {
            return imageResId;
        }

		private String name;
		private Ext ext;
		private boolean active;
        private int imageResId = -1;

		/**
		 * Spec-sheet values kept as preformatted display strings, so no parsing or unit conversion
		 * happens here.
		 */
		static class Ext implements LubricatorType.Info.Ext{
			
			Ext(String numberOfPoints, String containerCapacity, 
					String powerSupply, String maximumFeedLine, String temperatureRange,
					String reusable,  String monitoring, String ipRating,
					String approvals,  String availableLubricants) {
				this.numberOfPoints = numberOfPoints;
				this.containerCapacity = containerCapacity;
				this.powerSupply = powerSupply;
				this.maximumFeedLine = maximumFeedLine;
				this.temperatureRange = temperatureRange;
				this.reusable = reusable;
				this.monitoring = monitoring;
				this.ipRating = ipRating;
				this.approvals = approvals;
				this.availableLubricants = availableLubricants;
			}
			
			public String getNumberOfPoints() {
				return numberOfPoints;
			}
			
			public String getContainerCapacity() {
				return containerCapacity;
			}
			
			public String getPowerSupply() {
				return powerSupply;
			}
			
			public String getMaximumFeedLine() {
				return maximumFeedLine;
			}
			
			public String getTemperatureRange() {
				return temperatureRange;
			}
			
			public String getReusable() {
				return reusable;
			}
			
			public String getMonitoring() {
				return monitoring;
			}
			
			public String getIPRating() {
				return ipRating;
			}
			
			public String getApprovals() {
				return approvals;
			}
			
			public String getAvailableLubricants() {
				return availableLubricants;
			}
			

			private String numberOfPoints;
			private String containerCapacity;
			private String powerSupply;
			private String maximumFeedLine;
			private String temperatureRange;
			private String reusable;
			private String monitoring;
			private String ipRating;
			private String approvals;
			private String availableLubricants;
		}
	}
	
	/**
	 * Grease flags and ambient temperature limits. Each flag is stored twice: in its own field for
	 * the getters, and as an entry in greaseCompatibility for lookup by display name.
	 */
	static class Data implements LubricatorType.Data{
		
		Data (boolean unspecified, boolean  LGEV2, 
                 boolean LGEM2, boolean  LGWA2, boolean  LGHB2,
                 boolean LGWM1, boolean LGEP2, boolean  LGMT3,
                 boolean LGHP2, boolean  LGMT2, boolean  LGLT2,
                 boolean LGGB2, boolean LGFP2, boolean  LGWM2,
                 int Amb_Temp_min, int Amb_Temp_max) {

			this.unspecified = unspecified;
			this.LGEV2 = LGEV2;
			this.LGEM2 = LGEM2;
			this.LGWA2 = LGWA2;
			this.LGHB2 = LGHB2;
			this.LGWM1 = LGWM1;
			this.LGEP2 = LGEP2;
			this.LGMT3 = LGMT3;
			this.LGHP2 = LGHP2;
			this.LGMT2 = LGMT2;
			this.LGLT2 = LGLT2;
			this.LGGB2 = LGGB2;
			this.LGFP2 = LGFP2;
			this.LGWM2 = LGWM2;
			
			// The list follows the constructor's parameter order, and each name has a space before
			// the grade digit, which callers of getGreaseCompatibility must include.
			greaseCompatibility.add(new GreaseCompatibility("Unspecified", unspecified));
			greaseCompatibility.add(new GreaseCompatibility("LGEV 2", LGEV2));
			greaseCompatibility.add(new GreaseCompatibility("LGEM 2", LGEM2));
            greaseCompatibility.add(new GreaseCompatibility("LGWA 2", LGWA2));
            greaseCompatibility.add(new GreaseCompatibility("LGHB 2", LGHB2));
            greaseCompatibility.add(new GreaseCompatibility("LGWM 1", LGWM1));
            greaseCompatibility.add(new GreaseCompatibility("LGEP 2", LGEP2));
            greaseCompatibility.add(new GreaseCompatibility("LGMT 3", LGMT3));
            greaseCompatibility.add(new GreaseCompatibility("LGHP 2", LGHP2));
            greaseCompatibility.add(new GreaseCompatibility("LGMT 2", LGMT2));
            greaseCompatibility.add(new GreaseCompatibility("LGLT 2", LGLT2));
            greaseCompatibility.add(new GreaseCompatibility("LGGB 2", LGGB2));
            greaseCompatibility.add(new GreaseCompatibility("LGFP 2", LGFP2));
            greaseCompatibility.add(new GreaseCompatibility("LGWM 2", LGWM2));
            
            this.Amb_Temp_min = Amb_Temp_min;
            this.Amb_Temp_max = Amb_Temp_max;
		}
		
		public boolean getUnspecified(){
			return unspecified;
		}
		
		public boolean getLGEV2(){
			return LGEV2;
		}
		public boolean getLGEM2(){
			return LGEM2;
		}
		public boolean getLGWA2(){
			return LGWA2;
		}
		public boolean getLGHB2(){
			return LGHB2;
		}
		public boolean getLGWM1(){
			return LGWM1;
		}
		public boolean getLGEP2(){
			return LGEP2;
		}
		public boolean getLGMT3(){
			return LGMT3;
		}
		public boolean getLGHP2(){
			return LGHP2;
		}
		public boolean getLGMT2(){
			return LGMT2;
		}
		public boolean getLGLT2(){
			return LGLT2;
		}
		public boolean getLGGB2(){
			return LGGB2;
		}
		public boolean getLGFP2(){
			return LGFP2;
		}
		public boolean getLGWM2(){
			return LGWM2;
		}
		
		/**
		 * Linear, case-insensitive search of the list built in the constructor: "lgev 2" matches,
		 * "LGEV2" does not, and an unknown name yields null.
		 */
		public LubricatorType.GreaseCompatibility getGreaseCompatibility(String greaseName) {
			for(int i=0; i<greaseCompatibility.size(); i++){
				if(greaseCompatibility.get(i).greaseName.equalsIgnoreCase(greaseName))
					return greaseCompatibility.get(i);
			}
			
			
			return null;
		}
		
		public int getAmbTempMin(){
			return Amb_Temp_min;
		}
		
		
		public int getAmbTempMax(){
			return Amb_Temp_max;
		}
		
		boolean unspecified;
		boolean  LGEV2;
		boolean LGEM2;
		boolean  LGWA2;
		boolean  LGHB2;
		boolean LGWM1;
		boolean LGEP2;
		boolean  LGMT3;
		boolean LGHP2;
		boolean  LGMT2;
		boolean  LGLT2;
		boolean LGGB2;
		boolean LGFP2;
		boolean  LGWM2;
		
		/**
		 * Ambient limits as whole numbers; LubricatorManager passes the Celsius bounds of each
		 * spec, e.g. -20 and 60.
		 */
		int Amb_Temp_min;
		int Amb_Temp_max;
		
		ArrayList<GreaseCompatibility> greaseCompatibility = new ArrayList<InternalLubricatorType.GreaseCompatibility>();
	}
	
	/**
	 * Pairs a grease display name with its flag; the fields are package-visible, so Data's lookup
	 * reads greaseName directly.
	 */
	static class GreaseCompatibility implements LubricatorType.GreaseCompatibility{
		
		GreaseCompatibility(String greaseName, boolean isCompatible) {
			this.greaseName = greaseName;
			this.isCompatible = isCompatible;
		}
		public String greaseName() {
			return greaseName;
		}
		public boolean isCompatible() {
			return isCompatible;
		}
		
		String greaseName;
		boolean isCompatible;
	}
	
	/**
	 * Strategy for turning calculated values into a displayable result. The generic and LAGD400
	 * tables use only feedRate, while LAGD1000 uses only the interval and grease quantity.
	 */
	static interface SettingsResult {
		LubricatorType.SettingsResults getSettingsResults(Context c,
			double correctedRelubInterval,
			double greaseQuantity, double feedRate);
	}
	
	/**
	 * Loads the whole asset table, one row per line, fields split on ';': feed-rate threshold,
	 * text, drawable name and an optional warning.
	 */
	static class SettingsResultGeneric implements SettingsResult {
		
		public SettingsResultGeneric(String fileName) {
			this.fileName = fileName;
		}
		
		public LubricatorType.SettingsResults getSettingsResults(Context c,
				double correctedRelubInterval, 
				double greaseQuantity, double feedRate) {
			LubricatorType.SettingsResults results = new LubricatorType.SettingsResults();
    		ArrayList<String[]> stringData = new ArrayList<String[]>();
    		
    		try {
                // An IOException ends reading without any report, keeping only the rows read so
                // far.
                DataInputStream instream = new DataInputStream(c.getAssets().open("settings_results/" + fileName));
                String line = instream.readLine();
                while (line != null)
                {
                    stringData.add(line.split(";"));
                    line = instream.readLine();
                }
                instream.close();
            }catch(IOException ioe) {}
			
    		// Scans from the last row backward for the first threshold strictly below feedRate, so
    		// rows are expected in ascending order. With thresholds 0.5, 1.0 and 2.0, a feed rate
    		// of 1.5 picks the 1.0 row, exactly 1.0 picks 0.5, and 0.3 matches none and keeps row
    		// 0.
    		int i = stringData.size()-1;
            String[] parsed_line = stringData.get(0);
            while(i >= 0){
            	double tab_feed_rate = Double.valueOf(stringData.get(i)[0]);
                if(feedRate > tab_feed_rate) {
                	parsed_line = stringData.get(i);
                	break;
                }
                
                i--;
            }
            
            // getIdentifier looks the drawable up by name in the app package and returns 0 when no
            // such resource exists.
            results.imageResId = c.getResources().getIdentifier(parsed_line[2],"drawable", "com.fenvifen.skf");
            results.text = parsed_line[1];
            // The optional fourth field becomes a warning on its own line, with the text "(R)"
            // replaced by the registered-trademark sign.
            if(parsed_line.length > 3)
            	results.warning = "\n" + parsed_line[3].replace("(R)", String.valueOf('\u00AE'));

			return results;
		}
		
		protected String fileName;
	}
	
	/**
	 * Ignores feedRate. It derives a pause time from the interval and grease quantity, and a
	 * running time from the table row keyed by the chosen power supply and outlet count.
	 */
	static class SettingsResultLAGD1000 extends SettingsResultGeneric {
		public SettingsResultLAGD1000(String fileName) {
			super(fileName);
		}
		public LubricatorType.SettingsResults getSettingsResults(Context c,
				double correctedRelubInterval, double greaseQuantity, double feedRate) {
			LubricatorType.SettingsResults results = new LubricatorType.SettingsResults();
			// Expects the published choice to be three levels deep (lubricator, then power supply,
			// then outlet count), as choose() on an outlet node produces. These lookups sit
			// outside the try block, so a shorter chain throws NullPointerException to the caller.
			LubricatorTypeChoice lubChoice = LubricatorManager.getLubricatorTypeChoice();
			LubricatorTypeChoice powerSupplyChoice = lubChoice.getSubchoice();
			LubricatorTypeChoice outletChoice = powerSupplyChoice.getSubchoice();
			// The power supply is "Battery", "AC" or "DC".
			String powerSupply = powerSupplyChoice.getType().getInfo().getName();
			String outlets = outletChoice.getType().getInfo().getName();
			double pauseTime, runningTime = 0.0;
			int NC = 1;
			
			// Everything in this block shares one catch-all: a missing asset or an unparsable
			// number is printed, and results come back with no text set.
			try {				
				// With correctedRelubInterval 100 and greaseQuantity 18: (100/5) / (18/0.9) = 20 /
				// 20 = 1.0, so the loop below is skipped and NC stays 1.
				pauseTime = (correctedRelubInterval/5.0) / (greaseQuantity / 0.9);
				// Each pass raises NC and multiplies pauseTime by the new NC, so 0.2 becomes 0.4
				// at NC 2 and 1.2 at NC 3.
				while(pauseTime < 1) {
					NC = NC + 1;
					pauseTime = pauseTime * NC;
				}
				DataInputStream instream = new DataInputStream(c.getAssets().open("settings_results/" + fileName));
	            String line = instream.readLine();
	            String[] parsed_line = null;
	            while (line != null) {
	                // A limit of 4 keeps any extra ';' inside the last field. Matching on power
	                // supply and outlet count is case-insensitive, and the first matching row
	                // wins.
	                parsed_line = line.split(";",4);
	                if(powerSupply.equalsIgnoreCase(parsed_line[0]) &&
	                   outlets.equalsIgnoreCase(parsed_line[1]))
	                	break;
	                line = instream.readLine();
	            }
	            instream.close();
	            // No matching row in the table
	            if (line == null)
	            	return results;
	            // The third field is the base running time, scaled by the same NC reached in the
	            // pause loop.
	            runningTime = NC * Double.valueOf(parsed_line[2]);
	            
	            // Formating string with decimal and units
	            results.text = String.format("tCo=%.2f min\ntPa=%.2f hs", runningTime, pauseTime);
	            
			}catch(Exception ioe) { ioe.printStackTrace();}
			
			return results;
		}
	}
	
	/**
	 * Ignores the interval and grease quantity, and snaps the feed rate down onto the step grid of
	 * the matching table row.
	 */
	static class SettingsResultLAGD400 extends SettingsResultGeneric {
		public SettingsResultLAGD400(String fileName) {
			super(fileName);
		}
		public LubricatorType.SettingsResults getSettingsResults(Context c,
				double correctedRelubInterval, 
				double greaseQuantity, double feedRate) {
			LubricatorType.SettingsResults results = new LubricatorType.SettingsResults();
    		ArrayList<String[]> stringData = new ArrayList<String[]>();
    		
    		try {
                DataInputStream instream = new DataInputStream(c.getAssets().open("settings_results/" + fileName));
                String line = instream.readLine();
                while (line != null)
                {
                    stringData.add(line.split(";"));
                    line = instream.readLine();
                }
                instream.close();
            }catch(IOException ioe) {}
			
    		// The table's first column is compared against this adjusted value, not against
    		// feedRate itself.
    		double Qf_ml = feedRate / 0.9f;
    		double step_size = 0.0;
    		double settings_value = 0.0;
    		double nbr_of_steps = 0.0;
    		// Defaults kept when no row matches: text "--" and the first row's optional warning.
    		results.text = "--";
    		if(stringData.get(0).length > 3)
            	results.warning = stringData.get(0)[3];
    		
    		int num_rows = stringData.size()-1;
    		int i = num_rows;
    		
            while(i >= 0){
            	double tab_feed_rate_ml = Double.valueOf(stringData.get(i)[0]);
                if(Qf_ml > tab_feed_rate_ml) {
                	String[] parsed_line = stringData.get(i);
                	step_size = Double.valueOf(parsed_line[1]);
                	if(parsed_line.length > 3)
                		results.warning = parsed_line[3];
                	if(step_size != 0.0)
                		nbr_of_steps = (Qf_ml - tab_feed_rate_ml)/step_size;
                	// The (int) cast truncates the step count toward zero. With threshold 1.0,
                	// step 0.25 and Qf_ml 1.6, that gives 2.4 steps, of which 2 are kept, for a
                	// setting of 1.50. A zero step leaves nbr_of_steps at 0, so the setting is the
                	// threshold itself.
                	settings_value = tab_feed_rate_ml + (int)nbr_of_steps * step_size;
                	
                	// Formating string with two decimals
                	String formattedValue = String.format("%.2f", Math.round(settings_value*100.)/100.);
                    // Only the quoted token "See Calculation" is replaced; a third field without
                    // it is shown unchanged.
                    results.text = parsed_line[2].replace("\"See Calculation\"", formattedValue);
                    // A match on the last row, which has the highest threshold, still shows "--".
                    if(i == num_rows)
                    	results.text = "--";
                	break;
                }
                
                i--;
            }

			return results;
		}
	}
	
	/**
	 * Name-only node with no data, children or result table, so getData() and getSettingsResults()
	 * return null for it.
	 */
	InternalLubricatorType(Info info) {		
		this.info = info;
		configCollection();
	}
	
	InternalLubricatorType(Info info, Data data, InternalLubricatorType[] subtypesCollection) {
		this.info = info;
		this.data = data;
		this.subtypesCollection = subtypesCollection;
		configCollection();
	}
	
	InternalLubricatorType(Info info, Data data, InternalLubricatorType[] subtypesCollection, SettingsResult settingsResultTable) {
		this.info = info;
		this.data = data;
		this.subtypesCollection = subtypesCollection;
		this.settingsResultTable = settingsResultTable;
		configCollection();
	}
	
	InternalLubricatorType() {
	}
	
	/**
	 * Attaches children after construction and links each back to this node, which lets the tree
	 * be built level by level.
	 */
	void setSubtypesCollection(InternalLubricatorType[] subtypesCollection) {
		this.subtypesCollection = subtypesCollection;
		configCollection();
	}
	
	/**
	 * Sets each non-null child's supertype to this node. Children are shared references, so a node
	 * placed under two parents keeps only the last link.
	 */
	void configCollection() {
		if (subtypesCollection != null){
			for(int i=0; i<subtypesCollection.length; i++){
				if(subtypesCollection[i]!=null)
					subtypesCollection[i].supertype = this;
			}
		}	
	}
	
	@Override
	public LubricatorType[] getSubCollection() {
		return subtypesCollection;
	}
	
	@Override
	public LubricatorType.Info getInfo() {
		return info;
	}
	
	@Override
	public LubricatorType.Data getData() {
		return data;
	}
	
	/**
	 * Builds the chain bottom-up: it starts with this node and no subchoice, then wraps it in a
	 * choice for each ancestor, so the published head is the root. Choosing outlet "8" under
	 * "Battery" under lagd1000 publishes lagd1000 -> Battery -> 8, while choosing a top-level type
	 * publishes a single link.
	 */
	@Override
	public void choose() { 
		InternalLubricatorTypeChoice choice = new InternalLubricatorTypeChoice(this, null);
		InternalLubricatorType super_type = supertype;
		while (super_type != null) {
			InternalLubricatorTypeChoice super_choice = new InternalLubricatorTypeChoice(super_type, choice);
			super_type = super_type.supertype;
			choice = super_choice;
		}
		LubricatorManager.lubricatorTypeChoice = choice;
	}
	
	@Override
	public LubricatorType.SettingsResults getSettingsResults(Context c, double correctedRelubInterval, 
			double greaseQuantity, double feedRate) {
		// Nodes built without a table, such as the name-only power-supply and outlet nodes, give
		// null.
		if(settingsResultTable == null)
			return null;
		
		return settingsResultTable.getSettingsResults(c, correctedRelubInterval, 
				greaseQuantity, feedRate);
	}
	
	
	Info info;
	Data data;
	private SettingsResult settingsResultTable;
	/**
	 * Set by the parent's configCollection; null for top-level types, which ends the walk in
	 * choose().
	 */
	private InternalLubricatorType supertype;
	private InternalLubricatorType[] subtypesCollection;
	
}
