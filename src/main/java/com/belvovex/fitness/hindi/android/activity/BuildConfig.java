package com.belvovex.fitness.hindi.android.activity;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
