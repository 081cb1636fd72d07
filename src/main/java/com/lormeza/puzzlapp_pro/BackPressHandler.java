package com.lormeza.puzzlapp_pro;

/**
 * The step every screen takes on the back key before it moves on. Each screen does its own
 * navigation afterwards, so nothing is handed in and nothing comes back.
 */
public final class BackPressHandler {

    public static void handle() {
    }
}
