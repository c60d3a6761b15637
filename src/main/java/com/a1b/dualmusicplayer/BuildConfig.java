package com.a1b.dualmusicplayer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
