/*
 * Implements a grease type as a pair of package-private holders. Info keeps the strings shown for
 * a grease, and Data keeps the same grease as flags, small integer ratings and numeric limits.
 * Both are filled only through positional constructors, whose argument order GreaseManager's
 * tables rely on. choose() makes this instance the current choice by writing a fresh
 * InternalGreaseTypeChoice into GreaseManager's static field.
 */
package com.fenvifen.skf.model.grease;

class InternalGreaseType implements GreaseType {

    /**
     * Fields are package-private and not final, so code in this package can change a type's texts
     * after construction.
     */
    static class Info implements GreaseType.Info {

        /**
         * Defaults to false; neither constructor sets it, so only setActive changes it.
         */
        boolean active;

        String name;

        String temp;

        String speedBall;

        String speedRollerSRB;

        String speedRollerCRB;

        String load;

        String vertShaft;

        String outerRingRot;

        String oscMove;

        String severeVib;

        String shockLoad;

        String lowNoise;

        String lowFriction;

        String rustInhibiting;

        String description;

        String tempRange;

        String thickener;

        String baseOilVisc;

        /**
         * Leaves every field null and active false.
         */
        Info() {
        }

        /**
         * Each of the 18 arguments is copied into the field of the same name. They are all
         * Strings, so two swapped arguments still compile and silently show the wrong text.
         */
        Info(String name, String temp, String speedBall, String speedRollerSRB,
                String speedRollerCRB, String load, String vertShaft,
                String outerRingRot, String oscMove, String severeVib,
                String shockLoad, String lowNoise, String lowFriction,
                String rustInhibiting, String description, String tempRange,
                String thickener, String baseOilVisc) {
            this.name = name;
            this.temp = temp;
            this.speedBall = speedBall;
            this.speedRollerSRB = speedRollerSRB;
            this.speedRollerCRB = speedRollerCRB;
            this.load = load;
            this.vertShaft = vertShaft;
            this.outerRingRot = outerRingRot;
            this.oscMove = oscMove;
            this.severeVib = severeVib;
            this.shockLoad = shockLoad;
            this.lowNoise = lowNoise;
            this.lowFriction = lowFriction;
            this.rustInhibiting = rustInhibiting;
            this.description = description;
            this.tempRange = tempRange;
            this.thickener = thickener;
            this.baseOilVisc = baseOilVisc;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public void setActive(boolean active) {
            this.active = active;
        }

        /**
         * getTemp, getLowNoise and getLowFriction are not declared in GreaseType.Info, so code
         * holding only the interface type cannot call them without casting to this class.
         */
        public String getTemp() {
            return temp;
        }

        @Override
        public String getSpeedBall() {
            return speedBall;
        }

        @Override
        public String getSpeedRollerSRB() {
            return speedRollerSRB;
        }

        @Override
        public String getSpeedRollerCRB() {
            return speedRollerCRB;
        }

        @Override
        public String getLoad() {
            return load;
        }

        @Override
        public String getVertShaft() {
            return vertShaft;
        }

        @Override
        public String getOuterRingRot() {
            return outerRingRot;
        }

        @Override
        public String getOscMove() {
            return oscMove;
        }

        @Override
        public String getSevereVib() {
            return severeVib;
        }

        @Override
        public String getShockLoad() {
            return shockLoad;
        }

        public String getLowNoise() {
            return lowNoise;
        }

        public String getLowFriction() {
            return lowFriction;
        }

        @Override
        public String getRustInhibiting() {
            return rustInhibiting;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getTempRange() {
            return tempRange;
        }

        @Override
        public String getThickener() {
            return thickener;
        }

        @Override
        public String getBaseOilVisc() {
            return baseOilVisc;
        }
    }

    /**
     * Holds the comparable counterpart of Info: fit flags per temperature, load and speed band,
     * integer ratings, and numeric limits.
     */
    static class Data implements GreaseType.Data {

        boolean Temp_low;

        boolean Temp_moderate;

        boolean Temp_high;

        boolean Temp_veryHigh;

        boolean Load_low;

        boolean Load_moderate;

        boolean Load_high;

        boolean Load_veryHigh;

        boolean speed_veryLow;

        boolean speed_low;

        boolean speed_moderate;

        boolean speed_high;

        boolean speed_max;

        /**
         * In GreaseManager's tables these ratings use 0, 1 and 2, matched to "Not suitable",
         * "Suitable" and "Recommended" in the paired Info.
         */
        int vert_shaft;

        int out_ring_rot;

        int osc_move;

        int severe_vib;

        int shock_load;

        int low_noise;

        int low_fric;

        int rust_inhib;

        /**
         * In degrees Celsius, as the paired Info texts show (LGHP 2: -40 and 150 against "-40/150
         * °C"). The unspecified type stores Integer.MAX_VALUE in both.
         */
        int Temp_range_min;

        int Temp_range_max;

        String Thickener;

        String base_oil;

        /**
         * Carries the same number as the paired Info's baseOilVisc string, or Integer.MAX_VALUE
         * when unspecified.
         */
        int base_oil_visc;

        /**
         * Takes 26 positional arguments in long runs of the same type (13 booleans, then 10 ints),
         * so a shifted value compiles unnoticed. Callers must follow the exact field order above.
         */
        Data(boolean Temp_low, boolean Temp_moderate, boolean Temp_high,
                boolean Temp_veryHigh, boolean Load_low,
                boolean Load_moderate, boolean Load_high,
                boolean Load_veryHigh, boolean speed_veryLow,
                boolean speed_low, boolean speed_moderate,
                boolean speed_high, boolean speed_max, int vert_shaft,
                int out_ring_rot, int osc_move, int severe_vib,
                int shock_load, int low_noise, int low_fric, int rust_inhib,
                int Temp_range_min, int Temp_range_max, String Thickener,
                String base_oil, int base_oil_visc) {

            this.Temp_low = Temp_low;
            this.Temp_moderate = Temp_moderate;
            this.Temp_high = Temp_high;
            this.Temp_veryHigh = Temp_veryHigh;

            this.Load_low = Load_low;
            this.Load_moderate = Load_moderate;
            this.Load_high = Load_high;
            this.Load_veryHigh = Load_veryHigh;

            this.speed_veryLow = speed_veryLow;
            this.speed_low = speed_low;
            this.speed_moderate = speed_moderate;
            this.speed_high = speed_high;
            this.speed_max = speed_max;

            this.vert_shaft = vert_shaft;
            this.out_ring_rot = out_ring_rot;
            this.osc_move = osc_move;
            this.severe_vib = severe_vib;
            this.shock_load = shock_load;
            this.low_noise = low_noise;
            this.low_fric = low_fric;
            this.rust_inhib = rust_inhib;

            this.Temp_range_min = Temp_range_min;
            this.Temp_range_max = Temp_range_max;

            this.Thickener = Thickener;
            this.base_oil = base_oil;
            this.base_oil_visc = base_oil_visc;
        }

        @Override
        public boolean getTempLow() {
            return Temp_low;
        }

        @Override
        public boolean getTempModerate() {
            return Temp_moderate;
        }

        @Override
        public boolean getTempHigh() {
            return Temp_high;
        }

        @Override
        public boolean getTempVeryHigh() {
            return Temp_veryHigh;
        }

        @Override
        public boolean getLoadLow() {
            return Load_low;
        }

        @Override
        public boolean getLoadModerate() {
            return Load_moderate;
        }

        @Override
        public boolean getLoadHigh() {
            return Load_high;
        }

        @Override
        public boolean getLoadVeryHigh() {
            return Load_veryHigh;
        }

        @Override
        public boolean getSpeedVeryLow() {
            return speed_veryLow;
        }

        @Override
        public boolean getSpeedLow() {
            return speed_low;
        }

        @Override
        public boolean getSpeedModerate() {
            return speed_moderate;
        }

        @Override
        public boolean getSpeedHigh() {
            return speed_high;
        }

        @Override
        public boolean getSpeedMax() {
            return speed_max;
        }

        @Override
        public int getVertShaft() {
            return vert_shaft;
        }

        /**
         * Named getOutRingRot here, while the matching Info getter is getOuterRingRot.
         */
        @Override
        public int getOutRingRot() {
            return out_ring_rot;
        }

        @Override
        public int getOscMove() {
            return osc_move;
        }

        @Override
        public int getSevereVib() {
            return severe_vib;
        }

        @Override
        public int getShockLoad() {
            return shock_load;
        }

        @Override
        public int getLowNoise() {
            return low_noise;
        }

        @Override
        public int getLowFric() {
            return low_fric;
        }

        @Override
        public int getRustInhib() {
            return rust_inhib;
        }

        @Override
        public int getTempRangeMin() {
            return Temp_range_min;
        }

        @Override
        public int getTempRangeMax() {
            return Temp_range_max;
        }

        @Override
        public String getThickener() {
            return Thickener;
        }

        @Override
        public String getBaseOil() {
            return base_oil;
        }

        @Override
        public int getBaseOilVisc() {
            return base_oil_visc;
        }
    }

    /**
     * Set once by the two-argument constructor; GreaseManager never reassigns it.
     */
    Info info;

    Data data;

    InternalGreaseType(Info info, Data data) {
        this.info = info;
        this.data = data;
    }

    /**
     * Leaves info and data null, so getInfo() and getData() return null for such an instance.
     */
    InternalGreaseType() {
    }

    @Override
    public GreaseType.Info getInfo() {
        return info;
    }

    @Override
    public GreaseType.Data getData() {
        return data;
    }

    @Override
    public void choose() {
        // Installs a new wrapper instead of changing the existing one, so choice objects handed
        // out earlier still return the type they held. The active flag of either Info is not
        // changed.
        GreaseManager.greaseTypeChoice = new InternalGreaseTypeChoice(this);
    }
}
