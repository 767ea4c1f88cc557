package com.business.zhi20.util;

import android.app.Application;

/**
 * Holds the running application as a Context that any class can reach without one of its own.
 * MyApplication.onCreate sets INSTANCE first thing, so it is ready from then on.
 */
public class App {

    public static Application INSTANCE;
}
