/*
 * Keeps one process-wide set of operating conditions in static state: operating speed and ambient
 * temperature, each with a minimum, default and maximum, plus eight fixed option lists, each tied
 * to its own choice holder. The static block builds the limits first, then starting values from
 * the limit defaults, then the two clipping limiters, then each option array. Within each option
 * array, the entry built with the extra true argument is recorded in its choice holder as the
 * default. Setters clamp an incoming value to its limits in place before storing it. The lookup
 * methods map an EnumCondition to the matching choice holder or option array.
 */
package com.fenvifen.skf.model.conditions;

import com.fenvifen.skf.model.UnitSystem;

public class ConditionsManager {
    /**
     * The single shared container for limits and current values; all static methods read or
     * replace its fields, so every caller sees the same state.
     */
    private static ConditionsLimitsValues mConditions = new ConditionsLimitsValues();
    /**
     * Clamping strategies applied by the two setters; assigned in the static block after the
     * limits exist.
     */
    private static Limiter ambientTemperatureLimiter;
    private static Limiter opSpeedLimiter;
    /**
     * Degree sign concatenated into the temperature descriptions; it is assigned before the
     * temperature options are built, because those strings are built once at that moment.
     */
    private static char degree;

    /**
     * Package-visible holder of the currently selected operating-hours entry, returned by
     * getConditionValueChoice; the matching private array below lists the options that can be put
     * into it.
     */
    static InternalConditionValueChoice opHoursDayValueChoice;
    private static InternalConditionValue[] opHoursDayValueCollection;

    static InternalConditionValueChoice opTemperatureValueChoice;
    private static InternalConditionValue[] opTemperatureValueCollection;

    static InternalConditionValueChoice contaminationMoistureValueChoice;
    private static InternalConditionValue[] contaminationMoistureValueCollection;

    static InternalConditionValueChoice loadValueChoice;
    private static InternalConditionValue[] loadValueCollection;

    static InternalConditionValueChoice shockLoadValueChoice;
    private static InternalConditionValue[] shockLoadValueCollection;

    static InternalConditionValueChoice shaftOrientationValueChoice;
    private static InternalConditionValue[] shaftOrientationValueCollection;

    static InternalConditionValueChoice replenishmentValueChoice;
    private static InternalConditionValue[] replenishmentValueCollection;

    static InternalConditionValueChoice rotatingOuterRingValueChoice;
    private static InternalConditionValue[] rotatingOuterRingValueCollection;

