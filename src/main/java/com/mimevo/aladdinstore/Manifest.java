/*
 * Exposes the app's custom permission name as a compile-time constant.
 */
package com.mimevo.aladdinstore;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mimevo.aladdinstore.permission.C2D_MESSAGE";
    }
}
