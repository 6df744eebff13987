package com.TalmeTix.RhythmNicoloid;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
