/*
 * Walks each user task through the real screens in the test host. A test builds the first
 * activity, clicks or types into its views, opens each started screen with next and hands results
 * back with back. It then checks the shown texts and the manager state that the screens wrote.
 * Choices live in static manager fields and stored settings, so screens share state with each
 * other and the model, and most tests begin from calculate, which has already taken the first-run
 * Settings launch.
 */
package com.fenvifen.skf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.UnitSystem;
import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.grease.GreaseManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** One test a job, each through the screens as the user goes. */
public class JobsTest extends AppTestBase {

	@Test
	public void termsTabsAgreeAndLaterStarts() {
		// The terms tab shows first. Each tab button swaps the text in the same view, and pressing
		// one unchecks the others.
		LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
		assertTrue(text(legal, R.id.contexttextView).startsWith("Terms and conditions"));
		click(legal, R.id.buttonPrivacyPolicy);
		assertTrue(text(legal, R.id.contexttextView).startsWith("Privacy policy"));
		assertFalse(((ToggleButton) legal.findViewById(R.id.buttonTermsConditions)).isChecked());
		click(legal, R.id.buttonOwnership);
		assertTrue(text(legal, R.id.contexttextView).startsWith("Ownership"));
		// Agreeing starts Calculate and finishes the terms screen.
		click(legal, R.id.agreeButton);
		next(legal, CalculateActivity.class);
		assertTrue(legal.isFinishing());

		// Once the user has agreed, a later start shows no terms: it finishes during setup and
		// goes straight to Calculate, so the agreement outlives the first activity.
		LegalInformationActivity later = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
		assertNull(later.findViewById(R.id.contexttextView));
		assertTrue(later.isFinishing());
		next(later, CalculateActivity.class);
	}

