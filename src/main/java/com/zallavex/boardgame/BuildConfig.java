package com.zallavex.boardgame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
