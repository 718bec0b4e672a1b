package com.belvovex.fitness.hindi.android.activity;

/**
 * Holds the GCM message permission name for lookup as Manifest.permission.C2D_MESSAGE.
 */
public final class Manifest {

    public static final class permission {
        /**
         * Note that the package name must match the Java package where
         * the GCM-enabled classes are located.
         */
    	public static final String C2D_MESSAGE = "com.belvovex.fitness.hindi.android.activity.permission.C2D_MESSAGE";
    }
}
