package com.calvator.sznicole;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
