/*
 * Checks the model's calculations directly, with no screens. Each test starts from the first
 * choices set by the base class and changes one or a few inputs through the managers' static
 * setters or choose calls. It then reads the figures back from a fresh
 * ResultsManager.calculateResults, or reads the isActive flags after computeGreaseList or
 * computeLubricatorList has run. The helpers find a grease by its shown name, pick a lubricator by
 * its place in the collection, and express a correction as the ratio of the corrected interval to
 * the base interval, so every factor can be checked as a plain number.
 */
package com.fenvifen.skf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.bearing.BearingType;
import com.fenvifen.skf.model.bearing.BearingTypeChoice;
import com.fenvifen.skf.model.conditions.ConditionsManager;
import com.fenvifen.skf.model.conditions.ConditionsManager.EnumCondition;
import com.fenvifen.skf.model.grease.GreaseManager;
import com.fenvifen.skf.model.grease.GreaseType;
import com.fenvifen.skf.model.lubricator.LubricatorManager;
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.lubricator.LubricatorTypeChoice;
import com.fenvifen.skf.model.results.Results;
import com.fenvifen.skf.model.results.ResultsManager;
import com.fenvifen.skf.ui.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on: formulas, warnings, filters, clippers, units and choices. */
public class RulesTest extends AppTestBase {

	/**
	 * Base interval for the first choices: dm (50 + 90) / 2 = 70 mm at 1800 r/min gives 30000 ×
	 * e^(−5.62e-6 × 70 × 1800) = 30000 × e^(−0.708) ≈ 14,777 h.
	 */
	private static final double TF = 30000 * Math.exp(-5.62e-6 * 70 * 1800);

	/**
	 * Dividing the corrected interval by the base interval leaves the overall correction the model
	 * applied, which is 1 for the first choices.
	 */
	private static double correctionFactor() {
		Results results = ResultsManager.calculateResults();
		return results.getCorrectedRelubricationInterval() / results.getRelubricationInterval();
	}

	/**
	 * Matches the exact shown name, so a name that is not in the collection chooses nothing and
	 * the previous grease stays chosen.
	 */
	private static void grease(String name) {
		for (GreaseType grease : GreaseManager.getGreaseTypeCollection())
			if (grease.getInfo().getName().equals(name)) grease.choose();
	}

	/**
	 * Picks by position, not by name, so reordering the lubricator collection changes which
	 * lubricator every test below uses.
	 */
	private static LubricatorType lubricator(int index) {
		return LubricatorManager.getLubricatorTypeCollection()[index];
	}

	@Test
	public void intervalAndItsCorrectionFactors() {
		assertEquals(TF, ResultsManager.calculateResults().getRelubricationInterval(), 1e-6);
		assertEquals(1.0, correctionFactor(), 1e-9);
		// With a rotating outer ring, the expected base interval uses 90, the outside diameter, in
		// place of dm 70, and the results carry a warning.
		choose(EnumCondition.RotatingOuterRing, "Yes");
		Results outerRing = ResultsManager.calculateResults();
		assertEquals(30000 * Math.exp(-5.62e-6 * 90 * 1800), outerRing.getRelubricationInterval(), 1e-6);
		assertTrue(outerRing.getWarnings().contains("outer ring rotates"));

		String[][] cases = {{"ShaftOrientation", "Vertical", "0.5"}, {"ShockLoad", "Yes", "0.7"}, {"Load", "Moderate", "0.7"},
				{"Load", "High", "0.35"}, {"Load", "Very high", "0.15"}, {"OpTemperature", "Low", "2"},
				{"OpTemperature", "High", "0.5"}, {"OpTemperature", "Very high", "0.25"}};
		// Each case restarts from the first choices so that only one condition differs. The
		// condition name goes through EnumCondition.valueOf, which throws on a misspelt name, and
		// the chosen value doubles as the failure message.
		for (String[] factor : cases) {
			firstChoices();
			choose(EnumCondition.valueOf(factor[0]), factor[1]);
			assertEquals(factor[1], Double.parseDouble(factor[2]), correctionFactor(), 1e-9);
		}
		firstChoices();
		// Together these two give 0.15, not 0.7 × 0.35 = 0.245, so the load and shock factors are
		// not simply multiplied.
		choose(EnumCondition.ShockLoad, "Yes");
		choose(EnumCondition.Load, "High");
		assertEquals(0.15, correctionFactor(), 1e-9);

		firstChoices();
		grease("LGHP 2");
		assertEquals(1 / 1.8, correctionFactor(), 1e-9);
		firstChoices();
		BearingManager.getBearingTypeCollection()[3].getSubCollection()[1].getSubCollection()[0].choose();
		assertEquals(0.5, correctionFactor(), 1e-9);

		firstChoices();
		// At 10 r/min the base interval is 30000 × e^(−0.0039) ≈ 29,882 h, and the Low temperature
		// factor of 2 would double it to about 59,764 h. The expected 30000 shows that the
		// corrected interval is capped there.
		speedAndTemperature(10, 25);
		choose(EnumCondition.OpTemperature, "Low");
		assertEquals(30000, ResultsManager.calculateResults().getCorrectedRelubricationInterval(), 1e-9);
	}