	@Test
	public void firstStartOfCalculateOpensSettingsOnceAndFollowsItsUnits() {
		// With no terms step here, this first start of Calculate is the one that launches
		// Settings.
		CalculateActivity first = Robolectric.buildActivity(CalculateActivity.class).setup().get();
		// Android hands a result back only to a screen started with a request code of 0 or more.
		assertTrue(shadowOf(first).getNextStartedActivityForResult().requestCode >= 0);
		SettingsActivity settings = next(first, SettingsActivity.class);
		click(settings, R.id.ddlUnits);
		ListSelectorActivity units = next(settings, ListSelectorActivity.class);
		// Item 1 of the units list is Imperial, as the checks below show.
		shadowOf((ListView) units.findViewById(R.id.list)).performItemClick(1);
		// Results go back in the order the screens close: the units list to Settings, then
		// Settings to Calculate, which then redraws its fields in inches.
		back(settings, units);
		back(first, settings);
		assertTrue(text(first, R.id.varBoreDiameter).endsWith("[in]"));
		// The default 50, 90 and 20 mm divided by 25.4 and shown with two decimals give 1.97, 3.54
		// and 0.79 in.
		assertEquals("1.97", text(first, R.id.valBoreDiameter));
		assertEquals("3.54", text(first, R.id.valOutsideDiameter));
		assertEquals("0.79", text(first, R.id.valBearingWidth));
		click(first, R.id.buttonResults);
		next(first, ResultsActivity.class);
		// Results reads the shown 1.97 in back, which is about 50.04 mm, so the stored bore stays
		// within 0.1 of 50.
		assertEquals(50, BearingManager.getBearingDimensionValues().innerDiameterValue.getMetricValue(), 0.1);
		// A second start opens no Settings, so the first-run step has been recorded.
		CalculateActivity second = Robolectric.buildActivity(CalculateActivity.class).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void bearingDataPanesLimitsBadTextAndImperialInput() {
		CalculateActivity calculate = calculate();
		// Metric lengths show as whole numbers.
		assertEquals("50", text(calculate, R.id.valBoreDiameter));
		assertEquals("90", text(calculate, R.id.valOutsideDiameter));
		assertEquals("20", text(calculate, R.id.valBearingWidth));
		click(calculate, R.id.buttonConditions);
		assertEquals(View.GONE, calculate.findViewById(R.id.layoutBearingData).getVisibility());
		assertEquals(View.VISIBLE, calculate.findViewById(R.id.layoutConditions).getVisibility());
		assertTrue(((ToggleButton) calculate.findViewById(R.id.buttonConditions)).isChecked());
		click(calculate, R.id.buttonRelubrication);
		assertEquals(View.VISIBLE, calculate.findViewById(R.id.layoutRelubrication).getVisibility());
		// a rotation recreates the screen on the chosen pane
		ActivityController<CalculateActivity> rotated = Robolectric.buildActivity(CalculateActivity.class).setup().recreate();
		assertEquals(View.VISIBLE, rotated.get().findViewById(R.id.layoutRelubrication).getVisibility());
		click(calculate, R.id.buttonBearingData);

		type(calculate, R.id.valBoreDiameter, "40");
		type(calculate, R.id.valOutsideDiameter, "80");
		type(calculate, R.id.valBearingWidth, "18");
		click(calculate, R.id.buttonBearingType);
		// Text typed before leaving for the bearing type screen is still in the fields after that
		// screen's result comes back.
		back(calculate, next(calculate, BearingType1Activity.class));
		assertEquals("40", text(calculate, R.id.valBoreDiameter));
		assertEquals("80", text(calculate, R.id.valOutsideDiameter));
		assertEquals("18", text(calculate, R.id.valBearingWidth));

		type(calculate, R.id.valBoreDiameter, "2000");
		type(calculate, R.id.valOutsideDiameter, "");
		type(calculate, R.id.valBearingWidth, "1");
		// Submitting clamps the bore to 1000, keeps the previous outside diameter for empty text,
		// raises the width to 3, and writes the kept values back into the fields.
		click(calculate, R.id.buttonResults);
		assertEquals("1000", text(calculate, R.id.valBoreDiameter));
		assertEquals("80", text(calculate, R.id.valOutsideDiameter));
		assertEquals("3", text(calculate, R.id.valBearingWidth));

		UnitSystem.setUnitSystem(UnitSystem.Type.Imperial);
		// Imperial fields take inches: 2 in is stored as 50.8 mm and shown back with one decimal.
		CalculateActivity imperial = calculate();
		assertTrue(text(imperial, R.id.varBoreDiameter).endsWith("[in]"));
		type(imperial, R.id.valBoreDiameter, "2");
		click(imperial, R.id.buttonResults);
		assertEquals(50.8, BearingManager.getBearingDimensionValues().innerDiameterValue.getMetricValue(), 1e-9);
		assertEquals("2.0", text(imperial, R.id.valBoreDiameter));
	}

	@Test
	public void bearingTypeThreeLevels() {
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonBearingType);
		BearingType1Activity level1 = next(calculate, BearingType1Activity.class);
		// Rows 3, then 1, then 0 lead to the non-locating entry. Each level closes after its
		// choice, and the result travels back one level at a time.
		row(level1, 3).performClick();
		BearingType2Activity level2 = next(level1, BearingType2Activity.class);
		row(level2, 1).performClick();
		BearingType3Activity level3 = next(level2, BearingType3Activity.class);
		row(level3, 0).performClick();
		back(level2, level3);
		back(level1, level2);
		// Level 1 finishes once level 2 hands it the result.
		assertTrue(level1.isFinishing());
		back(calculate, level1);
		assertEquals("Cylindrical roller bearings", text(calculate, R.id.valBeringType));
		assertEquals("Non-locating", BearingManager.getBearingTypeChoice().getSubchoice().getSubchoice().getType().getInfo().getName());
	}

	@Test
	public void conditionsClampedListsAndW33Groove() {
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonConditions);
		type(calculate, R.id.valOpSpeed, "60000");
		type(calculate, R.id.valAmbientTemperature, "-150");
		// The two arrays pair each condition button with its screen header by position, so they
		// must stay in step.
		int[] buttons = {R.id.buttonOpHoursDay, R.id.buttonOpTemperature, R.id.buttonContaminationMoiture, R.id.buttonLoad,
				R.id.buttonShockLoad, R.id.buttonShaftOrientation, R.id.buttonReplenishment, R.id.buttonRotatingOuterRing};
		int[] headers = {R.string.varOpHoursDay, R.string.varOpTemperature, R.string.varContaminationMoisture, R.string.varLoad,
				R.string.varShockLoad, R.string.varShaftOrientation, R.string.varReplenishment, R.string.varRotatingOuterRing};
		for (int i = 0; i < buttons.length; i++) {
			// Each condition screen opens while the typed speed and temperature are still raw;
			// after the loop, Calculate shows them clamped to 50000 and −100.
			click(calculate, buttons[i]);
			assertEquals(calculate.getString(headers[i]), text(next(calculate, ConditionActivity.class), R.id.txtHeader));
		}
		assertEquals("50000", text(calculate, R.id.valOpSpeed));
		assertEquals("-100", text(calculate, R.id.valAmbientTemperature));

