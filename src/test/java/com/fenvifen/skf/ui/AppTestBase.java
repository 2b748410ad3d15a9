/*
 * Gives every screen test a common start and a set of small helpers. Before each test it resets
 * the managers' static choices and the calculate screen's static pane visibility to the first-run
 * values. The helpers drive screens as a user would: they read the intent that a screen started,
 * build the next activity from that intent, and hand results back by hand, because the test host
 * does not pass results between built activities on its own.
 */
package com.fenvifen.skf.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.model.UnitSystem;
import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.conditions.ConditionValue;
import com.fenvifen.skf.model.conditions.ConditionsManager;
import com.fenvifen.skf.model.conditions.ConditionsManager.EnumCondition;
import com.fenvifen.skf.model.grease.GreaseManager;
import com.fenvifen.skf.model.lubricator.LubricatorManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The managers keep static state across tests: each test starts from the app's first choices.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Indexed by EnumCondition ordinal, so the order must follow the enum's declaration order,
	 * with one entry per value, or the loop below picks wrong names or throws.
	 */
	private static final String[] FIRST_CHOICES = {"24", "Moderate", "Moderate", "Low", "No", "Horizontal", "From the side", "No"};

	@Before
	public void firstChoices() {
		UnitSystem.setUnitSystem(UnitSystem.Type.Metric);
		BearingManager.getBearingTypeCollection()[0].choose();
		GreaseManager.getGreaseTypeCollection()[0].choose();
		LubricatorManager.getLubricatorTypeCollection()[0].choose();
		speedAndTemperature(1800, 25);
		for (EnumCondition condition : EnumCondition.values())
			choose(condition, FIRST_CHOICES[condition.ordinal()]);
		// The chosen pane is held in static fields, so without this reset a test would open on
		// whatever pane the previous test left.
		CalculateActivity.bearingDataVisibility = View.VISIBLE;
		CalculateActivity.conditionsVisibility = View.GONE;
		CalculateActivity.relubricationVisibility = View.GONE;
	}

	protected static void speedAndTemperature(double speed, double temperature) {
		ConditionsManager.setOpSpeedValue(new ConditionsManager.OpSpeedValue(speed));
		ConditionsManager.setAmbientTemperatureValue(new ConditionsManager.AmbientTemperatureValue(temperature));
	}

	protected static void dimensions(double d, double outside, double width) {
		BearingManager.setBearingInnerDiameterValue(new BearingManager.DimensionValue(d));
		BearingManager.setBearingOuterDiameterValue(new BearingManager.DimensionValue(outside));
		BearingManager.setBearingWidthValue(new BearingManager.DimensionValue(width));
	}

	protected static void choose(EnumCondition condition, String name) {
		// A name that matches no value chooses nothing and keeps the earlier choice.
		for (ConditionValue value : ConditionsManager.getConditionValueCollection(condition))
			if (value.getInfo().getName().equals(name)) value.choose();
	}

	/** Calculate as reached after the terms, with the first-run Settings already shown. */
	static CalculateActivity calculate() {
		// The first start of Calculate launches Settings. Taking that intent here keeps a later
		// next call from finding it instead of the screen it expects.
		CalculateActivity calculate = Robolectric.buildActivity(CalculateActivity.class).setup().get();
		shadowOf(calculate).getNextStartedActivity();
		return calculate;
	}

	/** Opens the screen that the last action of from started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the last started screen is of another type. If nothing was started, the
		// null intent throws instead.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result of a closed screen back to the screen that started it. */
	static void back(Activity to, Activity from) {
		// Passes the result code and data that the closed screen set, with its own intent as the
		// request, so the opener's result handling runs as if that screen had closed.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	static View row(Activity list, int index) {
		// Rows are the children of the vgrList group, in list order.
		return ((ViewGroup) list.findViewById(com.fenvifen.skf.R.id.vgrList)).getChildAt(index);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}
}
