/*
 * Settings screen where the user picks a language and a unit system through ListSelectorActivity,
 * opens legal information and sees the app version. Picks come back in onActivityResult and are
 * cached in unitSystemIndex and languageIndex. applyChanges then pushes them to UnitSystem and the
 * resource configuration, setting SETTINGS_WAS_CHANGED, and refreshSettingOnView redraws the
 * labels. Each R.array.lang entry is split on ';': part 0 is the shown name and part 1 the
 * language code matched against locales.
 */
package com.fenvifen.skf.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.UnitSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Application settings screen
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Intent action checked by moveForward; when the screen was started with it, finishing also
     * opens CalculateActivity.
     */
    public final static String AGREE_ACTION = "AGREE_ACTION";

    /**
     * Result code set by applyChanges only when the unit system or the language really differs
     * from what was active.
     */
    public final static int SETTINGS_WAS_CHANGED = 11271954;

    /**
     * Request codes that tell the two ListSelectorActivity launches apart in onActivityResult; the
     * legal screen uses 0, which matches neither case.
     */
    private static final int LANGUAGE_SELECTION = 0x0200;
    private final static int UNITS_SELECTION = 0x0100;

    /**
     * Index of the first R.array.lang entry, used when no locale matches or a language result
     * carries no position extra.
     */
    private static final int DEFAULT_LANGUAGE = 0;

    private final static String TAG = SettingsActivity.class.getSimpleName();

    private final static List<String> mLocalesList;

    // Local caches
    private int unitSystemIndex;
    private int languageIndex;

    static {
        // Initialising locales list for localisation
        mLocalesList = new ArrayList<String>();
        mLocalesList.add("en");
    }

    /**
     * Resources are not usable yet when the constructor runs, so the language index is only a
     * placeholder until configApp.
     */
    public SettingsActivity() {
        // Setting default values
        unitSystemIndex = UnitSystem.getCurrentUnitSystemIndex();
        languageIndex = DEFAULT_LANGUAGE; // will be replaced
        // during view
        // configuring
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        configApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSettingOnView();
    }

    private void configApp() {

        // Done here rather than in the constructor because it reads resources, and it must run
        // before onResume calls refreshSettingOnView.
        languageIndex = getCurrentLanguageIndex();

        final View language = this.findViewById(R.id.Language);
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] languagesDescriptions = getResources().getStringArray(
                        R.array.lang);
                String[] languagesNames = new String[languagesDescriptions.length];
                for (int i = 0; i < languagesDescriptions.length; i++) {
                    // Keeps only the display name, so an entry such as "English;en" is listed as
                    // "English".
                    languagesNames[i] = languagesDescriptions[i].split(";")[0];
                }

                Intent intent = new Intent(getBaseContext(),
                        ListSelectorActivity.class);
                intent.putExtra(ListSelectorActivity.HEADER_LABEL, getResources().getString(
                        R.string.settings_language));
                intent.putExtra(ListSelectorActivity.ARRAY_FROM_INTENT, languagesNames);
                // Preselects the cached choice, which may be a pick that is not yet applied.
                intent.putExtra(ListSelectorActivity.SELECTION_POSITION, languageIndex);
                startActivityForResult(intent, LANGUAGE_SELECTION);
            }
        });

        final View ddlUnits = findViewById(R.id.ddlUnits);
        ddlUnits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),
                        ListSelectorActivity.class);
                intent.putExtra(ListSelectorActivity.HEADER_LABEL,
                        getResources().getString(R.string.unit_prompt));
                // Units are passed as a resource id, unlike languages, which are passed as an
                // already split array.
                intent.putExtra(ListSelectorActivity.ARRAY_ID_FROM_RESOURCES, R.array.units);
                intent.putExtra(ListSelectorActivity.SELECTION_POSITION, unitSystemIndex);
                startActivityForResult(intent, UNITS_SELECTION);
            }
        });

        final View legalInformation = this.findViewById(R.id.legalInformation);
        legalInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this,
                        LegalInformationActivity.class);
                // Hides the agree button; the request code 0 falls through the switch in
                // onActivityResult.
                intent.putExtra(LegalInformationActivity.NO_AGREE_BUTTON, true);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Matches the language part of the current configuration locale, case-insensitively, against
     * the code after ';' in each entry and returns the first hit, or 0 if none matches; every
     * entry needs a ';' or split(";")[1] throws.
     */
    private int getCurrentLanguageIndex() {
        Configuration config = getResources().getConfiguration();
        String languageName = config.locale.getLanguage();
        int res = 0;

        String[] languagesNames = getResources().getStringArray(R.array.lang);

        for (int i = 0; i < languagesNames.length; i++) {
            String name = languagesNames[i].split(";")[1];
            if (name.compareToIgnoreCase(languageName) == 0) {
                res = i;
                break;
            }
        }
        return res;
    }

    private void applyChanges() {
        // 1. Application of unit system
        if (UnitSystem.getCurrentUnitSystemIndex() != unitSystemIndex) {
            // Writes the unit system only when it differs, so an unchanged pick does not set the
            // result.
            UnitSystem.setUnitSystem(unitSystemIndex);
            setResult(SETTINGS_WAS_CHANGED);
        }

        // 2. Applying of current language
        if (getCurrentLanguageIndex() != languageIndex) {
            // The boolean from changeLocale is not checked, so the result is set even if applying
            // the locale failed.
            changeLocale(languageIndex);
            setResult(SETTINGS_WAS_CHANGED);
            // Logs the index, not the language code.
            Log.i(TAG, String.format("Locale: changed to '%s'.", languageIndex));
        }
    }

    /**
     * Looks up the code at localeIndex and applies it to the JVM default and the base context
     * resources; any exception, such as an index outside the array, is printed and false is
     * returned.
     */
    private boolean changeLocale(int localeIndex) {
        boolean res = false;

        try {
            // 1. Getting locale name
            String[] languagesNames = getResources()
                    .getStringArray(R.array.lang);
            String setToName = languagesNames[localeIndex].split(";")[1];

            // 2. Initialising and applying the locale
            Locale newLocale = new Locale(setToName);
            // Also changes the process-wide default, so Locale-dependent formatting elsewhere
            // follows the new language.
            Locale.setDefault(newLocale);

            Configuration appConfig = new Configuration();
            appConfig.locale = newLocale;
            // Updating the base context resources is what lets later getResources calls, as in
            // getCurrentLanguageIndex, see the new locale.
            getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            appConfig,
                            getBaseContext().getResources()
                                    .getDisplayMetrics());

            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Finishes the screen either way; when started with AGREE_ACTION it first opens
     * CalculateActivity.
     */
    private void moveForward() {
        Intent startIntent = getIntent();
        String action = startIntent.getAction();
        if (action != null) {
            if (action.equals(AGREE_ACTION)) {
                // moving to Calculate screen
                Intent intent = new Intent(this, CalculateActivity.class);
                startActivity(intent);
            }
        }
        // closing settings activity
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancel, leaves the cached index as it was.
        switch (requestCode) {
            case UNITS_SELECTION:
                if (resultCode == Activity.RESULT_OK) {
                    unitSystemIndex = data.getIntExtra(ListSelectorActivity.SELECTION_POSITION,
                            unitSystemIndex);
                }
                break;
            case LANGUAGE_SELECTION:
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the units case, a missing extra resets the language to
                    // DEFAULT_LANGUAGE instead of keeping the cached value.
                    languageIndex = data.getIntExtra(ListSelectorActivity.SELECTION_POSITION,
                            DEFAULT_LANGUAGE);
                }
                break;
        }

        // Runs for every request code, including the legal screen and cancellations; applyChanges
        // does nothing when both indices match the active settings.
        applyChanges();
        refreshSettingOnView();
    }

    private void refreshSettingOnView() {
        // Presentation of language config
        TextView languageDescription = (TextView) this
                .findViewById(R.id.LanguageDescription);
        String[] languagesNames = getResources().getStringArray(R.array.lang);
        // languageIndex must be a valid index into R.array.lang, or this throws.
        String name = languagesNames[languageIndex].split(";")[0];
        languageDescription.setText(name);

        // Presentation of unit system config
        TextView unitSystemDescription = (TextView) this
                .findViewById(R.id.UnitSystemDescription);
        unitSystemDescription.setText(UnitSystem
                .IndexToUnitSystemName(unitSystemIndex));

        // Presentation of version
        TextView versionLabel = (TextView) this.findViewById(R.id.VersionLabel);
        String version = getResources().getString(R.string.settings_version);
        // For example, a label "Version" with versionName 1.2 and versionCode 7 shows "Version
        // 1.2.7".
        version = version + " " + getVersion();
        versionLabel.setText(version);

    }

    /**
     * Builds versionName, a dot and versionCode; if the package lookup fails it returns the empty
     * string.
     */
    private String getVersion() {
        String version = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = pi.versionName;
            // appending the build number
            version += "." + Integer.toString(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown on this screen.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }
}