	@Test
	public void quantityAndFeedRate() {
		Results results = ResultsManager.calculateResults();
		// The first choices give 9 g. The feed rate spreads that quantity over the base interval
		// and multiplies by the operating hours per day: 9 / 14,777 × 24 ≈ 0.0146 g/day.
		assertEquals(9.0, results.getGreaseQuantity(), 1e-9);
		assertEquals(9 / TF * 24, results.getFeedRate(), 1e-12);
		// The groove choice cuts the quantity from 9 to 3.6 g, and the feed rate then uses 12
		// hours a day instead of 24.
		choose(EnumCondition.Replenishment, "Through W33 groove");
		choose(EnumCondition.OpHoursDay, "12");
		assertEquals(3.6, ResultsManager.calculateResults().getGreaseQuantity(), 1e-9);
		assertEquals(3.6 / TF * 12, ResultsManager.calculateResults().getFeedRate(), 1e-12);

		firstChoices();
		// Each pair holds an ambient temperature and the factor the feed rate is expected to take:
		// doubled at 50 degrees, halved at −15, and unchanged at 40 and at 60.
		double[][] ambient = {{50, 2}, {-15, 0.5}, {40, 1}, {60, 1}};
		for (double[] temperature : ambient) {
			speedAndTemperature(1800, temperature[0]);
			assertEquals(9 / TF * 24 * temperature[1], ResultsManager.calculateResults().getFeedRate(), 1e-12);
		}
		// The loop left the ambient temperature at 60, and with lubricator 2 chosen the plain feed
		// rate is expected.
		lubricator(2).choose();
		assertEquals(9 / TF * 24, ResultsManager.calculateResults().getFeedRate(), 1e-12);
	}

	@Test
	public void warningRules() {
		// The first choices give only the contamination warning, and choosing Low contamination
		// leaves an empty string rather than null.
		assertTrue(ResultsManager.calculateResults().getWarnings().startsWith("In case of ingress of contamination"));
		choose(EnumCondition.ContaminationMoisture, "Low");
		assertEquals("", ResultsManager.calculateResults().getWarnings());
		speedAndTemperature(50, 25);
		// Low speed together with lubricator 4 gives exactly two warnings, in this order, joined
		// by one blank line.
		lubricator(4).choose();
		assertEquals("At low speeds, consider a much higher feed rate to keep contamination out. Please contact SKF for more information."
				+ "\n\nIf machine steering is used, please set operation time to 24h.", ResultsManager.calculateResults().getWarnings());

		firstChoices();
		choose(EnumCondition.Load, "Very high");
		Results veryHigh = ResultsManager.calculateResults();
		assertTrue(veryHigh.isLubIntervalWarn());
		assertTrue(veryHigh.getWarnings().startsWith("In case of ingress of contamination"));
		assertTrue(veryHigh.getWarnings().endsWith("(SKF GC6000, page 239)"));
		// Choosing this bearing adds the caged-bearing warning at any speed. With Very high load
		// still chosen, the interval flag is off at 0 r/min and back on at 1800 r/min.
		BearingManager.getBearingTypeCollection()[6].getSubCollection()[1].choose();
		speedAndTemperature(0, 25);
		Results stopped = ResultsManager.calculateResults();
		assertFalse(stopped.isLubIntervalWarn());
		assertTrue(stopped.getWarnings().contains("a caged bearing is recommended"));
		speedAndTemperature(1800, 25);
		Results running = ResultsManager.calculateResults();
		assertTrue(running.isLubIntervalWarn());
		assertTrue(running.getWarnings().contains("a caged bearing is recommended"));

		firstChoices();
		// A grease that the filter greys out can still be chosen through the model. The results
		// then set the selection flag and put that warning first.
		grease("LGEM 2");
		Results unsuitable = ResultsManager.calculateResults();
		assertTrue(unsuitable.isSelectionWarn());
		assertTrue(unsuitable.getWarnings().startsWith("Either the selected grease is not suitable"));
	}

