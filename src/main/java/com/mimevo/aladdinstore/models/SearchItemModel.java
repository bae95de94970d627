package com.mimevo.aladdinstore.models;

/**
 * Gson target of searchItemAPi; no field is read.
 */
public class SearchItemModel {
}
