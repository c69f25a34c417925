/*
 * Prints tagged log lines to standard output, using single-bit flags as levels. logAt always
 * prints, using the tag for its level, while logInfo first checks the INFO bit of the
 * enabledLevels mask. logException prints a banner block at ERROR level around the exception's
 * stack trace.
 */
package com.taltavik.cache;

public class Logger {
    static public final short INFO = 0x0001;
    static public final short WARNING = 0x0002;
    static public final short ERROR = 0x0004;
    static public final short USER_A = 0x0008;
    static public final short USER_B = 0x0010;
    static public final short USER_C = 0x0020;
    static public final short USER_D = 0x0040;
    static public final short AD_MANAGER = 0x0080;

    /**
     * Mask of enabled levels. It is 0 until resetLevels() sets all eight bits, so before that call
     * logInfo prints nothing.
     */
    public static short enabledLevels;

    static public void resetLevels() {
        enabledLevels = (short)(INFO | WARNING | ERROR | USER_A | USER_B | USER_C | USER_D | AD_MANAGER);
    }

    /**
     * Prints regardless of enabledLevels; only logInfo consults the mask.
     */
    static public void logAt(String toLog, short level) {
            System.out.println(levelTag(level) + toLog);
    }

    static public void logInfo(String toLog) {
        if ((enabledLevels & INFO) != 0) {
            logAt(toLog, INFO);
        }
    }

    /**
     * Only the single-bit constants have tags. A combined value such as INFO|ERROR falls to
     * default, and the null it returns shows up as "null" in the concatenated line.
     */
    private static String levelTag(short level) {
        switch (level)
        {
            case INFO: return "[INFO] ";
            case WARNING: return "[WARNING] ";
            case ERROR: return "[ERROR] ";
            case USER_A: return "[USER_A] ";
            case USER_B: return "[USER_B] ";
            case USER_C: return "[USER_C] ";
            case USER_D: return "[USER_D] ";
            case AD_MANAGER: return "[AD_MANAGER] ";
            default:
                return null;
        }
    }

    /**
     * The banner lines go to System.out, but printStackTrace() writes to System.err, so the two
     * streams can interleave.
     */
    static public void logException(String tag, Exception e) {
        logAt("=========================Exception==============================", ERROR);
        logAt("TAG:\t" + tag, ERROR);
        logAt("EXCEPTION:\t" + e, ERROR);
        logAt("STACK_TRACE:\t", ERROR);
        e.printStackTrace();
        logAt("====================================================================", ERROR);
    }
}
