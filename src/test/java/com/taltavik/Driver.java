package com.taltavik;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taltavik.newgameproject.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.locks.LockSupport;

/** Starts AndroidLauncher as Android does and drives it with game time, touches and keys. */
public class Driver {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final View view;
    public long millis;
    /** When set (the start), game time runs no faster than real time since the activity started. */
    public boolean realTime;
    /** Real time: Robolectric turns System.nanoTime() here into its own clock, which run() advances. */
    Instant started;

    public Driver() {
        this(() -> {});
    }

    /** Runs the reset before the activity starts. */
    public Driver(Runnable reset) {
        reset.run();
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        // The game View sits two levels under the content frame; touches and frame() go to it.
        view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        started = Instant.now();
    }

    /** Runs the game for the given game time, one 16 ms frame at a time. */
    public Driver run(double seconds) {
        // Runs in 16 ms steps, so a span that is not a multiple of 16 runs past its end, and
        // millis keeps the extra. Example: run(0.05) takes 4 steps, 64 ms.
        for (long end = millis + (long) (seconds * 1000); millis < end; millis += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Waits until real time reaches the end of this frame; a negative wait returns at
            // once.
            if (realTime) LockSupport.parkNanos((millis + 16) * 1_000_000 - Duration.between(started, Instant.now()).toNanos());
        }
        return this;
    }

    /** Runs frames until the condition holds, for at most the given game time (real time for servers). */
    public boolean runUntil(double seconds, java.util.function.BooleanSupplier condition) {
        for (long end = millis + (long) (seconds * 1000); millis < end; ) {
            // The condition is checked before each 0.1 s step and once more at the end, so it
            // still counts if it turns true right at the deadline.
            if (condition.getAsBoolean()) return true;
            run(0.1);
            try {
                // A short real sleep lets work on other threads move on between steps.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** A touch at game coordinates (the 360 x 640 virtual screen). */
    public Driver tap(int x, int y) {
        // The press and release are 50 ms apart, so they land in separate frames.
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(0.05);
        touch(MotionEvent.ACTION_UP, x, y);
        return run(0.05);
    }

    /** A press at one point, moved to another in steps, then released. */
    public Driver drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Ten moves 20 ms apart; the last one reaches the target before the release.
        for (int i = 1; i <= 10; i++) {
            run(0.02);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        return run(0.05);
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Scales 360 x 640 game coordinates to the View's pixels. Example: x 180 on a View 1080
        // wide gives 540.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 360f, y * view.getHeight() / 640f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public Driver key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        run(0.05);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return run(0.05);
    }

    public Driver back() {
        return key(KeyEvent.KEYCODE_BACK);
    }

    /** The app goes to the background and comes back. */
    public Driver background() {
        // Pause then stop, and later start then resume: the order Android follows when the app
        // leaves and returns.
        controller.pause().stop();
        run(0.5);
        controller.start().resume();
        return run(0.1);
    }

    /** What the game View shows now. */
    public Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void saveFrame(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
