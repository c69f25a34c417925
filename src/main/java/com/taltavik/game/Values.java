package com.taltavik.game;

/**
 * Keys of the game's sound effects in SoundManager.sounds. Like ButtonIds, they can be reassigned
 * at run time, so one effect can stand in for another.
 */
public class Values {
    public static Integer ID_TEMPLE = 1;
    public static Integer ID_HARD = 2;
    public static Integer ID_JET = 3;
    public static Integer ID_MISCD = 4;
    public static Integer ID_FOOTSTEP = 5;
    public static Integer ID_SNOWBALL = 6;
    public static Integer ID_REFILL = 7;
    public static Integer ID_BURN = 8;
}
