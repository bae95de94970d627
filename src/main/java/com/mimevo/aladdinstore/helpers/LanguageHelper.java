package com.mimevo.aladdinstore.helpers;

import android.content.Context;

/**
 * The language chosen in MoreFragment ("ar" or "en"), "en" when none was chosen.
 */
public class LanguageHelper {

    public static String getCurrentLanguage(Context context) {
        return context.getSharedPreferences(SharedPrefConstants.Language, Context.MODE_PRIVATE)
                .getString(SharedPrefConstants.Locale, "en");
    }
}