	@Test
	public void greaseFilterSpeedBandsLoadAndTemperature() {
		GreaseType[] greases = GreaseManager.getGreaseTypeCollection();
		// The isActive flags are read only after computeGreaseList has run on the current choices;
		// with the first choices grease 1 passes and grease 3 does not.
		ResultsManager.computeGreaseList();
		assertTrue(greases[1].getInfo().isActive());
		assertFalse(greases[3].getInfo().isActive());
		// dm 60 at 5000 r/min: 300 000, the lower bound of the high band
		dimensions(40, 80, 20);
		speedAndTemperature(5000, 25);
		ResultsManager.computeGreaseList();
		// In the high band only greases 0 and 6 stay active. The array is indexed like the grease
		// collection, so it must grow with it, and each grease's name serves as the failure
		// message.
		boolean[] high = {true, false, false, false, false, false, true};
		for (int i = 0; i < greases.length; i++)
			assertEquals(greases[i].getInfo().getName(), high[i], greases[i].getInfo().isActive());
		firstChoices();
		// Very high operating temperature turns grease 1 off and grease 2 on.
		choose(EnumCondition.OpTemperature, "Very high");
		ResultsManager.computeGreaseList();
		assertFalse(greases[1].getInfo().isActive());
		assertTrue(greases[2].getInfo().isActive());
	}

	@Test
	public void lubricatorFilterGreaseAmbientAndLghp2Limits() {
		grease("LGEM 2");
		// With this grease chosen, lubricator 0 passes the filter and lubricator 5 does not.
		ResultsManager.computeLubricatorList();
		assertTrue(lubricator(0).getInfo().isActive());
		assertFalse(lubricator(5).getInfo().isActive());
		firstChoices();
		// At 45 degrees ambient, lubricators 4 and 2 still pass; at 55, lubricator 4 drops out; at
		// −22, lubricator 0 drops out while lubricator 5 passes.
		speedAndTemperature(1800, 45);
		ResultsManager.computeLubricatorList();
		assertTrue(lubricator(4).getInfo().isActive());
		assertTrue(lubricator(2).getInfo().isActive());
		speedAndTemperature(1800, 55);
		ResultsManager.computeLubricatorList();
		assertFalse(lubricator(4).getInfo().isActive());
		speedAndTemperature(1800, -22);
		ResultsManager.computeLubricatorList();
		assertFalse(lubricator(0).getInfo().isActive());
		assertTrue(lubricator(5).getInfo().isActive());

		// LGHP 2 above 40 degrees: a feed rate of 0.5 g/day is above LAGD 60's 0.329, below LAGD 125's 0.664
		firstChoices();
		grease("LGHP 2");
		speedAndTemperature(1800, 45);
		ResultsManager.computeLubricatorList();
		assertTrue(lubricator(0).getInfo().isActive());
		// With dm (300 + 420) / 2 = 360 mm at 500 r/min, the feed rate rises from the small
		// default to about the 0.5 g/day named above, so lubricator 0 no longer suffices and
		// lubricator 1 does.
		dimensions(300, 420, 30);
		speedAndTemperature(500, 45);
		assertEquals(0.5, ResultsManager.calculateResults().getFeedRate(), 0.01);
		assertFalse(lubricator(0).getInfo().isActive());
		assertTrue(lubricator(1).getInfo().isActive());
	}

	@Test
	public void settingsTablesRowChoice() {
		Context context = RuntimeEnvironment.getApplication();
		// The last argument is the daily amount. Lubricator 0's table puts 0.15 in the 12-month
		// row and 0.16 in the 11-month row, and that row also sets the matching image and no
		// warning.
		assertEquals("12 months", lubricator(0).getSettingsResults(context, 0, 0, 0.15).text);
		LubricatorType.SettingsResults elevenMonths = lubricator(0).getSettingsResults(context, 0, 0, 0.16);
		assertEquals("11 months", elevenMonths.text);
		assertEquals(R.drawable.ds11, elevenMonths.imageResId);
		assertNull(elevenMonths.warning);

		// At the 0.9 g per ml that the tests use, 0.9 × 7.3 g is 7.3 ml. Lubricator 4 shows its
		// 7.00 ml/day step with a warning to set it, and 0.9 × 45 g, above its range, gives "--".
		LubricatorType.SettingsResults band = lubricator(4).getSettingsResults(context, 0, 0, 0.9 * 7.3);
		assertEquals("Dispense volume: 7.00 ml/day", band.text);
		assertTrue(band.warning.startsWith("Set the dispense volume"));
		LubricatorType.SettingsResults above = lubricator(4).getSettingsResults(context, 0, 0, 0.9 * 45);
		assertEquals("--", above.text);
		assertTrue(above.warning.contains("above the range"));

		// a pause below one hour is stretched over more cycles: 0.2 h, then 0.4 h and 1.2 h over three
		lubricator(5).getSubCollection()[1].getSubCollection()[2].choose();
		assertEquals("tCo=6.99 min\ntPa=1.20 hs", lubricator(5).getSettingsResults(context, 10, 9, 0).text);
	}

