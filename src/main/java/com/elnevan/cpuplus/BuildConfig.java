package com.elnevan.cpuplus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
