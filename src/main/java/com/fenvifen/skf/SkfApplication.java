/*
 * Application subclass that keeps a static reference to itself so other code can reach a Context,
 * switches the app to English at startup and then loads bearing data through BearingManager. The
 * static context is set in the constructor, so getContext and setLocale depend on the application
 * object having been created first.
 */
package com.fenvifen.skf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.fenvifen.skf.model.bearing.BearingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SkfApplication extends Application {
	private static Context context;

	public static Context getContext() {
		return SkfApplication.context;
	}

	public SkfApplication() {
		super();
		SkfApplication.context = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		setLocale("en");
		BearingManager.loadData(SkfApplication.context);
	}

	/**
	 * Returns false for null or for a code whose exact Locale, such as new Locale("en"), is not
	 * among the JVM's available locales; otherwise sets the default locale, updates the resources'
	 * configuration and returns true.
	 */
	public static boolean setLocale(String localeCode) {
		boolean result = false;
		Locale appLocale;
		List<Locale> availableLocales;

		if (localeCode == null) return result;

		availableLocales = new ArrayList<Locale>(Arrays.asList(Locale.getAvailableLocales()));
		appLocale = new Locale(localeCode);

		if (availableLocales.contains(appLocale)) {
			Locale.setDefault(appLocale);
			Configuration appConfig = new Configuration();
			appConfig.locale = appLocale;
			context.getResources().updateConfiguration(appConfig,
					context.getResources().getDisplayMetrics());
			result = true;
		}

		return result;
	}

	/**
	 * Returns a copy of the current configuration so edits leave the live one untouched, or a
	 * default-filled configuration when none exists.
	 */
	private static Configuration getConfigurationForModification(Resources res) {
		Configuration config = res.getConfiguration();
		Configuration newConfig;

		if(config != null) {
			newConfig = new Configuration(config);
		} else {
			newConfig = new Configuration();
			newConfig.setToDefaults();
		}

		return newConfig;
	}
}
