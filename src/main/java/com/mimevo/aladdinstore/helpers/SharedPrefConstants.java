package com.mimevo.aladdinstore.helpers;

/**
 * Keys of the app's stored values; Language is the name of the separate file holding the Locale key.
 */
public class SharedPrefConstants {

    public static final String loginObject = "loginObject";
    public static final String cartObjects = "cartObjects";
    public static final String wishList = "wishList";
    public static final String badgeValue = "badgeValue";
    public static final String searchIndexs = "searchIndexs";
    public static final String mainCatigory = "mainCatigory";
    public static final String products = "products";
    public static final String notificationKey = "notificationKey";
    public static final String Language = "Language";
    public static final String Locale = "Locale";
}