		click(calculate, R.id.buttonLoad);
		ConditionActivity load = next(calculate, ConditionActivity.class);
		// Row 2 is the High load.
		row(load, 2).performClick();
		back(calculate, load);
		assertEquals("High", text(calculate, R.id.valLoad));

		click(calculate, R.id.buttonReplenishment);
		ConditionActivity replenishment = next(calculate, ConditionActivity.class);
		// performClick returns false because the grey groove row takes no click while the first
		// bearing is chosen.
		assertFalse(row(replenishment, 1).performClick());
		assertEquals(Color.GRAY, ((TextView) row(replenishment, 1).findViewById(R.id.txtItemName)).getCurrentTextColor());
		// Choosing bearing 1 in the model makes the groove row choosable once the list is opened
		// again.
		BearingManager.getBearingTypeCollection()[1].choose();
		click(calculate, R.id.buttonReplenishment);
		replenishment = next(calculate, ConditionActivity.class);
		row(replenishment, 1).performClick();
		back(calculate, replenishment);
		assertEquals("Through W33 groove", text(calculate, R.id.valReplenishment));
	}

	@Test
	public void greaseListGreyedChosenAndData() {
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonGreaseType);
		GreaseActivity greases = next(calculate, GreaseActivity.class);
		// Grease 3 is drawn grey, matching the model filter that marks it inactive under the first
		// choices.
		TextView lgem2 = (TextView) row(greases, 3).findViewById(R.id.txtItemText);
		assertEquals("LGEM 2", lgem2.getText().toString());
		assertEquals(Color.GRAY, lgem2.getCurrentTextColor());
		assertFalse(row(greases, 3).performClick());
		// The info icon still opens the data of a greyed grease.
		row(greases, 3).findViewById(R.id.imgItemInfo).performClick();
		GreaseDataActivity data = next(greases, GreaseDataActivity.class);
		assertEquals("LGEM 2", text(data, R.id.txtHeader));
		assertEquals(14, ((ViewGroup) data.findViewById(R.id.vgrList)).getChildCount());
		// A long click opens a dialog, and its first item opens that grease's data.
		row(greases, 4).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("LGWA 2", text(next(greases, GreaseDataActivity.class), R.id.txtHeader));

		// Choosing grease 4 closes the list, and Calculate shows its name.
		row(greases, 4).performClick();
		back(calculate, greases);
		assertEquals("LGWA 2", text(calculate, R.id.valGrease));
	}

	@Test
	public void lubricatorListPowerSupplyOutletsAndDispenseData() {
		// At 55 degrees ambient the model filters out lubricator 4, so its row is grey and takes
		// no click.
		speedAndTemperature(1800, 55);
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonLubricatorType);
		LubricatorActivity lubricators = next(calculate, LubricatorActivity.class);
		assertEquals(Color.GRAY, ((TextView) row(lubricators, 4).findViewById(R.id.txtItemText)).getCurrentTextColor());
		assertFalse(row(lubricators, 4).performClick());
		row(lubricators, 5).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		DispenseRateActivity data = next(lubricators, DispenseRateActivity.class);
		assertEquals("LAGD 1000", text(data, R.id.txtHeader));
		assertEquals(10, ((ViewGroup) data.findViewById(R.id.vgrList)).getChildCount());

		// Row 5 has power supply choices, so clicking it opens that screen instead of closing the
		// list.
		row(lubricators, 5).performClick();
		BatteryTypeActivity supply = next(lubricators, BatteryTypeActivity.class);
		// Row 3 is the outlet group, hidden until row 2 is picked; its third child gives the "AC
		// 14" suffix in the lubricator text.
		ViewGroup acOutlets = (ViewGroup) row(supply, 3);
		assertEquals(View.GONE, acOutlets.getVisibility());
		row(supply, 2).performClick();
		assertEquals(View.VISIBLE, acOutlets.getVisibility());
		acOutlets.getChildAt(2).performClick();
		back(lubricators, supply);
		back(calculate, lubricators);
		assertEquals("LAGD 1000 (AC 14)", text(calculate, R.id.valLubricator));
	}

	@Test
	public void resultsFiguresSettingAndSpeedWarning() {
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonResults);
		ResultsActivity results = next(calculate, ResultsActivity.class);
		// The shown hours are truncated to whole hours, not rounded, which is why the expected
		// text casts to int.
		double interval = 30000 * Math.exp(-5.62e-6 * 70 * 1800);
		assertEquals("LAGD 60", text(results, R.id.valResult));
		assertEquals((int) interval + " h", text(results, R.id.valRelubInterval));
		assertEquals((int) interval + " h", text(results, R.id.valCorrectedInterval));
		assertEquals("9.00 g", text(results, R.id.valGreaseQuantity));
		assertEquals(String.format("%.2f g/day", 9 / interval * 24), text(results, R.id.valFeedRate));
		// About 0.0146 g/day falls in lubricator 0's 12-month row, which also selects the matching
		// image.
		assertEquals("12 months", text(results, R.id.settingsText));
		assertEquals(R.drawable.ds12, shadowOf(((android.widget.ImageView) results.findViewById(R.id.settingsImage)).getDrawable()).getCreatedFromResId());
		assertTrue(text(results, R.id.settingsWarning1).startsWith("In case of ingress of contamination"));

		// At 8000 r/min, dm 70 × 8000 = 560000. The figures and settings groups are then hidden,
		// and only the warnings show, ending with the speed warning.
		type(calculate, R.id.valOpSpeed, "8000");
		click(calculate, R.id.buttonResults);
		results = next(calculate, ResultsActivity.class);
		assertEquals(View.GONE, results.findViewById(R.id.vgrResults).getVisibility());
		assertEquals(View.GONE, results.findViewById(R.id.vgrSettings).getVisibility());
		String warnings = text(results, R.id.settingsWarning1);
		assertTrue(warnings.startsWith("In case of ingress of contamination"));
		assertTrue(warnings.endsWith("(SKF GC6000, page 239)"));
	}

	@Test
	public void settingsFromResultsMenuUnitsLanguageVersionAndLegal() {
		CalculateActivity calculate = calculate();
		click(calculate, R.id.buttonResults);
		ResultsActivity results = next(calculate, ResultsActivity.class);
		// Settings here is reached from the Results menu, not from the first-run launch.
		shadowOf(results).clickMenuItem(R.id.menu_settings);
		SettingsActivity settings = next(results, SettingsActivity.class);
		assertEquals("Version 1.0.1", text(settings, R.id.VersionLabel));
		assertEquals("English", text(settings, R.id.LanguageDescription));
		click(settings, R.id.Language);
		ListSelectorActivity languages = next(settings, ListSelectorActivity.class);
		// The language list holds a single entry.
		assertEquals(1, ((ListView) languages.findViewById(R.id.list)).getCount());

		click(settings, R.id.ddlUnits);
		ListSelectorActivity units = next(settings, ListSelectorActivity.class);
		assertEquals("Unit system", text(units, R.id.headerLabel));
		shadowOf((ListView) units.findViewById(R.id.list)).performItemClick(1);
		back(settings, units);
		assertEquals("Imperial", text(settings, R.id.UnitSystemDescription));
		back(results, settings);
		// Back on Results, the 9 g quantity shows in ounces: 9 / 28.3495231 ≈ 0.32 oz.
		assertEquals(String.format("%.2f oz", 9 / 28.3495231), text(results, R.id.valGreaseQuantity));
		// After InitSettings the unit system is still Imperial, so the choice made in the list is
		// stored.
		UnitSystem.InitSettings();
		assertEquals(UnitSystem.Type.Imperial, UnitSystem.getUnitSystem());

		click(settings, R.id.legalInformation);
		LegalInformationActivity legal = next(settings, LegalInformationActivity.class);
		// Opened from Settings, the terms show without the agree area.
		assertEquals(View.GONE, legal.findViewById(R.id.agreeArea).getVisibility());
	}
}
