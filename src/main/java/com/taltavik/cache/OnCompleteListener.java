/*
 * A single callback with no arguments; SoundPlayer calls it when a timed play ends.
 */
package com.taltavik.cache;

public interface OnCompleteListener
{
    public void onComplete();
}
