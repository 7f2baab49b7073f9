package com.talvora.nokialumiaringtones;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
