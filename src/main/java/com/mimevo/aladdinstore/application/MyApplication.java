/*
 * Provides a helper that switches a context's resources to the language saved in preferences, and
 * also makes that language the process-wide default Locale.
 */
package com.mimevo.aladdinstore.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.mimevo.aladdinstore.helpers.LanguageHelper;

import java.util.Locale;

/**
 * The app; applies the stored language to a screen's resources.
 */
public class MyApplication extends Application {

    public static void updateLanguage(Context context) {
        Locale locale = new Locale(LanguageHelper.getCurrentLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale changes. For example, with "ar"
        // stored, later string lookups on these resources use the "ar" resources.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
