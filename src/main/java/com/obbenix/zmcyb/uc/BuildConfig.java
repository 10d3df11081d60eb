package com.obbenix.zmcyb.uc;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
