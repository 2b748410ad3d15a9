/*
 * Drives the input screen for a bearing relubrication calculation, split into three panes (bearing
 * data, operating conditions, relubrication) with one shown at a time. The pane is chosen by three
 * toggle buttons and remembered in static visibility fields. Typed dimensions, speed and ambient
 * temperature are parsed, converted to metric when the unit system is not metric, and stored in
 * the static managers whenever editing ends, focus leaves, a picker opens, a menu item is chosen
 * or results are requested. Picker activities get their data through static fields set just before
 * launch, and onActivityResult rebuilds all three panes from the managers on return.
 */
package com.fenvifen.skf.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ToggleButton;

import com.fenvifen.skf.R;
import com.fenvifen.skf.SkfApplication;
import com.fenvifen.skf.model.UnitSystem;
import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.conditions.ConditionsManager;
import com.fenvifen.skf.model.grease.GreaseManager;
import com.fenvifen.skf.model.lubricator.LubricatorManager;
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.lubricator.LubricatorTypeChoice;

public class CalculateActivity extends BaseActivity {

	/**
	 * View references bound by the config methods, and bound again on each onActivityResult when
	 * those methods rerun.
	 */
	EditText valBoreDiameter;
	EditText valOutsideDiameter;
	EditText valBearingWidth;
	EditText valOpSpeed;
	EditText valAmbientTemperature;
	ToggleButton btBearingData;
	ToggleButton btConditions;
	ToggleButton btRelubrication;
	Button btShowResults;
	View btBearingType;
	View btOpHoursDay;
	View btOpTemperature;
	View btContaminationMoisture;
	View btLoad;
	View btShockLoad;
	View btShaftOrientation;
	View btReplenishment;
	View btRotatingOuterRing;
	View btGreaseType;
	View btLubricatorType;
	View ltBearingData;
	View ltConditions;
	View ltRelubrication;
	TextView valBearingType;
	TextView valOpHoursDay;
	TextView valOpTemperature;
	TextView valContaminationMoisture;
	TextView valLoad;
	TextView valShockLoad;
	TextView valShaftOrientation;
	TextView valReplenishment;
	TextView valRotatingOuterRing;
	TextView valLubricatorType;
	TextView valGreaseType;
	TextView varBoreDiameter;
	TextView varOutsideDiameter;
	TextView varAmbientTemperature;
	TextView varBearingWidth;
	View itemLubricator;
	ImageView imgLubricator;
	View itemBearingType;
	ImageView imgBearingType;

	/**
	 * Static, so the shown pane survives the activity being recreated within the same process. The
	 * click handlers always set exactly one of the three to VISIBLE and the other two to GONE, and
	 * the initial values follow the same rule.
	 */
	static int bearingDataVisibility = View.VISIBLE;
	static int conditionsVisibility = View.GONE;
	static int relubricationVisibility = View.GONE;