    static {
        /* Limits */
        DimensionLimit opSpeedLimit = new DimensionLimit();
        // Operating speed is allowed from 0 to 50000 with a starting value of 1800;
        // setOpSpeedValue clamps anything outside that range to the nearer bound.
        opSpeedLimit.minimumValue = 0.0;
        opSpeedLimit.defaultValue = 1800.0;
        opSpeedLimit.maximumValue = 50000.0;
        DimensionLimit ambientTemperatureLimit = new DimensionLimit();
        // Ambient temperature is allowed from -100 to 500 with a starting value of 25; the value
        // class treats its number as metric.
        ambientTemperatureLimit.minimumValue = -100;
        ambientTemperatureLimit.defaultValue = 25;
        ambientTemperatureLimit.maximumValue = 500;
        ConditionsLimits limits = new ConditionsLimits();
        limits.opSpeedLimit = opSpeedLimit;
        limits.ambientTemperatureLimit = ambientTemperatureLimit;

        // Limits are stored before any setter can run, since both setters read mConditions.limits.
        mConditions.limits = limits;

        /* Values */
        OpSpeedValue opSpeedValue = new OpSpeedValue(opSpeedLimit.defaultValue);
        // Starting values come straight from the limit defaults and are not passed through a
        // limiter, so each default has to stay inside its own minimum and maximum.
        AmbientTemperatureValue ambientTemperatureValue = new AmbientTemperatureValue(ambientTemperatureLimit.defaultValue);
        // Only two of the conditions are free numeric values; the rest are picked from the option
        // arrays below.
        ConditionsValues values = new ConditionsValues();
        values.opSpeedValue = opSpeedValue;
        values.ambientTemperatureValue = ambientTemperatureValue;

        mConditions.values = values;

        /* Limiters */
        ambientTemperatureLimiter = new AmbientTemperatureClipper();
        opSpeedLimiter = new OpSpeedClipper();

        /* init choice collections */
        degree = '\u00B0';

        // Each choice holder is created before its array, because an entry built with chosen set
        // to true stores itself into the holder; with a null holder, no default would be recorded.
        opHoursDayValueChoice = new InternalConditionValueChoice();
        // Twenty-four entries for 1 to 24 hours per day; only the last one passes true, so 24 is
        // the starting selection.
        opHoursDayValueCollection = new InternalConditionValue[]{
                new InternalConditionValue(new InternalConditionValue.Info("1", null), new OpHoursDayData(1), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("2", null), new OpHoursDayData(2), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("3", null), new OpHoursDayData(3), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("4", null), new OpHoursDayData(4), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("5", null), new OpHoursDayData(5), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("6", null), new OpHoursDayData(6), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("7", null), new OpHoursDayData(7), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("8", null), new OpHoursDayData(8), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("9", null), new OpHoursDayData(9), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("10", null), new OpHoursDayData(10), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("11", null), new OpHoursDayData(11), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("12", null), new OpHoursDayData(12), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("13", null), new OpHoursDayData(13), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("14", null), new OpHoursDayData(14), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("15", null), new OpHoursDayData(15), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("16", null), new OpHoursDayData(16), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("17", null), new OpHoursDayData(17), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("18", null), new OpHoursDayData(18), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("19", null), new OpHoursDayData(19), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("20", null), new OpHoursDayData(20), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("21", null), new OpHoursDayData(21), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("22", null), new OpHoursDayData(22), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("23", null), new OpHoursDayData(23), opHoursDayValueChoice),
                new InternalConditionValue(new InternalConditionValue.Info("24", null), new OpHoursDayData(24), opHoursDayValueChoice, true),
        };

        // Temperature bands are four shared OpTemperatureData instances with no fields, so code
        // that reads the selection tells the bands apart by reference.
        opTemperatureValueChoice = new InternalConditionValueChoice();
        // Moderate is the default band; each description holds a range in both scales, joined by
        // the degree sign.
        opTemperatureValueCollection = new InternalConditionValue[] {
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Low",
                                "47-63"+degree+"C (117-145"+degree+"F)\n" + "The relubrication quantity may be reduced by half at low bearing operating temperatures because of reduced ageing of the grease."
                        ),
                        OpTemperatureData.low,
                        opTemperatureValueChoice
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Moderate",
                                "63-78"+degree+"C (145-172"+degree+"F)\n" + "63-78"+degree+"C is the normal bearing running temperature."
                        ),
                        OpTemperatureData.moderate,
                        opTemperatureValueChoice,
                        true
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "High",
                                "78-93"+degree+"C (172-199"+degree+"F)\n" + "Accelerated ageing of the grease with increasing temperature requires double the grease amount for this temperature range."
                        ),
                        OpTemperatureData.high,
                        opTemperatureValueChoice
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Very high",
                                "93-107"+degree+"C (199-225"+degree+"F)\n" + "Accelerated ageing of the grease with increasing temperature requires four times the grease amount for this temperature range."
                        ),
                        OpTemperatureData.veryHigh,
                        opTemperatureValueChoice
                ),
        };

        // The stored factors fall as contamination rises: Low 1.0, Moderate 0.5, High 0.2;
        // Moderate is the default, so the starting factor is 0.5.
        contaminationMoistureValueChoice = new InternalConditionValueChoice();
        contaminationMoistureValueCollection = new InternalConditionValue[] {
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Low", "Normal situation."
                        ),
                        new ContaminationMoistureData(1.0),
                        contaminationMoistureValueChoice
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Moderate",
                                "Application requires more lubricant to keep contaminants out."
                        ),
                        new ContaminationMoistureData(0.5),
                        contaminationMoistureValueChoice,
                        true
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "High",
                                "Application requires more lubricant to keep contaminants out."
                        ),
                        new ContaminationMoistureData(0.2),
                        contaminationMoistureValueChoice
                ),
        };

        // Load levels are shared LoadData instances, like the temperature bands; Low is the
        // default here.
        loadValueChoice = new InternalConditionValueChoice();
        loadValueCollection = new InternalConditionValue[] {
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Low",
                                "For loads C/P > 15."
                        ),
                        LoadData.low,
                        loadValueChoice,
                        true
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Moderate",
                                "For loads C/P = 8-15, grease life is reduced. Increase flow rate."
                        ),
                        LoadData.moderate,
                        loadValueChoice
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "High",
                                "For loads C/P = 4-8, grease life is severly reduced."
                        ),
                        LoadData.high,
                        loadValueChoice
                    ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Very high",
                                "For loads C/P < 4, grease life is further reduced."
                        ),
                        LoadData.veryHigh,
                        loadValueChoice
                ),
        };

        // The "Yes" entry comes first in the array but "No" is the default, so array position and
        // default are independent.
        shockLoadValueChoice = new InternalConditionValueChoice();
        shockLoadValueCollection = new InternalConditionValue[] {
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Yes",
                                "At high shock levels, such as experienced in vibrating screen applications, the grease is subjected to churning. This requires double the grease amount."
                        ),
                        new ShockLoadData(true),
                        shockLoadValueChoice
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "No",
                                "Normal situation."
                        ),
                        new ShockLoadData(false),
                        shockLoadValueChoice,
                        true
                ),
        };

        // Horizontal (factor 1.0) is the default; Vertical stores 0.5.
        shaftOrientationValueChoice = new InternalConditionValueChoice();
        shaftOrientationValueCollection = new InternalConditionValue[]{
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Horizontal", "Normal situation."
                        ),
                        new ShaftOrientData(1.0),
                        shaftOrientationValueChoice,
                        true
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Vertical", "Vertical shafts cause increased grease leakage and a poorer distribution of the grease. This together leads to an increase in the required amount of grease."
                        ),
                        new ShaftOrientData(0.5),
                        shaftOrientationValueChoice
                ),
        };

        // Side replenishment (0.005) is the default; the W33 groove stores 0.002.
        replenishmentValueChoice = new InternalConditionValueChoice();
        replenishmentValueCollection = new InternalConditionValue[] {
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "From the side",
                                "Normal situation."
                        ),
                        new ReplenishmentData(0.005),
                        replenishmentValueChoice,
                        true
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Through W33 groove",
                                "Relubrication through the W33 groove and holes is very efficient. A lower amount of grease is needed."
                        ),
                        new ReplenishmentData(0.002),
                        replenishmentValueChoice
                ),
        };

        // As with shock load, "No" is the default although "Yes" is listed first.
        rotatingOuterRingValueChoice = new InternalConditionValueChoice();
        rotatingOuterRingValueCollection = new InternalConditionValue[] {
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "Yes",
                                "Outer diameter instead of average diameter is considered for the calculation of the relubrication interval."
                        ),
                        new RotatingOuterRingData(true),
                        rotatingOuterRingValueChoice
                ),
                new InternalConditionValue(
                        new InternalConditionValue.Info(
                                "No",
                                "Normal situation."
                        ),
                        new RotatingOuterRingData(false),
                        rotatingOuterRingValueChoice,
                        true
                ),
        };
    }

    /**
     * Clamps the given object in place, then stores that same object, so the caller's instance is
     * changed too; for example 60000 becomes 50000 and -5 becomes 0. The limiter's boolean result
     * is not returned, and a null value skips clamping and is stored as null.
     */
    public static void setOpSpeedValue(OpSpeedValue value) {
        opSpeedLimiter.restrictValue(value, mConditions.limits.opSpeedLimit);
        mConditions.values.opSpeedValue = value;
    }

    /**
     * Same flow as the speed setter using the temperature limits: 600 is stored as 500 and -150 as
     * -100.
     */
    public static void setAmbientTemperatureValue(AmbientTemperatureValue value) {
        ambientTemperatureLimiter.restrictValue(value, mConditions.limits.ambientTemperatureLimit);
        mConditions.values.ambientTemperatureValue = value;
    }

    /**
     * Returns the live shared object, not a copy; its fields are public, so assigning them
     * directly skips the limiters.
     */
    public static ConditionsValues getConditionsValues() {
        return mConditions.values;
    }

    /**
     * One constant per option list; each constant maps to one choice holder and one array in the
     * two lookup methods below.
     */
    public enum EnumCondition {
        OpHoursDay,
        OpTemperature,
        ContaminationMoisture,
        Load,
        ShockLoad,
        ShaftOrientation,
        Replenishment,
        RotatingOuterRing,
    }

    /**
     * Every current constant has a case, so default returns null only for a constant added without
     * a case; a null argument makes the switch throw NullPointerException. The holder's getValue
     * gives the present selection.
     */
    public static ConditionValueChoice getConditionValueChoice(EnumCondition condition) {
        InternalConditionValueChoice choice;
        switch (condition) {
            case OpHoursDay:
                choice = opHoursDayValueChoice;
                break;

            case OpTemperature:
                choice = opTemperatureValueChoice;
                break;

            case ContaminationMoisture:
                choice = contaminationMoistureValueChoice;
                break;

            case Load:
                choice = loadValueChoice;
                break;

            case ShockLoad:
                choice = shockLoadValueChoice;
                break;

            case ShaftOrientation:
                choice = shaftOrientationValueChoice;
                break;

            case Replenishment:
                choice = replenishmentValueChoice;
                break;

            case RotatingOuterRing:
                choice = rotatingOuterRingValueChoice;
                break;

            default:
                choice = null;
        }
        return choice;
    }

    /**
     * Returns the internal array itself, not a copy, so all callers share its entries; calling
     * choose() on an entry changes what the holder from getConditionValueChoice reports for the
     * same condition.
     */
    public static ConditionValue[] getConditionValueCollection(EnumCondition condition) {
        // Array order is the order written in the static block, not sorted.
        ConditionValue[] collection;
        switch (condition) {
            case OpHoursDay:
                collection = opHoursDayValueCollection;
                break;

            case OpTemperature:
                collection = opTemperatureValueCollection;
                break;

            case ContaminationMoisture:
                collection = contaminationMoistureValueCollection;
                break;

            case Load:
                collection = loadValueCollection;
                break;

            case ShockLoad:
                collection = shockLoadValueCollection;
                break;

            case ShaftOrientation:
                collection = shaftOrientationValueCollection;
                break;

            case Replenishment:
                collection = replenishmentValueCollection;
                break;

            case RotatingOuterRing:
                collection = rotatingOuterRingValueCollection;
                break;

            default:
                collection = null;
        }
        return collection;
    }

    /**
     * Pairs the limits with the current values in one object, so both are reached through
     * mConditions.
     */
    public static class ConditionsLimitsValues {
        public ConditionsLimits limits;
        public ConditionsValues values;
    }

    /**
     * Per-condition limits read by the setters; the two fields are used only by the static block
     * and the setters.
     */
    public static class ConditionsLimits {
        public DimensionLimit opSpeedLimit;
        public DimensionLimit ambientTemperatureLimit;
    }

    /**
     * Current values; the setters replace these references with the clamped objects.
     */
    public static class ConditionsValues {
        public OpSpeedValue opSpeedValue;
        public AmbientTemperatureValue ambientTemperatureValue;
    }

    /**
     * isValueRestricted only reports whether a value lies outside its limit; restrictValue also
     * moves it to the bound it crossed.
     */
    public interface Limiter {
        boolean isValueRestricted(Value value, Limit limit);
        boolean restrictValue(Value value, Limit limit);
    }

    /**
     * Routes both interface methods to one applyRestriction call, with the flag telling it whether
     * it may change the value, so each subclass writes its range check once.
     */
    public static abstract class AbstractLimiter implements Limiter {
        public boolean isValueRestricted(Value value, Limit limit) {
            return applyRestriction(value, limit, false);
        }

        public boolean restrictValue(Value value, Limit limit) {
            return applyRestriction(value, limit, true);
        }

        /**
         * Must return true when the value is out of range whether or not it is changed, and must
         * change the value only when change is true.
         */
        public abstract boolean applyRestriction(Value value, Limit limit, boolean change);
    }

    /**
     * Closed range used for the numeric conditions; defaultValue is only the starting value and
     * plays no part in clamping.
     */
    public static class DimensionLimit extends Limit {
        public double minimumValue;
        public double defaultValue;
        public double maximumValue;
    }

    /**
     * Empty base type, so the Limiter methods can take any limit; implementations cast it to the
     * concrete type they need.
     */
    public static class Limit {
    }

    /**
     * Empty base for numeric condition values; the clippers cast it down, so passing the wrong
     * subtype throws ClassCastException.
     */
    public static class Value {
    }


    /**
     * Clamps an OpSpeedValue to a DimensionLimit; when the value or the limit is null it returns
     * false and changes nothing.
     */
    public static class OpSpeedClipper extends AbstractLimiter {
        public boolean applyRestriction(Value value, Limit limit, boolean change) {
            boolean result = false;
            if (value != null && limit != null) {
                OpSpeedValue opSpeedValue = (OpSpeedValue)value;
                DimensionLimit limiter = (DimensionLimit)limit;
                // Both bounds are inclusive: with limits 0 to 50000, exactly 50000 counts as
                // unrestricted and returns false. Only one branch can run, so a value is moved to
                // at most one bound.
                if (opSpeedValue.value < limiter.minimumValue) {
                    if (change)
                        opSpeedValue.value = limiter.minimumValue;
                    result = true;
                } else if (opSpeedValue.value > limiter.maximumValue) {
                    if (change)
                        opSpeedValue.value = limiter.maximumValue;
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Same clamping as OpSpeedClipper, but for AmbientTemperatureValue, reading the two bounds
     * into locals first.
     */
    public static class AmbientTemperatureClipper extends AbstractLimiter {

        public boolean applyRestriction(Value value, Limit limit, boolean change) {
            boolean result = false;
            if (value != null && limit != null) {
                AmbientTemperatureValue valueAsTemperature = (AmbientTemperatureValue)value;
                DimensionLimit limitAsDimension = (DimensionLimit)limit;
                double min = limitAsDimension.minimumValue;
                double max = limitAsDimension.maximumValue;
                // A value of 501 against a maximum of 500 is set to 500 when change is true and
                // reports true either way.
                if (valueAsTemperature.value < min) {
                    if (change)
                        valueAsTemperature.value = min;
                    result = true;
                } else if (valueAsTemperature.value > max) {
                    if (change)
                        valueAsTemperature.value = max;
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * The value field is private but stays writable by the clippers, because they are nested in
     * the same top-level class; outside code can only read it.
     */
    public static class OpSpeedValue extends Value {
        private double value;

        public OpSpeedValue(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }


    /**
     * Holds a temperature in metric units; the limits of -100 to 500 are compared against this
     * stored number.
     */
    public static class AmbientTemperatureValue extends Value {
        private double value;

        public AmbientTemperatureValue(double value) {
            this.value = value;
        }

        /**
         * Returns the same stored number as getMetricValue.
         */
        public double getValue() {
            return value;
        }

        //stored in metric, returned in metric.
        public double getMetricValue()
        {
            return value;
        }
        //stored in metric, returned in imperial.
        public double getImperialValue()
        {
            // Conversion is left to UnitSystem; the stored value is not changed.
            double result = UnitSystem.MetricToImperial.convertTemperature(value);
            return result;
        }
    }

    /**
     * Option payload for operating hours; holds the hour count, 1 to 24, given in the static
     * block.
     */
    public static class OpHoursDayData implements ConditionValue.Data {
        int opHoursDay;
        OpHoursDayData(int opHoursDay) {
            this.opHoursDay = opHoursDay;
        }
        public int getOpHoursDay() {
            return opHoursDay;
        }
    }

    /**
     * Has no fields; the four static instances act as distinct markers, and only their identity
     * carries meaning.
     */
    public static class OpTemperatureData implements ConditionValue.Data {
        public static OpTemperatureData low = new OpTemperatureData();
        public static OpTemperatureData moderate = new OpTemperatureData();
        public static OpTemperatureData high = new OpTemperatureData();
        public static OpTemperatureData veryHigh = new OpTemperatureData();
    }

    /**
     * Holds the contamination factor given in the static block: 1.0, 0.5 or 0.2.
     */
    public static class ContaminationMoistureData implements ConditionValue.Data {
        double con_factor;
        ContaminationMoistureData(double con_factor) {
            this.con_factor = con_factor;
        }
        public double getConFactor() {
            return con_factor;
        }
    }

    /**
     * Four shared marker instances like OpTemperatureData, used by the load options.
     */
    public static class LoadData implements ConditionValue.Data {
        public static LoadData low = new LoadData();
        public static LoadData moderate = new LoadData();
        public static LoadData high = new LoadData();
        public static LoadData veryHigh = new LoadData();
    }

    /**
     * Holds a flag for whether shock loading is present; the static block creates one true and one
     * false instance.
     */
    public static class ShockLoadData implements ConditionValue.Data {
        boolean shockLoad;
        ShockLoadData(boolean shockLoad) {
            this.shockLoad = shockLoad;
        }
        public boolean getShockLoad() {
            return shockLoad;
        }
    }

    /**
     * Holds the shaft orientation factor: 1.0 for horizontal and 0.5 for vertical in the static
     * block.
     */
    public static class ShaftOrientData implements ConditionValue.Data {
        double shaft_orient;
        ShaftOrientData(double shaft_orient) {
            this.shaft_orient = shaft_orient;
        }
        public double getShaftOrient() {
            return shaft_orient;
        }
    }

    /**
     * Holds the replenishment factor: 0.005 or 0.002 in the static block.
     */
    public static class ReplenishmentData implements ConditionValue.Data {
        double replenish_fact;
        ReplenishmentData(double replenish_fact) {
            this.replenish_fact = replenish_fact;
        }
        public double getReplenishFact() {
            return replenish_fact;
        }
    }

    /**
     * Holds a flag for whether the outer ring rotates; the static block creates one true and one
     * false instance.
     */
    public static class RotatingOuterRingData implements ConditionValue.Data {
        boolean out_ring_rot;
        RotatingOuterRingData(boolean out_ring_rot) {
            this.out_ring_rot = out_ring_rot;
        }
        public boolean getOutRingRot() {
            return out_ring_rot;
        }
    }

}
