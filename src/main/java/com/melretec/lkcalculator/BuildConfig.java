package com.melretec.lkcalculator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
