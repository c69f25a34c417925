/*
 * Prints messages to standard output only while the public static enableStubDebug flag is true;
 * the flag starts false.
 */
package com.taltavik;

public class StubDebug
{
    public static boolean enableStubDebug = false;

    public static void debugPrint(String debugString)
    {
        if (enableStubDebug)
        {
            System.out.println(debugString);
        }
    }

    @Override
    public String toString()
    {
        return "This class is used to debug Stub calls. By deafult it is off. To turn on this debug set StubDebug.enableStubDebug = true.";
    }
}
