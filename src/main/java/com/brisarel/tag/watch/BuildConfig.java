package com.brisarel.tag.watch;

/** Build constants that the Android build would generate; the build is the TTQ flavour. */
public final class BuildConfig {
    public static final String FLAVOR = "TTQ";
}
