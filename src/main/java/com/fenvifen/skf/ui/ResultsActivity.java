/*
 * Reads the lubricator choice from LubricatorManager and the figures from
 * ResultsManager.calculateResults once, in onCreate, and writes them into views from the results
 * layout. The heading name combines up to three levels of the choice chain: type, battery
 * sub-choice and outlet sub-choice. When the results carry neither an interval warning nor a
 * selection warning, the values and settings groups are filled and shown. Otherwise both groups
 * are hidden and only the general warnings text can appear. The settings text, image and extra
 * warning come from the chosen type's getSettingsResults.
 */
package com.fenvifen.skf.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.UnitSystem;
import com.fenvifen.skf.model.lubricator.LubricatorManager;
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.lubricator.LubricatorTypeChoice;
import com.fenvifen.skf.model.results.Results;
import com.fenvifen.skf.model.results.ResultsManager;

/**
 * Shows the chosen lubricator with battery and outlet details, the calculated intervals, grease
 * quantity and feed rate in the current unit system, lubricator settings, and warnings.
 */
public class ResultsActivity extends BaseActivity {

    /**
     * View references looked up once in uiConfig and used only there.
     */
    TextView valResult;
    TextView valRelubInterval;
    TextView valCorrectedInterval;
    TextView valGreaseQuantity;
    TextView valFeedRate;
    ViewGroup vgrResults;
    ViewGroup vgrSettings;
    TextView settingsText;
    ImageView settingsImage;
    TextView warning1;
    TextView warning2;
    View warningsArea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results);

        uiConfig();
    }


    private void uiConfig() {

        valResult = (TextView) findViewById(R.id.valResult);

        vgrResults = (ViewGroup) findViewById(R.id.vgrResults);
        valRelubInterval = (TextView) findViewById(R.id.valRelubInterval);
        valCorrectedInterval = (TextView) findViewById(R.id.valCorrectedInterval);
        valGreaseQuantity = (TextView) findViewById(R.id.valGreaseQuantity);
        valFeedRate = (TextView) findViewById(R.id.valFeedRate);

        vgrSettings = (ViewGroup) findViewById(R.id.vgrSettings);
        settingsText = (TextView) findViewById(R.id.settingsText);
        settingsImage = (ImageView) findViewById(R.id.settingsImage);

        warningsArea = findViewById(R.id.WarningsArea);
        warning1 = (TextView) findViewById(R.id.settingsWarning1);
        warning2 = (TextView) findViewById(R.id.settingsWarning2);


        String batteryText = null;
        String outletText = null;
        // Walks type, then battery, then outlet. Each name stays null when its level is missing.
        LubricatorTypeChoice lubricatorTypeChoice = LubricatorManager.getLubricatorTypeChoice();

        if (lubricatorTypeChoice != null) {
            LubricatorTypeChoice batteryTypeChoice = lubricatorTypeChoice.getSubchoice();

            if (batteryTypeChoice != null) {
                LubricatorType batteryType = batteryTypeChoice.getType();
                if (batteryType != null) {
                    batteryText = batteryType.getInfo().getName();
                }

                LubricatorTypeChoice batteryTypeSubChoice = batteryTypeChoice.getSubchoice();
                if (batteryTypeSubChoice != null) {
                    LubricatorType outletType = batteryTypeSubChoice.getType();
                    if (outletType != null) {
                        outletText = outletType.getInfo().getName();
                    }
                }
            }
        }

        // Requires a chosen lubricator type. Only the battery and outlet levels are null-checked
        // above.
        String lubName = LubricatorManager.getLubricatorTypeChoice().getType().getInfo().getName();

        // Example: "LAGD 1000 (Battery 8)". With only a battery it is "Name (Battery)".
        if (batteryText != null || outletText != null) {
            lubName = lubName + " (" + (batteryText != null ? batteryText : outletText);
            // The outlet follows the battery only when both exist. An outlet alone fills the
            // parentheses by itself, for example "Name (Outlet)".
            if (outletText != null && batteryText != null) {
                lubName = lubName + " " + outletText;
            }
            lubName = lubName + ")";
        }
        valResult.setText(lubName);

        Results results = ResultsManager.calculateResults();
        // Either warning flag suppresses every numeric value and the settings block.
        if (!results.isLubIntervalWarn() && !results.isSelectionWarn()) {

            String unitSystem;
            double greaseQuantity;
            double feedRate;

            // Metric shows the values as returned. Otherwise both the quantity and the feed rate
            // go through convertMass and are labelled with the ounce unit string.
            if (UnitSystem.getUnitSystem() == UnitSystem.Type.Metric) {
                unitSystem = getString(R.string.unit_system_gram);

                greaseQuantity = results.getGreaseQuantity();
                feedRate = results.getFeedRate();
            } else {
                unitSystem = getString(R.string.unit_system_oz);
                greaseQuantity = UnitSystem.MetricToImperial.convertMass(results.getGreaseQuantity());
                feedRate = UnitSystem.MetricToImperial.convertMass(results.getFeedRate());
            }

            // The int cast truncates intervals to whole hours, so 1234.9 shows as 1234.
            valRelubInterval.setText(String.valueOf((int) results.getRelubricationInterval()) + " " + getString(R.string.unit_system_hours));
            valCorrectedInterval.setText(String.valueOf((int) results.getCorrectedRelubricationInterval()) + " " + getString(R.string.unit_system_hours));
            // The value is rounded first and then formatted to two places. String.format uses the
            // default locale, so the decimal separator can be a comma.
            valGreaseQuantity.setText(String.format("%.2f", roundDecimal(greaseQuantity)) + " " + unitSystem);
            valFeedRate.setText(String.format("%.2f", roundDecimal(feedRate)) + " " + unitSystem + "/" + getString(R.string.unit_system_day));
            vgrResults.setVisibility(View.VISIBLE);

            // The settings are always computed from the unconverted values returned by Results,
            // whatever unit is displayed.
            LubricatorType.SettingsResults settingsResult = LubricatorManager.getLubricatorTypeChoice().getType().getSettingsResults(this, results.getCorrectedRelubricationInterval(), results.getGreaseQuantity(), results.getFeedRate());
            if (settingsResult.text != null) {
                settingsText.setText(settingsResult.text);
                settingsText.setVisibility(View.VISIBLE);
            } else {
                settingsText.setVisibility(View.GONE);
                settingsText.setText("");
            }
            // A resource id of 0 means no image. Setting a null bitmap clears any image shown
            // before.
            if (settingsResult.imageResId != 0) {
                settingsImage.setImageResource(settingsResult.imageResId);
                settingsImage.setVisibility(View.VISIBLE);
            } else {
                settingsImage.setVisibility(View.GONE);
                settingsImage.setImageBitmap(null);
            }
            vgrSettings.setVisibility(View.VISIBLE);

            String warnings = results.getWarnings();
            if (warnings != null && warnings.length() > 0) {
                warning1.setText(warnings);
                warning1.setVisibility(View.VISIBLE);
            } else {
                warning1.setVisibility(View.GONE);
                warning1.setText("");
            }
            if (settingsResult.warning != null) {
                warning2.setText(settingsResult.warning);
                warning2.setVisibility(View.VISIBLE);
            } else {
                warning2.setVisibility(View.GONE);
                warning2.setText("");
            }
            // The area is shown when either warning holds non-empty text, and hidden when both are
            // null or empty.
            if ((warnings != null && warnings.length() != 0) || (settingsResult.warning != null && settingsResult.warning.length() != 0)) {
                warningsArea.setVisibility(View.VISIBLE);
            } else {
                warningsArea.setVisibility(View.GONE);
            }
        } else {
            vgrResults.setVisibility(View.GONE);
            vgrSettings.setVisibility(View.GONE);

            // With warning text, warning1 shows it and warning2 is cleared. With none, the whole
            // warnings area is hidden instead.
            String warnings = results.getWarnings();
            if (warnings != null && warnings.length() > 0) {
                warning1.setText(warnings);
                warning1.setVisibility(View.VISIBLE);
                warning2.setVisibility(View.GONE);
                warning2.setText("");
            } else {
                warningsArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds half up to two decimals. Example: 2.346 becomes 234.6, then
     * 235, then 2.35. The cast to double keeps the division from being an integer division.
     */
    private double roundDecimal(double x) {
        // Two decimals come from the factor 100; a factor of 1000 would keep three.
        int prec = 100;
        return (double) Math.round(x * prec) / prec;
    }
}
