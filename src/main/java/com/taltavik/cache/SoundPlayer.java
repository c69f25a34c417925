/*
 * Loads one sound from the internal files and plays or stops it, keeping a static count of loaded
 * sounds that load raises and unload lowers. When a duration is given, each play starts a thread
 * that sleeps that long, then marks the sound finished and calls onFinished, unless a later play
 * or a stop has bumped playCount. The callback therefore runs on that thread, not the caller's.
 */
package com.taltavik.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundPlayer
{
    /**
     * Shared by all instances: raised on each load and lowered once by unloading a loaded sound;
     * resetLoadedCount sets it to zero.
     */
    public static int loadedCount;
    Sound sound;
    volatile boolean playing = false;
    OnCompleteListener onFinished;
    /** Counts plays and stops, so a delay timer of an earlier play, or of a stopped one, finishes nothing. */
    volatile int playCount;

    /**
     * Milliseconds until a play counts as finished; -1 means no timer and no onFinished call.
     */
    public int delay = -1;
    int volume;
    String path;
    int loopCount;

    public static void resetLoadedCount()
    {
        loadedCount = 0;
    }

    public SoundPlayer(int volume, String path, int loopCount)
    {
        this(volume, path, loopCount, -1);
    }

    public static int durationOf(String filePath)
    {
        return 99;
    }

    public SoundPlayer(int volume, String path, int loopCount, int duration)
    {
        // Internal paths are relative, so one leading slash is removed: "/sfx/hit.ogg" becomes
        // "sfx/hit.ogg".
        if (path.startsWith("/")) path = path.substring(1);

        this.volume = volume;
        this.path = path;
        this.loopCount = loopCount;
        this.delay = duration;

        // The sound is loaded at construction, so play() works right away.
        load(volume, path, loopCount);
    }

    public boolean load(int volume, String path, int loopCount)
    {
        Logger.logAt("Loading..." + path, Logger.INFO);
        sound = Gdx.audio.newSound(Gdx.files.internal(path));
        this.volume = volume;
        loadedCount++;
        return true;
    }

    public boolean unload()
    {
        try {
            // The null check turns a second unload into a no-op that leaves loadedCount alone.
            if (sound != null) {
                sound.stop();
                sound.dispose();
                sound = null;
                loadedCount--;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        return true;
    }

    public void play()
    {
        Logger.logInfo("play: "+path);
        playing = true;
        // For example, play (1, timer A), stop (2), play (3, timer B): timer A wakes, sees 1 != 3
        // and finishes nothing.
        final int thisPlay = ++playCount;

        sound.play();
        if (delay != -1)
        {
            // Marks the sound as finished once the given delay has passed
            new Thread()
            {
                @Override
                public void run()
                {
                    PlatformService.sleep(delay);
                    if (thisPlay == playCount)
                        onPlayFinished();
                }
            }.start();
        }
    }

    public void stop()
    {
        Logger.logInfo("stop: "+path);

        playing = false;
        // Invalidates any pending timer, so a stopped sound never reports completion.
        playCount++;

        sound.stop();

    }

    private void onPlayFinished()
    {
        // Runs on the timer thread.
        playing = false;

        if (onFinished != null)
        {
            onFinished.onComplete();
        }

    }
}