	@Test
	public void clippers() {
		// The inner diameter is raised to its lower bound of 3 and an outside diameter of 1500 is
		// kept. Speed is floored at 0 and ambient temperature capped at 500, while 50000 r/min and
		// −100 degrees are kept; the screen tests show those two as the upper and lower bounds.
		BearingManager.setBearingInnerDiameterValue(new BearingManager.DimensionValue(2));
		assertEquals(3, BearingManager.getBearingDimensionValues().innerDiameterValue.getMetricValue(), 0);
		BearingManager.setBearingOuterDiameterValue(new BearingManager.DimensionValue(1500));
		assertEquals(1500, BearingManager.getBearingDimensionValues().outerDiameterValue.getMetricValue(), 0);
		speedAndTemperature(-5, 600);
		assertEquals(0, ConditionsManager.getConditionsValues().opSpeedValue.getValue(), 0);
		assertEquals(500, ConditionsManager.getConditionsValues().ambientTemperatureValue.getValue(), 0);
		speedAndTemperature(50000, -100);
		assertEquals(50000, ConditionsManager.getConditionsValues().opSpeedValue.getValue(), 0);
		assertEquals(-100, ConditionsManager.getConditionsValues().ambientTemperatureValue.getValue(), 0);
	}

	@Test
	public void unitConversionsRoundingAndStoredChoice() {
		// Metric lengths round to whole numbers, so 12.6 shows as "13". After switching to
		// imperial they show two decimals, and a 50.8 mm dimension reads as 2.0 in.
		assertEquals("13", UnitSystem.lengthToString(12.6));
		assertEquals(212, UnitSystem.MetricToImperial.convertTemperature(100), 1e-9);
		assertEquals(-40, UnitSystem.ImperialToMetric.convertTemperature(-40), 1e-9);
		// 28.3495231 g make one ounce.
		assertEquals(1, UnitSystem.MetricToImperial.convertMass(28.3495231), 1e-12);
		UnitSystem.setUnitSystem(1);
		assertEquals("1.23", UnitSystem.lengthToString(1.2345));
		assertEquals(2.0, new BearingManager.DimensionValue(50.8).getValue(), 1e-12);
		assertEquals("Imperial", UnitSystem.getCurrentUnitSystemName());
		// After InitSettings the unit system is still Imperial, so the choice made with
		// setUnitSystem(1) is kept, not reset to the default.
		UnitSystem.InitSettings();
		assertEquals(UnitSystem.Type.Imperial, UnitSystem.getUnitSystem());
	}

	@Test
	public void choiceChainsFromTheTopDown() {
		BearingType series241 = BearingManager.getBearingTypeCollection()[5].getSubCollection()[0].getSubCollection()[2];
		// Choosing the third-level entry sets the whole chain above it. Each level is reachable
		// through getSubchoice, and the chain ends in null below the chosen entry.
		series241.choose();
		BearingTypeChoice bearing = BearingManager.getBearingTypeChoice();
		assertEquals("Spherical roller bearing", bearing.getType().getInfo().getName());
		assertEquals("Load ratio Fa/Fr < e and dm <=800mm", bearing.getSubchoice().getType().getInfo().getName());
		assertEquals(series241, bearing.getSubchoice().getSubchoice().getType());
		assertNull(bearing.getSubchoice().getSubchoice().getSubchoice());

		lubricator(5).getSubCollection()[0].getSubCollection()[3].choose();
		LubricatorTypeChoice lagd1000 = LubricatorManager.getLubricatorTypeChoice();
		assertEquals("LAGD 1000", lagd1000.getType().getInfo().getName());
		assertEquals("Battery", lagd1000.getSubchoice().getType().getInfo().getName());
		assertEquals("12", lagd1000.getSubchoice().getSubchoice().getType().getInfo().getName());
		// Choosing a top-level lubricator replaces the earlier three-level chain and leaves no
		// subchoice.
		lubricator(1).choose();
		assertNull(LubricatorManager.getLubricatorTypeChoice().getSubchoice());
	}
}
