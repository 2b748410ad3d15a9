/*
 * Holds static, app-wide state for a bearing's three dimensions and a fixed tree of bearing types.
 * loadData reads the limits asset into a minimum, default and maximum for each dimension and seeds
 * each value with its default. After that, each setter passes a new value through the shared
 * limiter, which clamps it in place before storing it. Values are kept metric and converted on
 * read according to UnitSystem. The type tree is built by the field initializers and the static
 * block.
 */
package com.fenvifen.skf.model.bearing;

import android.content.Context;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.UnitSystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BearingManager {	
	
	/**
	 * Empty marker base so Limiter can take any kind of value; the limiters cast it to
	 * DimensionValue.
	 */
	public static class Value {
	
	}
	
	/**
	 * Empty marker base for limits; the limiters cast it to DimensionLimit.
	 */
	public static class Limit {
	
	}
	
	public interface Limiter {
		boolean isValueRestricted(Value value, Limit limit);
		boolean restrictValue(Value value, Limit limit);
	}
	
	/**
	 * Funnels the check-only call and the restricting call into one method, so each limiter writes
	 * its rule once and change decides whether the value is rewritten.
	 */
	public abstract static class AbstractLimiter implements Limiter {
		public abstract boolean applyRestriction(Value value, Limit limit, boolean change);
		
		@Override
		public boolean isValueRestricted(Value value, Limit limit) {
			return applyRestriction(value, limit, false);
		}
		
		@Override
		public boolean restrictValue(Value value, Limit limit) {
			return applyRestriction(value, limit, true);
		}
	}
	
	public static class DimensionValue extends Value {
		
		public DimensionValue(double value) {
			this.value = value;
		}
		
		/**
		 * Converts the stored metric number on each call, so switching UnitSystem changes what
		 * callers see without touching the stored value: 25.4 reads as 1.0 under Imperial.
		 */
		public double getValue() {
			if (UnitSystem.getUnitSystem() == UnitSystem.Type.Imperial) {
				return UnitSystem.MetricToImperial.convertLength(value);
			}
			return value;
		}
		
		public double getMetricValue() {
			return value;
		}
		
		public double getImperialValue() {
			return UnitSystem.MetricToImperial.convertLength(value);
		}

		/**
		 * Held in metric, as getMetricValue returns it unchanged; the limiters in this class read
		 * and write it directly, bypassing the getters.
		 */
		private double value;
	}

	/**
	 * Both limiters treat the bounds as inclusive. defaultValue is read by DimensionIgnorer and
	 * loadDimensions and is not checked to lie between the bounds.
	 */
	public static class DimensionLimit extends Limit {
		public double minimumValue;
		public double maximumValue;
		public double defaultValue;
	}
	
	public static class BearingDimensionValues {
		public DimensionValue innerDiameterValue;
		public DimensionValue outerDiameterValue;
		public DimensionValue widthValue;
	}
	
	public static class BearingDimensionLimits {
		public DimensionLimit innerDiameterLimit;
		public DimensionLimit outerDiameterLimit;
		public DimensionLimit widthLimit;
	}

	public static class BearingDimension {
		public BearingDimensionValues values;
		public BearingDimensionLimits limits;
	}

	/**
	 * Replaces an out-of-range value with the default rather than the nearest bound: with limits
	 * 10, 25 and 100, a value of 120 becomes 25. A null value or limit counts as not restricted,
	 * and other Value or Limit subclasses throw ClassCastException.
	 */
	public static class DimensionIgnorer extends AbstractLimiter {
		@Override
		public boolean applyRestriction(Value value, Limit limit, boolean change) {
			if (value == null || limit == null) {
				return false;
			}
			
			DimensionValue dimensionValue = (DimensionValue)value;
			DimensionLimit dimensionLimit = (DimensionLimit)limit;
			
			if (dimensionValue.value < dimensionLimit.minimumValue
				|| dimensionValue.value > dimensionLimit.maximumValue) {
				if (change) {
					dimensionValue.value = dimensionLimit.defaultValue;
				}
				
				return true;
			}
			
			return false;
		}
	}
	
	/**
	 * Clamps to the nearer bound, so with minimum 10 and maximum 100 a value of 5 becomes 10 and
	 * 120 becomes 100; the result reports whether the value was out of range, whether or not
	 * change was set.
	 */
	public static class DimensionClipper extends AbstractLimiter {
		@Override
		public boolean applyRestriction(Value value, Limit limit, boolean change) {
			if (value == null || limit == null) {
				return false;
			}
			
			DimensionValue dimensionValue = (DimensionValue)value;
			DimensionLimit dimensionLimit = (DimensionLimit)limit;
			
			if (dimensionValue.value < dimensionLimit.minimumValue) {
				if (change) {
					dimensionValue.value = dimensionLimit.minimumValue;
				}
				
				return true;
			}
			
			if (dimensionValue.value > dimensionLimit.maximumValue) {
				if (change) {
					dimensionValue.value = dimensionLimit.maximumValue;
				}
				
				return true;
			}
			
			return false;
		}
	}
	
	/**
	 * Its values and limits stay null until loadDimensions succeeds.
	 */
	private static BearingDimension mBearingDimension = new BearingDimension();
	/**
	 * The restriction used by every setter; DimensionIgnorer here would reset bad input to
	 * defaults instead of clamping it.
	 */
	private static Limiter limiter = new DimensionClipper();
	
	
	/**
	 * Needs loadData to have succeeded first, since limits is null until then. The caller's object
	 * is clamped in place and stored as is, and whether it was clamped is not reported.
	 */
	public static void setBearingInnerDiameterValue(DimensionValue value) {
		limiter.restrictValue(value, mBearingDimension.limits.innerDiameterLimit);
		mBearingDimension.values.innerDiameterValue = value;
	}
	
	/**
	 * Same order as the inner diameter setter: clamp against the outer diameter limit, then store.
	 */
	public static void setBearingOuterDiameterValue(DimensionValue value) {
		limiter.restrictValue(value, mBearingDimension.limits.outerDiameterLimit);
		mBearingDimension.values.outerDiameterValue = value;
	}
	
	/**
	 * Same order again, using the width limit.
	 */
	public static void setBearingWidthValue(DimensionValue value) {
		limiter.restrictValue(value, mBearingDimension.limits.widthLimit);
		mBearingDimension.values.widthValue = value;
	}
	
	/**
	 * Returns the live holder, not a copy, so its fields can be reassigned without going through
	 * the limiter; it is null before loadData succeeds.
	 */
	public static BearingDimensionValues getBearingDimensionValues() {
		return mBearingDimension.values;
	}
	
	
	/**
	 * Expects exactly three lines, in the order inner diameter, outer diameter, width, each with
	 * at least three semicolon-separated numbers read as minimum, default and maximum; "10;25;100"
	 * gives minimum 10, default 25 and maximum 100, and extra fields are ignored. A read or parse
	 * failure, or a wrong line count, returns false before anything is assigned, leaving the
	 * earlier state in place.
	 */
	private static boolean loadDimensions(Context context, String filePath) {
		ArrayList<String[]> stringData = new ArrayList<String[]>();
		try {
			DataInputStream reader = new DataInputStream(
				context.getAssets().open(filePath)
			);
			
			while (true) {
				String line;
			
				line = reader.readLine();
			
				if (line == null) {
					break;
				}
			
				// split drops trailing empty strings, so "10;25;" yields two fields and fails the
				// length check below.
				stringData.add(line.split(";"));
			}
			reader.close();
		} catch (IOException ex) {
			return false;
		}
		
		ArrayList<ArrayList<Double>> parsedData = new ArrayList<ArrayList<Double>>();
		int limitsNumber = 3;
		int valuesNumber = 3;
		
		// An empty file, or one with any other line count, including a blank extra line, falls
		// through to return false.
		if (stringData.size() == limitsNumber) {
			for (int i = 0; i < limitsNumber; ++i) {
				String[] stringRow = stringData.get(i); 
				
				if (stringRow.length < valuesNumber) {
					return false;
				}
				
				ArrayList<Double> parsedRow = new ArrayList<Double>();
				for (int j = 0; j < valuesNumber; ++j) {
					double parseDouble;
					try {
						parseDouble = Double.parseDouble(stringRow[j]);
					} catch (NumberFormatException ex) {
						return false;
					}
					
					parsedRow.add(parseDouble);
				}
				
				parsedData.add(parsedRow);
			}
			
			DimensionLimit innerDiameterLimit = new DimensionLimit();
			innerDiameterLimit.minimumValue = parsedData.get(0).get(0);
			innerDiameterLimit.defaultValue = parsedData.get(0).get(1);
			innerDiameterLimit.maximumValue = parsedData.get(0).get(2);
			
			DimensionLimit outerDiameterLimit = new DimensionLimit();
			outerDiameterLimit.minimumValue = parsedData.get(1).get(0);
			outerDiameterLimit.defaultValue = parsedData.get(1).get(1);
			outerDiameterLimit.maximumValue = parsedData.get(1).get(2);
			
			DimensionLimit widthLimit = new DimensionLimit();
			widthLimit.minimumValue = parsedData.get(2).get(0);
			widthLimit.defaultValue = parsedData.get(2).get(1);
			widthLimit.maximumValue = parsedData.get(2).get(2);
			
			BearingDimensionLimits limits = new BearingDimensionLimits();
			limits.innerDiameterLimit = innerDiameterLimit;
			limits.outerDiameterLimit = outerDiameterLimit;
			limits.widthLimit = widthLimit;
			
			// Limits and values are replaced only after every row has parsed, and the new values
			// start at the defaults, discarding any earlier setter input.
			mBearingDimension.limits = limits;
			
			// The file's numbers go straight into DimensionValue, so they are taken as metric.
			DimensionValue innerDiameterValue = new DimensionValue(innerDiameterLimit.defaultValue);
			DimensionValue outerDiameterValue = new DimensionValue(outerDiameterLimit.defaultValue);
			DimensionValue widthValue = new DimensionValue(widthLimit.defaultValue);
			
			BearingDimensionValues values = new BearingDimensionValues();
			values.innerDiameterValue = innerDiameterValue;
			values.outerDiameterValue = outerDiameterValue;
			values.widthValue = widthValue;
			
			mBearingDimension.values = values;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Types with no Data here get subtypes in the static block below.
	 */
	private static InternalBearingType dgbbCollection = new InternalBearingType(
		new InternalBearingType.Info("Deep groove ball bearings", R.drawable.dgbb),
		new InternalBearingType.Data(1.0, 500000, 400000, 300000, false, false, false, 0, 100000, 300000, 500000, 700000)
	);
	
	private static InternalBearingType acbbCollection = new InternalBearingType(
		new InternalBearingType.Info("Angular contact ball bearings", R.drawable.acbb),
		new InternalBearingType.Data(1.0, 500000, 400000, 300000, false, false, false, 0, 100000, 300000, 500000, 700000)
	);
	
	private static InternalBearingType saabCollection = new InternalBearingType(
		new InternalBearingType.Info("Self-aligning ball bearings", BearingType.Info.NO_IMAGE_ID),
		new InternalBearingType.Data(1.0, 500000, 400000, 300000, false, false, false, 0, 100000, 300000, 500000, 700000)
	);

	private static InternalBearingType crbCollection = new InternalBearingType(
		new InternalBearingType.Info("Cylindrical roller bearings", BearingType.Info.NO_IMAGE_ID)
	);
	
	private static InternalBearingType trbCollection = new InternalBearingType(
		new InternalBearingType.Info("Tapered roller bearings", R.drawable.trb),
		new InternalBearingType.Data(2.0, 350000, 300000, 200000, false, false, false, 30000, 75000, 210000, 700000, 700000)
	);
	
	private static InternalBearingType srbCollection = new InternalBearingType(
		new InternalBearingType.Info("Spherical roller bearing", R.drawable.srb)
	);
	
	private static InternalBearingType carbCollection = new InternalBearingType(
		new InternalBearingType.Info("CARB toroidal roller bearings", BearingType.Info.NO_IMAGE_ID)
	);
	
	private static InternalBearingType tbbCollection = new InternalBearingType(
		new InternalBearingType.Info("Thrust ball bearing", BearingType.Info.NO_IMAGE_ID),
		new InternalBearingType.Data(2.0, 200000, 150000, 100000, false, false, false, 30000, 75000, 210000, 700000, 700000)
	);
	
	private static InternalBearingType crtbCollection = new InternalBearingType(
		new InternalBearingType.Info("Cylindrical roller thrust bearing", BearingType.Info.NO_IMAGE_ID),
		new InternalBearingType.Data(10.0, 100000, 60000, 30000, false, false, false, 30000, 75000, 210000, 700000, 700000)
	);
	
	private static InternalBearingType srtbCollection = new InternalBearingType(
		new InternalBearingType.Info("Spherical roller thrust bearing", "Rotating shaft washer", R.drawable.srtb),
		new InternalBearingType.Data(4.0, 200000, 170000, 150000, false, false, false, 30000, 75000, 210000, 700000, 700000)
	);
	
	/**
	 * Callers get entries in this order from getBearingTypeCollection, and index 0 seeds the
	 * initial choice below.
	 */
	private static InternalBearingType[] bearingTypeCollection = new InternalBearingType[] {
		dgbbCollection, acbbCollection, saabCollection, crbCollection, trbCollection,
		srbCollection, carbCollection, tbbCollection, crtbCollection, srtbCollection
	};
	
	static InternalBearingTypeChoice bearingTypeChoice = new InternalBearingTypeChoice(bearingTypeCollection[0], null);
	
	/**
	 * Hands out the internal array itself, so element writes by callers change it. Because its
	 * runtime type is InternalBearingType[], storing any other BearingType throws
	 * ArrayStoreException.
	 */
	public static BearingType[] getBearingTypeCollection() {
		return bearingTypeCollection;
	}
	
	public static BearingTypeChoice getBearingTypeChoice() {
		return bearingTypeChoice;
	}

	public static void loadData(Context context) {
		// The success flag is dropped, so a missing or malformed asset leaves the dimension state
		// unloaded and the caller is not told.
		loadDimensions(context, "data/bearing/limits");
	}

    /**
     * Placed after the type fields because static initialization runs in textual order, so those
     * fields already exist when subtypes are attached. It fills in the three types created without
     * Data: cylindrical roller bearings get two cage groups of four entries each; spherical roller
     * bearings get three groups, of which the first two get three entries each; CARB bearings get
     * two entries.
     */
    static
    {
		InternalBearingType[] crbSubCollection = new InternalBearingType[] {
				// Fitted with: An injection moulded cage of glass fibre reinforced polyamide 66 cage, roller centred, designation suffix P. Or a two-piece machined brass cage, roller centred, designation suffix M.
				new InternalBearingType(
					new InternalBearingType.Info("Fitted with: An injection moulded cage of glass fibre reinforced polyamide 66 cage, roller centred, designation suffix P. Or a two-piece machined brass cage, roller centred, designation suffix M.")
				),
				// Fitted with: a pressed steel cage, roller centred, no designation suffix or suffix J.Or a centred, designation suffixes MA, MB, ML or MP.
				new InternalBearingType(
					new InternalBearingType.Info("Fitted with: A pressed steel cage, roller centred, no designation suffix or suffix J.Or a centred, designation suffixes MA, MB, ML or MP.")
				)
			};
		crbCollection.setSubtypesCollection(crbSubCollection);
	
		crbSubCollection[0].setSubtypesCollection(new InternalBearingType[] {
			new InternalBearingType(
				new InternalBearingType.Info("Non-locating"),
				new InternalBearingType.Data(1.5, 450000, 300000, 150000, false, false, false, 30000, 75000, 270000, 700000, 700000)
			),
			new InternalBearingType(
				new InternalBearingType.Info("Locating bearing, without external axial loads or with light but alternating axial load"),
				new InternalBearingType.Data(2.0, 300000, 200000, 100000, false, false, false, 30000, 75000, 270000, 700000, 700000)
			),
			new InternalBearingType(
				new InternalBearingType.Info("Locating bearing, with constantly acting light axial load"),
				new InternalBearingType.Data(4.0, 200000, 120000, 60000, false, false, false, 30000, 75000, 270000, 700000, 700000)
			),
			new InternalBearingType(
				new InternalBearingType.Info("Without cage, full complement"),
				new InternalBearingType.Data(4.0, 0, 0, 20000, true, false, false, 30000, 75000, 270000, 700000, 700000)
			)
		});
	
		// Same four entries as the first cage group, differing only in the seventh Data argument,
		// which is true here.
		crbSubCollection[1].setSubtypesCollection(new InternalBearingType[] {
			new InternalBearingType(
				new InternalBearingType.Info("Non-locating"),
				new InternalBearingType.Data(1.5, 450000, 300000, 150000, false, false, true, 30000, 75000, 270000, 700000, 700000)
			),
			new InternalBearingType(
				new InternalBearingType.Info("Locating bearing, without external axial loads or with light but alternating axial load"),
				new InternalBearingType.Data(2.0, 300000, 200000, 100000, false, false, true, 30000, 75000, 270000, 700000, 700000)
			),
			new InternalBearingType(
				new InternalBearingType.Info("Locating bearing, with constantly acting light axial load"),
				new InternalBearingType.Data(4.0, 200000, 120000, 60000, false, false, true, 30000, 75000, 270000, 700000, 700000)
			),
			new InternalBearingType(
				new InternalBearingType.Info("Without cage, full complement"),
				new InternalBearingType.Data(4.0, 0, 0, 20000, true, false, true, 30000, 75000, 270000, 700000, 700000)
			)
		});
		
		// The third group carries its own Data and gets no subtypes, unlike the first two.
		InternalBearingType[] srbSubCollection = new InternalBearingType[] {
			new InternalBearingType(
					new InternalBearingType.Info("Load ratio Fa/Fr < e and dm <=800mm")
			),
			new InternalBearingType(
					new InternalBearingType.Info("Load ratio Fa/Fr < e and dm >=800mm")
			),
			new InternalBearingType(
					new InternalBearingType.Info("Load ratio Fa/Fr > e"),
					new InternalBearingType.Data(6.0, 150000, 50000, 30000, false, true, false, 30000, 75000, 210000, 700000, 700000)
			)
		};
		srbCollection.setSubtypesCollection(srbSubCollection);
		
		srbSubCollection[0].setSubtypesCollection(new InternalBearingType[] {
				new InternalBearingType(
						new InternalBearingType.Info("Series 213, 222, 238, 239"),
						new InternalBearingType.Data(2.0, 350000, 200000, 100000, false, false, false, 30000, 75000, 210000, 700000, 700000)
				),
				new InternalBearingType(
						new InternalBearingType.Info("Series 223, 230, 231, 232, 240, 248, 249"),
						new InternalBearingType.Data(2.0, 250000, 150000, 80000, false, false, false, 30000, 75000, 210000, 700000, 700000)
				),
				new InternalBearingType(
						new InternalBearingType.Info("Series 241"),
						new InternalBearingType.Data(2.0, 150000, 80000, 50000, false, true, false, 30000, 75000, 210000, 700000, 700000)
				)
		});
	
		// Same series split as the group above, with smaller numbers in the second to fourth Data
		// arguments.
		srbSubCollection[1].setSubtypesCollection(new InternalBearingType[] {
				new InternalBearingType(
						new InternalBearingType.Info("Series 213, 222, 238, 239"),
						new InternalBearingType.Data(2.0, 230000, 130000, 65000, false, false, false, 30000, 75000, 210000, 700000, 700000)
				),
				new InternalBearingType(
						new InternalBearingType.Info("Series 223, 230, 231, 232, 240, 248, 249"),
						new InternalBearingType.Data(2.0, 170000, 100000, 50000, false, false, false, 30000, 75000, 210000, 700000, 700000)
				),
				new InternalBearingType(
						new InternalBearingType.Info("Series 241"),
						new InternalBearingType.Data(2.0, 100000, 50000, 30000, false, true, false, 30000, 75000, 210000, 700000, 700000)
				)
		});
		
		carbCollection.setSubtypesCollection(new InternalBearingType[] {
				new InternalBearingType(
						new InternalBearingType.Info("With cage"),
						new InternalBearingType.Data(2.0, 350000, 200000, 100000, false, false, false, 30000, 75000, 210000, 700000, 700000)
				),
				new InternalBearingType(
						new InternalBearingType.Info("Without cage, full complement"),
						new InternalBearingType.Data(4.0, 0, 0, 20000, true, false, false, 30000, 75000, 210000, 700000, 700000)
				)
		});
    }
	 
}
