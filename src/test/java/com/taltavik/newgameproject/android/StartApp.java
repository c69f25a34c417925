/*
 * Reads start.seconds and start.script from system properties, splits each script line into a
 * time, a step and argument text, and replays the steps through Driver in real time. For each step
 * it runs the game up to that step's time and saves a numbered frame. It then prints the time, the
 * step, the current canvas and the music state, and performs the step. At the end it runs on to
 * start.seconds, saves last.png and waits for the queued error reports to drain.
 */
package com.taltavik.newgameproject.android;

import com.taltavik.Driver;
import com.taltavik.cache.PlatformService;
import com.taltavik.game.GameState;
import com.taltavik.ui.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (see README): launches AndroidLauncher, plays the input script at start.script for
 * start.seconds of game time, no faster than real time, and saves the frame before each step and
 * the last one under target/frames.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        double seconds = Double.parseDouble(System.getProperty("start.seconds", "5"));
        String script = System.getProperty("start.script", "");
        List<String[]> steps = new ArrayList<>();
        if (!script.isEmpty()) {
            for (String line : Files.readAllLines(new File(script).toPath())) {
                // Blank lines and lines starting with # are skipped; a split limit of 3 keeps the
                // arguments as one string, so "2.5 text Ann Lee" keeps its space.
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) steps.add(line.trim().split("\\s+", 3));
            }
        }
        File frames = new File("target/frames");
        Driver driver = new Driver();
        driver.realTime = true;
        int n = 0;
        for (String[] step : steps) {
            // Step times count from the start, so only the difference is run: a step at 2.5 after
            // 1.0 s runs 1.5 s.
            driver.run(Double.parseDouble(step[0]) - driver.millis / 1000.0);
            // The counter is raised first, so a leading tap saves 01-before-tap.png.
            driver.saveFrame(new File(frames, String.format("%02d-before-%s.png", ++n, step[1])));
            System.out.println("[START] " + driver.millis / 1000.0 + " s: " + String.join(" ", step) + " (on "
                    + GameManager.currentCanvas.getClass().getSimpleName() + ", music "
                    + (GameState.music != null && GameState.music.isPlaying() ? "playing)" : "off)"));
            // Arguments split on whitespace; tap reads two numbers, drag four.
            String[] args = step.length > 2 ? step[2].split("\\s+") : new String[0];
            switch (step[1]) {
                case "tap": driver.tap(Integer.parseInt(args[0]), Integer.parseInt(args[1])); break;
                case "drag": driver.drag(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])); break;
                case "key": driver.key(Integer.parseInt(args[0])); break;
                case "back": driver.back(); break;
                case "background": driver.background(); break;
                // text with no arguments dispatches an empty string; report reads step[2]
                // directly, so it needs its text.
                case "text": GameManager.instance.dispatchText(step.length > 2 ? step[2] : ""); break;
                case "report": PlatformService.reportError(step[2], new Exception(step[2])); break;
                // frame performs nothing, so it only saves and logs a frame at its time.
                case "frame": break;
                default: throw new IllegalArgumentException("Unknown step: " + String.join(" ", step));
            }
        }
        driver.run(seconds - driver.millis / 1000.0);
        driver.saveFrame(new File(frames, "last.png"));
        // The game sends queued error reports every 10 s of real time: give them that long to go.
        for (int wait = 0; wait < 75 && PlatformService.errors.size() > 0; wait++) Thread.sleep(200);
        System.out.println("[START] " + driver.millis / 1000.0 + " s: last frame in target/frames/last.png"
                + (driver.activity.isFinishing() ? " (the activity has finished)" : ""));
    }
}
