/*
 * print ignores msg and hands StubDebug.debugPrint a fixed message naming this method instead.
 */
package com.taltavik.riextensions.utilities;

import com.taltavik.StubDebug;

public class Debug
{
  public static void print(String msg)
  {
      StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Debug.print(java.lang.String)");
  }
}
