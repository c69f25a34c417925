package com.taltavik.game;

/**
 * Keys of the game's sound effects in SoundManager.sounds. Like ButtonIds, they can be reassigned
 * at run time, so one effect can stand in for another.
 */
public class Values {
    /**
     * These are Integer rather than final int so each key can be reassigned while the game runs.
     */
    public static Integer ID_DESTROY_SOFT = 1;
    public static Integer ID_DESTROY_HARD = 2;
    public static Integer ID_DESTROY_JET = 3;
    public static Integer ID_JUMP = 4;
    public static Integer ID_FOOTSTEP = 5;
    public static Integer ID_ICEMAN = 6;
    public static Integer ID_SHIELD = 7;
    public static Integer ID_DIE = 8;
}
