package com.example.sporthealthapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
