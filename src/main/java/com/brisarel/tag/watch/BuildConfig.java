package com.brisarel.tag.watch;

/** Build constants that the Android build would generate; the build is the TTQ flavour. */
public final class BuildConfig {
    public static final String FLAVOR = "TTQ";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
