package com.mimevo.aladdinstore.models;

/**
 * Gson target of GetCategoriesProduct; no field is read.
 */
public class ProductCategoriesModel {
}
