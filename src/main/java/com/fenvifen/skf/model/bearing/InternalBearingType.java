/*
 * Models one node in a tree of bearing types, pairing descriptive Info with optional numeric Data
 * (a factor, load and speed limits, flags) and an array of child types. Supplying children through
 * the constructor or setSubtypesCollection points each non-null child back at this node as its
 * supertype, so the tree must be wired before choose() runs on a node. choose() follows those
 * back-links upward and stores the resulting chain of choices, root first, in the static
 * BearingManager.bearingTypeChoice.
 */
package com.fenvifen.skf.model.bearing;

class InternalBearingType implements BearingType {
    
    /**
     * Holds per-type limits and flags behind the BearingType.Data getters; the fields are
     * package-private and not final.
     */
    static class Data implements BearingType.Data {
        double    Bearing_factor;
        int       load_lim_low;
        int       load_lim_moderate;
        int       load_lim_high;
        boolean   Full_comp_no_cage;
        boolean   oil_lub_warn;
        boolean   CRB_half_factor;
        int       speed_lim_veryLow;
        int       speed_lim_low;
        int       speed_lim_medium;
        int       speed_lim_high;
        int       speed_lim_max;

        /**
         * Arguments are stored one-to-one and unchecked, so callers must pass them positionally in
         * exactly this order.
         */
        Data(double Bearing_factor, int load_lim_low,
             int load_lim_moderate, int load_lim_high, 
             boolean Full_comp_no_cage, 
             boolean oil_lub_warn, boolean CRB_half_factor,
             int speed_lim_veryLow, int speed_lim_low,
             int speed_lim_medium, int speed_lim_high,
             int speed_lim_max) {

            this.Bearing_factor     = Bearing_factor;
            this.load_lim_low       = load_lim_low;
            this.load_lim_moderate  = load_lim_moderate;
            this.load_lim_high      = load_lim_high;
            this.Full_comp_no_cage  = Full_comp_no_cage;
            this.oil_lub_warn       = oil_lub_warn;
            this.CRB_half_factor    = CRB_half_factor;
            this.speed_lim_veryLow  = speed_lim_veryLow;
            this.speed_lim_low      = speed_lim_low;
            this.speed_lim_medium   = speed_lim_medium;
            this.speed_lim_high     = speed_lim_high;
            this.speed_lim_max      = speed_lim_max; 

        }


        public double  getBearingFactor()         { return Bearing_factor;        }
        public int     getLoadLimLow()            { return load_lim_low;          }
        public int     getLoadLimModerate()       { return load_lim_moderate;     }
        public int     getLoadLimHigh()           { return load_lim_high;         }
        public boolean getFullCompNoCage()        { return Full_comp_no_cage;     }
        public boolean getOilLubWarn()            { return oil_lub_warn;          }
        public boolean getCRBHalfFactor()         { return CRB_half_factor;       }
        public int     getSpeedLimVeryLow()       { return speed_lim_veryLow;     }
        public int     getSpeedLimLow()           { return speed_lim_low;         }
        public int     getSpeedLimMedium()        { return speed_lim_medium;      }
        public int     getSpeedLimHigh()          { return speed_lim_high;        }
        public int     getSpeedLimMax()           { return speed_lim_max;         }

    }

    /** Static info about a bearing type 			*/
    static class Info implements BearingType.Info {
        String    name;				// Bearing type name
        int       imageId;
        String    desc;				// Bearing type description

        
	/**
	 * Leaves name and desc null and imageId at 0.
	 */
	Info() {}

        Info(String name) {
	    this.name    = name;
	    // The no-argument constructor leaves imageId at 0.
	    this.imageId = NO_IMAGE_ID;
	}
	
        /**
         * desc stays null with this constructor.
         */
        Info(String name, int imageId) {
	    this.name    = name;
	    this.imageId = imageId;
	}
	
	Info(String name, String desc, int imageId) {
	    this.name    = name;
	    this.desc    = desc;
	    this.imageId = imageId;
	}

        public String getName()    { return name;    }
        public String getDesc()    { return desc;    }
        public int    getImageId() { return imageId; }
    }
    
    
    /**
     * Set only by a parent's configCollection; it stays null for a root, which ends the upward
     * walk in choose().
     */
    private InternalBearingType supertype;
    InternalBearingType.Info info;
    InternalBearingType.Data data;
    /**
     * May be null for a leaf and may contain null entries.
     */
    private InternalBearingType[] subtypesCollection;
    
    InternalBearingType(InternalBearingType.Info info)  {
	this(info, null, null);
    }
    
    InternalBearingType(InternalBearingType.Info info, InternalBearingType.Data data)  {
	this(info, data, null);
    }
    
    InternalBearingType(InternalBearingType.Info info, InternalBearingType.Data data, 
	      InternalBearingType[] subtypesCollection) {
	
	this.info = info; 
	this.data = data;
	this.subtypesCollection = subtypesCollection;
	configCollection();
    }

    /**
     * Leaves info, data and children null, so getInfo and getData return null until the fields are
     * assigned.
     */
    InternalBearingType() { }

    /**
     * Linking the new array does not clear the supertype of children from any earlier array, which
     * still point here.
     */
    void setSubtypesCollection(InternalBearingType[] subtypesCollection)  {
	this.subtypesCollection = subtypesCollection;
	configCollection();
    }
    
    private void configCollection() {
	int i;
	
	// Null entries are skipped; a child placed in two arrays keeps the parent whose collection was
	// configured last.
	if(subtypesCollection != null) {
	    for(i=0; i<subtypesCollection.length; i++) {
		if(subtypesCollection[i] != null)
		    subtypesCollection[i].supertype = this;
	    }
	} else
	    return;  
    }

    /**
     * Returns the internal array itself, so writing into it changes the tree without relinking
     * supertypes.
     */
    public BearingType[] getSubCollection() { return subtypesCollection; }
    public BearingType.Info getInfo() { return info; }
    public BearingType.Data getData() { return data; }

    // Builds the choice chain from the topmost supertype down to this type
    public void choose() {
	// This type becomes the innermost link, with no subchoice below it.
	InternalBearingTypeChoice choice = new InternalBearingTypeChoice(this, null);
	InternalBearingType super_type = supertype;
	while(super_type != null) {
	    // Each ancestor wraps the chain built so far; for root R, child G and leaf L, L.choose()
	    // builds (L), then (G to L), then (R to G to L), leaving R at the head.
	    InternalBearingTypeChoice super_choice = new InternalBearingTypeChoice(super_type, choice);
	    super_type = super_type.supertype;
	    choice = super_choice;

	}
	// Replaces any previously stored selection.
	BearingManager.bearingTypeChoice = choice;
    }

}
