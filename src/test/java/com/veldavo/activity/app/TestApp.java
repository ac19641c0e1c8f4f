package com.veldavo.activity.app;

import server.StandInServer;

/**
 * Robolectric creates this in place of the manifest's application (it looks for "Test" + the
 * application's class name): the stand-in server is started first, so the start-up downloads of
 * DdgzApplication.onCreate (channels, search words) reach it in every test, the first one too.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Calling this after super.onCreate would let the start-up requests run with no server.
        StandInServer.start();
        super.onCreate();
    }
}
