package com.talleno.twss;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
