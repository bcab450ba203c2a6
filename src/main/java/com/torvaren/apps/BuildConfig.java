package com.torvaren.apps;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
