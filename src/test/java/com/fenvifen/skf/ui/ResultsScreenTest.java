/*
 * Sets model choices directly, then builds Calculate, presses Results and checks the settings
 * text, image and warnings that the Results screen shows. The results helper builds a fresh
 * Calculate on each call, so every check sees the choices made just before it.
 */
package com.fenvifen.skf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.bearing.BearingType;
import com.fenvifen.skf.model.conditions.ConditionsManager.EnumCondition;
import com.fenvifen.skf.model.lubricator.LubricatorManager;
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.results.ResultsManager;

import org.junit.Test;

/** The Results screen: the lubricator settings tables and the bearing rules read by name. */
public class ResultsScreenTest extends AppTestBase {

	private static ResultsActivity results() {
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonResults);
		return next(calculate, ResultsActivity.class);
	}

	private static int image(ResultsActivity results) {
		// Returns the resource id that the settings image was created from, for comparison with
		// the drawable ids.
		return shadowOf(((ImageView) results.findViewById(R.id.settingsImage)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsTablesGiveTheLubricatorSetting() {
		// 2000 g every 17 590 h, 24 h a day: 2.73 g/day, 3.03 ml/day
		dimensions(900, 1000, 400);
		speedAndTemperature(100, 25);
		ResultsActivity results = results();
		assertEquals("1 month", text(results, R.id.settingsText));
		assertEquals(R.drawable.dsx, image(results));
		assertTrue(text(results, R.id.settingsWarning2).contains("above what the LAGD 60 can give"));

		LubricatorType[] lubricators = LubricatorManager.getLubricatorTypeCollection();
		lubricators[3].choose();
		results = results();
		assertEquals("2 months", text(results, R.id.settingsText));
		assertEquals(R.drawable.lage_2, image(results));

		lubricators[4].choose();
		assertEquals("Dispense volume: 3.00 ml/day", text(results(), R.id.settingsText));

		lubricators[5].getSubCollection()[1].getSubCollection()[2].choose();
		// The expected pause is the corrected interval divided by 5 and by the 2000 g quantity
		// expressed in ml at 0.9 g per ml.
		double pause = ResultsManager.calculateResults().getCorrectedRelubricationInterval() / 5 / (2000 / 0.9);
		assertEquals(String.format("tCo=2.33 min\ntPa=%.2f hs", pause), text(results(), R.id.settingsText));
	}

	@Test
	public void fullComplementCylindricalRollerBearingGetsATenthOfTheInterval() {
		BearingType crb = BearingManager.getBearingTypeCollection()[3];
		crb.getSubCollection()[0].getSubCollection()[3].choose();
		choose(EnumCondition.Load, "High");
		speedAndTemperature(200, 25);
		// For this bearing the expected exponent takes the speed times 4. The High load factor of
		// 0.35 and a tenth of the interval then follow, truncated to whole hours.
		double interval = 30000 * Math.exp(-5.62e-6 * 70 * 200 * 4.0);
		assertEquals((int) (interval * 0.35 / 10) + " h", text(results(), R.id.valCorrectedInterval));
	}

	@Test
	public void series241WarnsOfOilLubricationAtModerateLoad() {
		// Chain 5, 0, 2 is the same bearing series that RulesTest checks by name. At 1000 r/min
		// the oil warning appears with Moderate load but not with Low.
		BearingManager.getBearingTypeCollection()[5].getSubCollection()[0].getSubCollection()[2].choose();
		speedAndTemperature(1000, 25);
		choose(EnumCondition.Load, "Moderate");
		assertTrue(text(results(), R.id.settingsWarning1).contains("For higher speeds oil lubrication is recommended"));
		choose(EnumCondition.Load, "Low");
		assertFalse(text(results(), R.id.settingsWarning1).contains("oil lubrication"));
	}
}
