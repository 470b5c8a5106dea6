package com.App;

import android.app.Application;

/** MyApp's base: an Application built with an int (MyApp passes 0, which nothing reads). */
public class sign extends Application {
    public sign(int value) {
    }
}