	/**
	 * Keeps a toggle's checked state in step with its pane and marks it by text colour: near-white
	 * when checked, black otherwise.
	 */
	private void applyNavButton(ToggleButton navButton, boolean isChecked) {
		navButton.setChecked(isChecked);
		if (isChecked) {
			navButton.setTextColor(Color.rgb(250, 250, 250));
		} else {
			navButton.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Pushes the three static visibilities onto the pane layouts and their toggles, so a toggle is
	 * checked only when its pane is VISIBLE.
	 */
	private void applyNavigation() {
		ltBearingData.setVisibility(bearingDataVisibility);
		ltConditions.setVisibility(conditionsVisibility);
		ltRelubrication.setVisibility(relubricationVisibility);
		applyNavButton(btBearingData, (bearingDataVisibility == View.VISIBLE));
		applyNavButton(btConditions, (conditionsVisibility == View.VISIBLE));
		applyNavButton(btRelubrication, (relubricationVisibility == View.VISIBLE));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout
		super.onCreate(savedInstanceState);
		// The layout must be set before uiConfig, because every config method finds its views with
		// findViewById.
		setContentView(R.layout.calculate);
		uiConfig();
	}

	/**
	 * Settings opens over this screen only on the first start after install, as decided by
	 * checkFirstRun. It opens for a result, so onActivityResult reloads the panes in the chosen units.
	 */
	@Override
	protected void onStart() {
		// checkFirstRun writes its flag before Settings opens, so the onStart that follows the
		// return from Settings finds the key and does not open it again.
		super.onStart();
		if (checkFirstRun())
			startActivityForResult(new Intent(SkfApplication.getContext(), SettingsActivity.class), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A rotation or other configuration change recreates the activity, so the process is kept
		// alive in that case only.
		if (isChangingConfigurations())
			return;
		// Any other destruction ends the whole process, so the next launch starts with fresh
		// static manager values and pane visibilities.
		System.runFinalizersOnExit(true);
		System.exit(0);
	}

	/**
	 * Navigation is set up first, but its click handlers call forceHideKeyboards on EditTexts that
	 * are bound later by configBearingData and configConditions. This works only because clicks
	 * cannot arrive before uiConfig returns.
	 */
	private void uiConfig() {
		// Init top-level components
		configLocalLayoutsNavigation();

		// Init local components
		configBearingData();
		configConditions();
		configRelubrication();
	}

	/**
	 * Returns true only when the "flgFirstRun" key is absent from the preferences file named by
	 * the app_pref string. Only the key's presence matters, not the stored false value, so after
	 * the first call every later call returns false.
	 */
	private boolean checkFirstRun() {
		boolean res = false;
		SharedPreferences settings = getSharedPreferences(getResources().getText(R.string.app_pref).toString(),
				Context.MODE_PRIVATE);
		if (!settings.contains("flgFirstRun")) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("flgFirstRun", false);
			// commit writes synchronously, so the key exists before Settings opens and before any
			// later onStart reads it.
			editor.commit();
			res = true;
		}
		return res;
	}

	/**
	 * Asks the input method manager to close the soft keyboard for the window that holds the given
	 * field. The flags value 0 requests a plain hide.
	 */
	private void hideKeyboard(EditText editField) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editField.getApplicationWindowToken(), 0);
	}

	/**
	 * Run before switching panes or opening results, so a keyboard opened for a field in the pane
	 * being hidden does not stay on screen.
	 */
	private void forceHideKeyboards() {
		hideKeyboard(valBoreDiameter);
		hideKeyboard(valOutsideDiameter);
		hideKeyboard(valBearingWidth);
		hideKeyboard(valOpSpeed);
		hideKeyboard(valAmbientTemperature);
	}

