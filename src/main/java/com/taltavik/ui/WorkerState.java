/*
 * Static running flag and thread reference, which reset returns to their initial values.
 */
package com.taltavik.ui;

public class WorkerState {

    private static boolean running = false;

    private static Thread thread = null;

    public static void reset(){
        thread = null;
        running = false;
    }


}
