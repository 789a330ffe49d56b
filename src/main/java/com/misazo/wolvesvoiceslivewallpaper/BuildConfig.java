package com.misazo.wolvesvoiceslivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