	private void configLocalLayoutsNavigation() {
		// Bind local objects
		btBearingData = (ToggleButton) findViewById(R.id.buttonBearingData);
		btConditions = (ToggleButton) findViewById(R.id.buttonConditions);
		btRelubrication = (ToggleButton) findViewById(R.id.buttonRelubrication);

		ltBearingData = findViewById(R.id.layoutBearingData);
		ltConditions = findViewById(R.id.layoutConditions);
		ltRelubrication = findViewById(R.id.layoutRelubrication);

		// Applies the remembered static visibilities right after binding, so a recreated activity
		// reopens on the pane last chosen.
		applyNavigation();

		btShowResults = (Button) findViewById(R.id.buttonResults);

		// Listen events for changes in local layouts
		btBearingData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				forceHideKeyboards();
				bearingDataVisibility = View.VISIBLE;
				conditionsVisibility = View.GONE;
				relubricationVisibility = View.GONE;
				applyNavigation();
			}
		});

		btConditions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				forceHideKeyboards();
				bearingDataVisibility = View.GONE;
				conditionsVisibility = View.VISIBLE;
				relubricationVisibility = View.GONE;
				applyNavigation();
			}
		});

		btRelubrication.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				forceHideKeyboards();
				bearingDataVisibility = View.GONE;
				conditionsVisibility = View.GONE;
				relubricationVisibility = View.VISIBLE;
				applyNavigation();
			}
		});

		// Results are computed from the managers, so all five typed fields are committed before
		// ResultsActivity starts. A value still being edited would otherwise be left out.
		btShowResults.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				forceHideKeyboards();

				applyBearingInnerDiameter();
				applyBearingOuterDiameter();
				applyBearingWidth();
				applyOpSpeed();
				applyAmbientTemperature();

				startActivityForResult(new Intent(getApplicationContext(), ResultsActivity.class), 0);

			}
		});
	}

	/**
	 * Commits the bore field to the manager in metric, then rewrites the field from the stored
	 * value. oldValue is read before parsing so it can be restored on failure.
	 */
	private void applyBearingInnerDiameter() {
		double oldValue = BearingManager.getBearingDimensionValues().innerDiameterValue.getValue();
		try {
			// parseDouble throws NumberFormatException for empty text, a lone "-" or letters. For
			// example, clearing the field and leaving it puts the previously stored bore back into
			// the text.
			double newValue = Double.parseDouble(valBoreDiameter.getText().toString());
			// Stored dimensions are always metric, so an imperial entry is converted before it is
			// wrapped and stored.
			if (UnitSystem.getUnitSystem() != UnitSystem.Type.Metric) {
				newValue = UnitSystem.ImperialToMetric.convertLength(newValue);
			}
			BearingManager.DimensionValue value = new BearingManager.DimensionValue(newValue);
			BearingManager.setBearingInnerDiameterValue(value);
			// The text is rebuilt from value.getValue() rather than kept as typed, so the field
			// shows whatever the DimensionValue holds after construction.
			valBoreDiameter.setText(UnitSystem.lengthToString(value.getValue()));
		} catch (NumberFormatException e) {
			valBoreDiameter.setText(UnitSystem.lengthToString(oldValue));
		}
	}

	/**
	 * Same commit-or-restore steps as the bore diameter, applied to the outer diameter field.
	 */
	private void applyBearingOuterDiameter() {
		double oldValue = BearingManager.getBearingDimensionValues().outerDiameterValue.getValue();
		try {
			double newValue = Double.parseDouble(valOutsideDiameter.getText().toString());
			if (UnitSystem.getUnitSystem() != UnitSystem.Type.Metric) {
				newValue = UnitSystem.ImperialToMetric.convertLength(newValue);
			}
			BearingManager.DimensionValue value = new BearingManager.DimensionValue(newValue);
			BearingManager.setBearingOuterDiameterValue(value);
			valOutsideDiameter.setText(UnitSystem.lengthToString(value.getValue()));
		} catch (NumberFormatException e) {
			valOutsideDiameter.setText(UnitSystem.lengthToString(oldValue));
		}
	}

	/**
	 * Same commit-or-restore steps as the bore diameter, applied to the bearing width field.
	 */
	private void applyBearingWidth() {
		double oldValue = BearingManager.getBearingDimensionValues().widthValue.getValue();
		try {
			double newValue = Double.parseDouble(valBearingWidth.getText().toString());
			if (UnitSystem.getUnitSystem() != UnitSystem.Type.Metric) {
				newValue = UnitSystem.ImperialToMetric.convertLength(newValue);
			}
			BearingManager.DimensionValue value = new BearingManager.DimensionValue(newValue);
			BearingManager.setBearingWidthValue(value);
			valBearingWidth.setText(UnitSystem.lengthToString(value.getValue()));
		} catch (NumberFormatException e) {
			valBearingWidth.setText(UnitSystem.lengthToString(oldValue));
		}
	}

	/**
	 * Commits the operating speed with no unit conversion, since the same value is used in both
	 * unit systems.
	 */
	private void applyOpSpeed() {
		double oldValue = ConditionsManager.getConditionsValues().opSpeedValue.getValue();
		try {
			double newValue = Double.parseDouble(valOpSpeed.getText().toString());
			ConditionsManager.OpSpeedValue value = new ConditionsManager.OpSpeedValue(newValue);
			ConditionsManager.setOpSpeedValue(value);
			// The (int) cast truncates toward zero, so a stored 1500.7 is shown as "1500". The
			// stored value keeps whatever OpSpeedValue holds.
			valOpSpeed.setText(String.valueOf((int) (value.getValue())));
		} catch (NumberFormatException e) {
			valOpSpeed.setText(String.valueOf((int) (oldValue)));
		}
	}

	/**
	 * Temperature is stored in metric but shown in the selected unit, so the value passes through
	 * conversion on the way in and again on the way out.
	 */
	private void applyAmbientTemperature() {
		double oldValue = ConditionsManager.getConditionsValues().ambientTemperatureValue.getValue();
		// The field shows the temperature in the selected unit system
		if (UnitSystem.getUnitSystem() != UnitSystem.Type.Metric) {
			// The fallback is converted to the display unit before parsing is tried. A failed
			// parse in imperial mode then restores the field in the unit the user sees, not the
			// stored metric number.
			oldValue = UnitSystem.MetricToImperial.convertTemperature(oldValue);
		}
		try {
			double newValue = Double.parseDouble(valAmbientTemperature.getText().toString());
			if (UnitSystem.getUnitSystem() != UnitSystem.Type.Metric) {
				newValue = UnitSystem.ImperialToMetric.convertTemperature(newValue);
			}
			ConditionsManager.AmbientTemperatureValue value = new ConditionsManager.AmbientTemperatureValue(newValue);
			ConditionsManager.setAmbientTemperatureValue(value);
			double shownValue = value.getValue();
			if (UnitSystem.getUnitSystem() != UnitSystem.Type.Metric) {
				shownValue = UnitSystem.MetricToImperial.convertTemperature(shownValue);
			}
			// Converted back for display and truncated toward zero, so a shown value of -3.9
			// appears as "-3".
			valAmbientTemperature.setText(String.valueOf((int) (shownValue)));
		} catch (NumberFormatException e) {
			valAmbientTemperature.setText(String.valueOf((int) (oldValue)));
		}
	}

	private void configBearingData() {
		// Bind local objects
		btBearingType = findViewById(R.id.buttonBearingType);
		// Handoff to BearingType1Activity goes through its static fields, which must be assigned
		// before startActivityForResult.
		btBearingType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dimensions are committed before leaving, so the refresh in onActivityResult
				// does not discard what was typed.
				applyBearingInnerDiameter();
				applyBearingOuterDiameter();
				applyBearingWidth();

				BearingType1Activity.bearingTypeCollection = BearingManager.getBearingTypeCollection();
				BearingType1Activity.bearingTypeChoice = BearingManager.getBearingTypeChoice();
				startActivityForResult(new Intent(getApplicationContext(), BearingType1Activity.class), 0);
			}
		});

		valBearingType = (TextView) findViewById(R.id.valBeringType);
		valBearingType.setText(BearingManager.getBearingTypeChoice().getType().getInfo().getName());

		varBoreDiameter = (TextView) findViewById(R.id.varBoreDiameter);
		varOutsideDiameter = (TextView) findViewById(R.id.varOutsideDiameter);
		varBearingWidth = (TextView) findViewById(R.id.varBearingWidth);

		String unitSystem;
		if (UnitSystem.getUnitSystem() == UnitSystem.Type.Metric) {
			// The same unit suffix is appended to all three dimension labels, in brackets.
			unitSystem = " [" + getString(R.string.unit_system_mm) + "]";
		} else {
			unitSystem = " [" + getString(R.string.unit_system_inch) + "]";
		}
		varBoreDiameter.setText(getString(R.string.varBoreDiameter) + unitSystem);
		varOutsideDiameter.setText(getString(R.string.varOutsideDiameter) + unitSystem);
		varBearingWidth.setText(getString(R.string.varBearingWidth) + unitSystem);

		valBoreDiameter = (EditText) findViewById(R.id.valBoreDiameter);
		valOutsideDiameter = (EditText) findViewById(R.id.valOutsideDiameter);
		valBearingWidth = (EditText) findViewById(R.id.valBearingWidth);

		double d_inner = BearingManager.getBearingDimensionValues().innerDiameterValue.getValue();
		double d_outer = BearingManager.getBearingDimensionValues().outerDiameterValue.getValue();
		double d_width = BearingManager.getBearingDimensionValues().widthValue.getValue();

		valBoreDiameter.setText(UnitSystem.lengthToString(d_inner));
		valOutsideDiameter.setText(UnitSystem.lengthToString(d_outer));
		valBearingWidth.setText(UnitSystem.lengthToString(d_width));

		// The decimal flag is added only for Imperial, so in metric the keyboard allows whole
		// numbers only.
		int inputType = InputType.TYPE_CLASS_NUMBER;
		if (UnitSystem.getUnitSystem() == UnitSystem.Type.Imperial)
			inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
		valBoreDiameter.setInputType(inputType);
		valOutsideDiameter.setInputType(inputType);
		valBearingWidth.setInputType(inputType);

		// Returning false lets the editor's default action still run after the value is committed.
		valBoreDiameter.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				applyBearingInnerDiameter();
				return false;
			}
		});

		// Losing focus also commits, which covers leaving the field by tapping elsewhere instead
		// of pressing the editor action.
		valBoreDiameter.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
					applyBearingInnerDiameter();
			}
		});

		valOutsideDiameter.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				applyBearingOuterDiameter();
				return false;
			}
		});

		valOutsideDiameter.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
					applyBearingOuterDiameter();
			}
		});

		valBearingWidth.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				applyBearingWidth();
				return false;
			}
		});

		valBearingWidth.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
					applyBearingWidth();
			}
		});

	}

	private void configConditions() {

		// Bind local objects
		btOpHoursDay = findViewById(R.id.buttonOpHoursDay);
		// Each condition button commits the speed and temperature fields first. onActivityResult
		// rebuilds this pane from the managers, so uncommitted text would otherwise be replaced on
		// return.
		btOpHoursDay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				// ConditionActivity is one shared picker, and which condition it edits is set
				// entirely by these three static fields. They must all refer to the same
				// EnumCondition before launch.
				ConditionActivity.headerResourceId = R.string.varOpHoursDay;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.OpHoursDay);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.OpHoursDay);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class), 0);
			}
		});

		valOpHoursDay = (TextView) findViewById(R.id.valOpHoursDay);
		// Each condition row shows the name of its current choice, read again from
		// ConditionsManager every time this method runs.
		valOpHoursDay.setText(ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.OpHoursDay)
				.getValue().getInfo().getName());

		btOpTemperature = findViewById(R.id.buttonOpTemperature);
		btOpTemperature.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varOpTemperature;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.OpTemperature);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.OpTemperature);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class), 0);
			}
		});

		valOpTemperature = (TextView) findViewById(R.id.valOpTemperature);
		valOpTemperature.setText(ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.OpTemperature)
				.getValue().getInfo().getName());

		btContaminationMoisture = findViewById(R.id.buttonContaminationMoiture);
		btContaminationMoisture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varContaminationMoisture;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.ContaminationMoisture);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.ContaminationMoisture);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class), 0);
			}
		});
		valContaminationMoisture = (TextView) findViewById(R.id.valContaminationMoisture);
		valContaminationMoisture.setText(ConditionsManager
				.getConditionValueChoice(ConditionsManager.EnumCondition.ContaminationMoisture).getValue().getInfo()
				.getName());

		btLoad = findViewById(R.id.buttonLoad);
		btLoad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varLoad;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.Load);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.Load);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class), 0);
			}
		});

		valLoad = (TextView) findViewById(R.id.valLoad);
		valLoad.setText(ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.Load).getValue()
				.getInfo().getName());

		btShockLoad = findViewById(R.id.buttonShockLoad);
		btShockLoad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varShockLoad;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.ShockLoad);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.ShockLoad);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class),
						0);
			}
		});
		valShockLoad = (TextView) findViewById(R.id.valShockLoad);
		valShockLoad.setText(ConditionsManager.getConditionValueChoice(ConditionsManager.EnumCondition.ShockLoad)
				.getValue().getInfo().getName());

		btShaftOrientation = findViewById(R.id.buttonShaftOrientation);
		btShaftOrientation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varShaftOrientation;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.ShaftOrientation);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.ShaftOrientation);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class),
						0);
			}
		});
		valShaftOrientation = (TextView) findViewById(R.id.valShaftOrientation);
		valShaftOrientation.setText(ConditionsManager
				.getConditionValueChoice(ConditionsManager.EnumCondition.ShaftOrientation).getValue().getInfo()
				.getName());

		btReplenishment = findViewById(R.id.buttonReplenishment);
		btReplenishment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varReplenishment;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.Replenishment);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.Replenishment);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class),
						0);
			}
		});
		valReplenishment = (TextView) findViewById(R.id.valReplenishment);
		valReplenishment.setText(ConditionsManager
				.getConditionValueChoice(ConditionsManager.EnumCondition.Replenishment).getValue().getInfo().getName());

		btRotatingOuterRing = findViewById(R.id.buttonRotatingOuterRing);
		btRotatingOuterRing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				applyOpSpeed();
				applyAmbientTemperature();

				ConditionActivity.headerResourceId = R.string.varRotatingOuterRing;
				ConditionActivity.conditionValueCollection = ConditionsManager
						.getConditionValueCollection(ConditionsManager.EnumCondition.RotatingOuterRing);
				ConditionActivity.conditionValueChoice = ConditionsManager
						.getConditionValueChoice(ConditionsManager.EnumCondition.RotatingOuterRing);
				startActivityForResult(new Intent(getApplicationContext(), ConditionActivity.class),
						0);
			}
		});
		valRotatingOuterRing = (TextView) findViewById(R.id.valRotatingOuterRing);
		valRotatingOuterRing.setText(ConditionsManager
				.getConditionValueChoice(ConditionsManager.EnumCondition.RotatingOuterRing).getValue().getInfo()
				.getName());

		valOpSpeed = (EditText) findViewById(R.id.valOpSpeed);
		// Speed is shown truncated to an integer, and the input type allows digits only.
		valOpSpeed.setText(String.valueOf((int) ConditionsManager.getConditionsValues().opSpeedValue.getValue()));
		int inputType = InputType.TYPE_CLASS_NUMBER;
		valOpSpeed.setInputType(inputType);
		valOpSpeed.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				applyOpSpeed();
				return false;
			}
		});
		valOpSpeed.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					applyOpSpeed();
				}
			}
		});

		// Builds a suffix made of the degree sign and the unit name in brackets for the
		// temperature label.
		String unitSystem;
		if (UnitSystem.getUnitSystem() == UnitSystem.Type.Metric) {
			unitSystem = " [\u00B0" + getString(R.string.unit_system_celcius) + "]";
		} else {
			unitSystem = " [\u00B0" + getString(R.string.unit_system_fahrenheit) + "]";
		}
		varAmbientTemperature = (TextView) findViewById(R.id.varAmbientTemperature);
		varAmbientTemperature.setText(getString(R.string.varAmbientTemperature) + unitSystem);

		// The stored temperature is metric, so it is converted here for display when the unit
		// system is Imperial.
		double t = ConditionsManager.getConditionsValues().ambientTemperatureValue.getValue();
		if (UnitSystem.getUnitSystem() == UnitSystem.Type.Imperial) {
			t = UnitSystem.MetricToImperial.convertTemperature(t);
		}

		valAmbientTemperature = (EditText) findViewById(R.id.valAmbientTemperature);
		valAmbientTemperature.setText(String.valueOf((int) t));
		// The signed flag lets a negative ambient temperature be typed. There is no decimal flag,
		// so only whole degrees can be entered.
		inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
		valAmbientTemperature.setInputType(inputType);
		valAmbientTemperature.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				applyAmbientTemperature();
				return false;
			}
		});
		valAmbientTemperature.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					applyAmbientTemperature();
				}
			}
		});
	}

	private void configRelubrication() {

		// Bind local objects

		btGreaseType = findViewById(R.id.buttonGreaseType);
		btGreaseType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the grease collection is handed over before GreaseActivity starts.
				GreaseActivity.greaseTypeCollection = GreaseManager.getGreaseTypeCollection();
				startActivityForResult(new Intent(getApplicationContext(), GreaseActivity.class), 0);
			}
		});

		valGreaseType = (TextView) findViewById(R.id.valGrease);
		valGreaseType.setText(GreaseManager.getGreaseTypeChoice().getType().getInfo().getName());

		btLubricatorType = findViewById(R.id.buttonLubricatorType);
		btLubricatorType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the collection and the current choice are handed to LubricatorActivity
				// through its static fields before launch.
				LubricatorActivity.lubricatorTypeCollection = LubricatorManager.getLubricatorTypeCollection();
				LubricatorActivity.lubricatorTypeChoice = LubricatorManager.getLubricatorTypeChoice();
				startActivityForResult(new Intent(getApplicationContext(), LubricatorActivity.class), 0);
			}
		});

		// These stay null unless the lubricator choice has a subchoice (battery) and, below that,
		// a second-level subchoice (outlets).
		String batteryText = null;
		String outletText = null;

		valLubricatorType = (TextView) findViewById(R.id.valLubricator);
		LubricatorTypeChoice lubricatorTypeChoice = LubricatorManager.getLubricatorTypeChoice();
		// Walks up to two nested subchoice levels, checking each level and its type for null, and
		// collects the battery name and then the outlet name.
		if (lubricatorTypeChoice != null) {
			LubricatorTypeChoice batteryTypeChoice = lubricatorTypeChoice.getSubchoice();
			if (batteryTypeChoice != null) {
				LubricatorType batteryType = batteryTypeChoice.getType();
				if (batteryType != null)
					batteryText = batteryType.getInfo().getName();

				LubricatorTypeChoice batteryTypeSubChoice = batteryTypeChoice.getSubchoice();
				if (batteryTypeSubChoice != null) {
					LubricatorType outletType = batteryTypeSubChoice.getType();
					if (outletType != null)
						outletText = outletType.getInfo().getName();
				}
			}
		}

		String lubName = LubricatorManager.getLubricatorTypeChoice().getType().getInfo().getName();
		// The label becomes "Name (battery outlets)", or "Name (battery)" when there is no outlet
		// level.
		if (batteryText != null || outletText != null) {
			lubName += " (" + batteryText;
			if (outletText != null)
				lubName += " " + outletText;
			lubName += ")";
		}
		valLubricatorType.setText(lubName);

		// An image id of -1 hides the lubricator picture row. It also clears the bitmap so that an
		// image from an earlier choice is not left in the view.
		int imgLubricatorId = LubricatorManager.getLubricatorTypeChoice().getType().getInfo().getImageResourceId();
		itemLubricator = findViewById(R.id.itemLubricator);
		imgLubricator = (ImageView) findViewById(R.id.imgLubricator);
		if (imgLubricatorId != -1) {
			imgLubricator.setImageResource(imgLubricatorId);
			itemLubricator.setVisibility(View.VISIBLE);
		} else {
			itemLubricator.setVisibility(View.GONE);
			imgLubricator.setImageBitmap(null);
		}

	}

	/**
	 * Rebuilds all three panes from the managers after any picker, settings or results screen
	 * returns, for every request and result code, including a cancel. Navigation is not rebuilt,
	 * so the shown pane stays the same.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		configBearingData();
		configConditions();
		configRelubrication();
	}

	/**
	 * Commits all five typed fields before any menu item is handled, so leaving the screen through
	 * the menu keeps what was entered. The result comes from the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		applyBearingInnerDiameter();
		applyBearingOuterDiameter();
		applyBearingWidth();
		applyOpSpeed();
		applyAmbientTemperature();

		return super.onOptionsItemSelected(item);
	}
}
