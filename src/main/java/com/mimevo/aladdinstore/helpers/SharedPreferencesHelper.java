/*
 * Stores app data in one private preferences file named AladdinStore. Plain strings are stored
 * directly, while objects and item lists are stored as Gson JSON strings under a key. The list
 * methods read the whole list, change it in memory and write all of it back, so the cart and the
 * wish list each live as a single JSON array. Every write uses commit, which blocks the calling
 * thread until the value is written.
 */
package com.mimevo.aladdinstore.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored values: strings, Gson-stored objects and the item lists (cart, wish list).
 */
public class SharedPreferencesHelper {

    private static final String PREFS_NAME = "AladdinStore";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferencesString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putSharedPreferencesString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    public static Object getSharedPreferencesObject(Context context, String key, Class<?> cls) {
        String json = prefs(context).getString(key, null);
        // A missing key gives null instead of a default object. Callers must also cast the result
        // to the class they asked for.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static void putSharedPreferencesObject(Context context, String key, Object value) {
        putSharedPreferencesString(context, key, new Gson().toJson(value));
    }

    public static List<MainCatigoryModel.Item> getBookmarkList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // The TypeToken keeps the element type, so entries come back as MainCatigoryModel.Item
        // objects rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<MainCatigoryModel.Item>>() {
        }.getType());
    }

    public static void saveBookmarkList(Context context, String key, List<MainCatigoryModel.Item> list) {
        putSharedPreferencesObject(context, key, list);
    }

    /**
     * Appends without checking for an existing entry, so adding the same item twice stores it
     * twice; for example, two adds to an empty key give a list of size 2.
     */
    public static void addToCart(Context context, MainCatigoryModel.Item item, String key) {
        List<MainCatigoryModel.Item> list = getBookmarkList(context, key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
        saveBookmarkList(context, key, list);
    }

    public static void removeCart(Context context, MainCatigoryModel.Item item, String key) {
        List<MainCatigoryModel.Item> list = getBookmarkList(context, key);
        if (list == null) {
            return;
        }
        // Stops after the first entry with an equal item id. If an item was added twice, one call
        // removes only one copy. The list is written back even when nothing matched.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemId().equals(item.getItemId())) {
                list.remove(i);
                break;
            }
        }
        saveBookmarkList(context, key, list);
    }
}
