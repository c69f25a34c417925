package com.taltavik.ui;

/**
 * Small maths helpers for UI motion and key navigation.
 */
public class Interpolator {

    public static float lerp(float from, float to, float amount) {
        // An amount of 0 gives from and 1 gives to; amounts outside that range extrapolate.
        // Example: lerp(10, 20, 0.25) = 12.5.
        return from + (to - from) * amount;
    }

    public static float clamp(float min, float max, float value) {
        // The arguments come as min, max, value. When min > max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    /** Sine of an angle in degrees: 0 at 0, 1 at 90, -1 at 270. */
    public static float wave(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    /**
     * Direction from the first point to the second in radians from 0 to 2 pi: 0 points right and
     * pi/2 up the screen, where y grows downwards.
     */
    public static double angle(float fromX, float fromY, float toX, float toY) {
        // fromY - toY flips the axis so up the screen is positive. Example: from (0, 10) to (0, 0)
        // gives pi/2.
        double radians = Math.atan2(fromY - toY, toX - fromX);
        return radians < 0 ? radians + 2 * Math.PI : radians;
    }

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public static float distance(Point3 a, Point3 b) {
        // Only x and y are used.
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
