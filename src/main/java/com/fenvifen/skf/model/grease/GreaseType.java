package com.fenvifen.skf.model.grease;

/**
 * This interface specifies the capabilities required from grease types.
 */
public interface GreaseType {

    /**
     * This interface specifies the characteristic information of grease types.
     */
    public interface Info {

        /**
         * Returns whether the type is active or not.
         *
         * @return True if the type is active.
         */
        boolean isActive();

        /**
         * Sets the type as active or not.
         *
         * @param active True for active type.
         */
        void setActive(boolean active);

        /**
         * Returns the name of the type.
         *
         * @return The name of the type.
         */
        String getName();

        /**
         * Returns the speed ball for the greas type.
         *
         * @return The speed ball for the greas type.
         */
        String getSpeedBall();

        /**
         * Returns the SRB roller bearing speed capability for the greas
         * type.
         *
         * @return The SRB roller bearing speed capability for the greas
         * type.
         */
        String getSpeedRollerSRB();

        /**
         * Returns the CRB roller bearing speed capability for the
         * greas type.
         *
         * @return The CRB roller bearing speed capability for the
         * greas type.
         */
        String getSpeedRollerCRB();

        /**
         * Returns the load capability for the greas type.
         *
         * @return The load capability for the greas type.
         */
        String getLoad();

        /**
         * Returns the vertical shaft compatibility capability for the greas
         * type.
         *
         * @return The vertical shaft compatibility capability for the greas
         * type.
         */
        String getVertShaft();

        /**
         * Returns the outer ring rotation compatibility capability for the
         * greas type.
         *
         * @return The outer ring rotation compatibility capability for the
         * greas type.
         */
        String getOuterRingRot();

        /**
         * Returns the oscillating motion compatibility capability for the
         * greas type.
         *
         * @return The oscillating motion compatibility capability for the
         * greas type.
         */
        String getOscMove();

        /**
         * Returns the severe vibration capability for the greas type.
         *
         * @return The severe vibration capability for the greas type.
         */
        String getSevereVib();

        /**
         * Returns the shock load capability for the greas type.
         *
         * @return The shock load capability for the greas type.
         */
        String getShockLoad();

        /**
         * Returns the rust inhibiting capability for the greas
         * type.
         *
         * @return The rust inhibiting capability for the greas
         * type.
         */
        String getRustInhibiting();

        /**
         * Returns the description of the greas type.
         *
         * @return The description of the greas type.
         */
        String getDescription();

        /**
         * Returns the temperature range of the greas type.
         *
         * @return The temperature range of the greas type.
         */
        String getTempRange();

        /**
         * Returns the thickener of the greas type.
         *
         * @return The thickener of the greas type.
         */
        String getThickener();

        /**
         * Returns the base oil viscosity of the greas type.
         *
         * @return The base oil viscosity of the greas type.
         */
        String getBaseOilVisc();
    }

    /**
     * This interface specifies the data for grease types.
     */
    public interface Data {

        /**
         * This constant represents unspecified base oil viscosity.
         */
        static final int BASE_OIL_VISC_UNSPECIFIED = Integer.MAX_VALUE;

        /**
         * This constant represents unspecified temperature range.
         */
        static final int TEMP_RANGE_UNSPECIFIED = Integer.MAX_VALUE;

        /**
         * Returns whether the type fits for low temperature or not.
         *
         * @return True for low temperature.
         */
        boolean getTempLow();

        /**
         * Returns whether the type fits for moderate temperature or not.
         *
         * @return True for moderate temperature.
         */
        boolean getTempModerate();

        /**
         * Returns whether the type fits for high temperature or not.
         *
         * @return True for high temperature.
         */
        boolean getTempHigh();

        /**
         * Returns whether the type fits for very high temperature or not.
         *
         * @return True for very high temperature.
         */
        boolean getTempVeryHigh();

        /**
         * Returns whether the type fits for low load or not.
         *
         * @return True for low load.
         */
        boolean getLoadLow();

        /**
         * Returns whether the type fits for moderate load or not.
         *
         * @return True for moderate load.
         */
        boolean getLoadModerate();

        /**
         * Returns whether the type fits for high load or not.
         *
         * @return True for high load.
         */
        boolean getLoadHigh();

        /**
         * Returns whether the type fits for very high load or not.
         *
         * @return True for very high load.
         */
        boolean getLoadVeryHigh();

        /**
         * Returns whether the type fits for very low speed or not.
         *
         * @return True for very low speed.
         */
        boolean getSpeedVeryLow();

        /**
         * Returns whether the type fits for low speed or not.
         *
         * @return True for low speed.
         */
        boolean getSpeedLow();

        /**
         * Returns whether the type fits for moderate speed or not.
         *
         * @return True for moderate speed.
         */
        boolean getSpeedModerate();

        /**
         * Returns whether the type fits for high speed or not.
         *
         * @return True for high speed.
         */
        boolean getSpeedHigh();

        /**
         * Returns whether the type fits for extreme high speed or not.
         *
         * @return True for extreme high speed.
         */
        boolean getSpeedMax();

        /**
         * Returns how well the type fits for vertical shaft.
         *
         * @return The suitability rating for vertical shaft.
         */
        int getVertShaft();

        /**
         * Returns how well the type fits for outer ring rotating.
         *
         * @return The suitability rating for outer ring rotating.
         */
        int getOutRingRot();

        /**
         * Returns how well the type fits for oscillating move.
         *
         * @return The suitability rating for oscillating move.
         */
        int getOscMove();

        /**
         * Returns how well the type fits for severe vibration.
         *
         * @return The suitability rating for severe vibration.
         */
        int getSevereVib();

        /**
         * Returns how well the type fits for a sudden shock load.
         *
         * @return The suitability rating for a sudden shock load.
         */
        int getShockLoad();

        /**
         * Returns how well the type fits for low noise.
         *
         * @return The suitability rating for low noise.
         */
        int getLowNoise();

        /**
         * Returns how well the type fits for low friction.
         *
         * @return The suitability rating for low friction.
         */
        int getLowFric();

        /**
         * Returns how well the type fits for rust inhibiting.
         *
         * @return The suitability rating for rust inhibiting.
         */
        int getRustInhib();

        /**
         * Returns the minimum rated temperature of the type.
         *
         * @return The minimum rated temperature of the type.
         */
        int getTempRangeMin();

        /**
         * Returns the maximum rated temperature of the type.
         *
         * @return The maximum rated temperature of the type.
         */
        int getTempRangeMax();

        /**
         * Returns the thickener of the type.
         *
         * @return The thickener of the type.
         */
        String getThickener();

        /**
         * Returns the base oil of the type.
         *
         * @return The base oil of the type.
         */
        String getBaseOil();

        /**
         * Returns the base oil viscosity of the type.
         *
         * @return The base oil viscosity of the type.
         */
        int getBaseOilVisc();
    }

    /**
     * Returns the characteristics of the grease type.
     *
     * @return The characteristics of the grease type.
     */
    Info getInfo();

    /**
     * Returns the data of the grease type.
     *
     * @return The data of the grease type.
     */
    Data getData();

    /**
     * Sets the type as the chosen type for the particular grease model.
     */
    void choose();
}
