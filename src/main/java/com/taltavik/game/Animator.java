/*
 * Keeps an actor's animations as parallel per-sequence arrays of frames, per-frame durations and
 * largest frame sizes, with sequences numbered in the order they are added. The owner adds its
 * sequences once, then play picks a sequence and loop count, and advance is called repeatedly to
 * step frames by wall-clock time from PlatformService. When the last counted loop of a sequence
 * ends, advance calls the owner's onEvent with that sequence's index and holds the final frame.
 * getWidth and getHeight report the current frame's original size, which owners use to centre
 * drawing.
 */
package com.taltavik.game;

import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.SpriteFrame;

public class Animator {

    /**
     * Receives onEvent(animIndex) when a counted run ends; clear sets it to null.
     */
    Actor owner;

    /**
     * Index into frames and durations; it starts at 0, which is the first sequence added.
     */
    int animIndex;

    int frameIndex;

    /**
     * Starts with one empty slot, which the first add fills; each later add grows the array so
     * that the new sequence sits at the last index.
     */
    SpriteFrame[][] frames = new SpriteFrame[1][];

    int[][] durations = new int[1][];

    /**
     * The widest frame width of each sequence.
     */
    int[] maxFrameWidth = new int[1];

    int[] maxFrameHeight = new int[1];

    /**
     * Time of the last frame step; play leaves it unchanged, so the first step of a newly played
     * sequence is timed from the previous step.
     */
    long lastFrameTime = PlatformService.timeMillis();

    /**
     * A negative count such as the default -1 only decrements further and never reaches 0, so that
     * sequence repeats without end.
     */
    int loopsLeft = -1;

    public Animator(Actor owner) {
        this.owner = owner;
    }

    public void addSequence(Sprite2[] seq, int duration) {
        // The first sequence fills the initial null slot; after that, all four parallel arrays are
        // resized together so the new sequence is written at the last index.
        if (this.frames[this.frames.length - 1] != null) {
            this.frames = ArrayUtils.resizeAnimationMatrix(this.frames, 1);
            this.durations = ArrayUtils.resizeIntMatrix(this.durations, 1);
            this.maxFrameWidth = ArrayUtils.resizeIntArray(this.maxFrameWidth, 1);
            this.maxFrameHeight = ArrayUtils.resizeIntArray(this.maxFrameHeight, 1);
        }
        this.frames[this.frames.length - 1] = toFrames(seq);
        int[] durs = new int[seq.length];
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < seq.length; i++) {
            try {
                // Integer division spreads the total and drops the remainder: 500 ms over 3 frames
                // gives 166 ms each. A total of 0 gives 0 ms frames, which advance steps once any
                // millisecond has passed.
                durs[i] = duration / seq.length;
                int width = seq[i].getWidth();
                // Together with the next line this keeps a running maximum width.
                if (width <= maxWidth) {
                    width = maxWidth;
                }
                maxWidth = width;
                int height = seq[i].getHeight();
                if (height > maxHeight) {
                    maxHeight = height;
                }
            } catch (Exception e) {
                // If a frame's size lookup throws, the error is logged and the loop goes on; that
                // frame's duration is already set but its size is not counted in the maxima.
                e.printStackTrace();
            }
        }
        this.durations[this.durations.length - 1] = durs;
        // Indexed by frames.length - 1 because all four arrays grow together and keep the same
        // length.
        this.maxFrameWidth[this.frames.length - 1] = maxWidth;
        this.maxFrameHeight[this.frames.length - 1] = maxHeight;
    }

    /**
     * Wraps raw sprites as frames with zero offsets and their current size as the original size.
     */
    SpriteFrame[] toFrames(Sprite2[] seq) {
        SpriteFrame[] frames = new SpriteFrame[seq.length];
        for (int i = 0; i < seq.length; i++) {
            frames[i] = new SpriteFrame();
            frames[i].sprite = seq[i];
            frames[i].offsetX = 0;
            frames[i].offsetY = 0;
            frames[i].originalWidth = seq[i].getWidth();
            frames[i].originalHeight = seq[i].getHeight();
        }
        return frames;
    }

    /**
     * Works like addSequence for frames built elsewhere; the given array itself is stored in
     * frames.
     */
    public void addFrames(SpriteFrame[] seq, int duration) {
        if (this.frames[this.frames.length - 1] != null) {
            this.frames = ArrayUtils.resizeAnimationMatrix(this.frames, 1);
            this.durations = ArrayUtils.resizeIntMatrix(this.durations, 1);
            this.maxFrameWidth = ArrayUtils.resizeIntArray(this.maxFrameWidth, 1);
            this.maxFrameHeight = ArrayUtils.resizeIntArray(this.maxFrameHeight, 1);
        }
        this.frames[this.frames.length - 1] = seq;
        int[] durs = new int[seq.length];
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < seq.length; i++) {
            try {
                durs[i] = duration / seq.length;
                int width = seq[i].sprite.getWidth();
                if (width <= maxWidth) {
                    width = maxWidth;
                }
                maxWidth = width;
                int height = seq[i].sprite.getHeight();
                if (height > maxHeight) {
                    maxHeight = height;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.durations[this.durations.length - 1] = durs;
        this.maxFrameWidth[this.frames.length - 1] = maxWidth;
        this.maxFrameHeight[this.frames.length - 1] = maxHeight;
    }

    /**
     * The restart flag forces a restart from frame 0. loopsLeft is set whether or not the index
     * changed.
     */
    public void play(int animIndex, boolean restart, int loops) {
        // Restart from the first frame when switching animations or when a restart is requested
        if (this.animIndex != animIndex || restart) {
            this.frameIndex = 0;
            this.loopsLeft = loops;
        }
        this.animIndex = animIndex;
        // Setting the count here as well means replaying the current sequence without restart
        // keeps its frame but re-arms its loop count.
        this.loopsLeft = loops;
    }

    public int getDuration(int anim, int frame) {
        return this.durations[anim][frame];
    }

    public void advance() {
        long now = PlatformService.timeMillis();
        // No step happens while the frame duration is -1, before that duration has passed, or
        // after the loop count has reached 0; for a 100 ms frame the step comes on the first call
        // more than 100 ms after the last step.
        if (getDuration(this.animIndex, this.frameIndex) != -1 && now - this.lastFrameTime > getDuration(this.animIndex, this.frameIndex) && this.loopsLeft != 0) {
            this.frameIndex++;
            this.lastFrameTime = now;
            // Passing the last frame uses up one loop. Example: play(2, false, 1) on a three-frame
            // sequence steps through 0, 1 and 2, then index 3 drops loopsLeft to 0, calls
            // onEvent(2) and parks on frame 2; later calls do nothing.
            if (this.frameIndex >= this.frames[this.animIndex].length) {
                this.loopsLeft--;
                if (this.loopsLeft == 0) {
                    this.owner.onEvent(this.animIndex);
                    this.frameIndex = this.frames[this.animIndex].length - 1;
                } else {
                    this.frameIndex = 0;
                }
            }
        }
    }

    /**
     * animIndex and the size arrays stay, but frames and durations become null, so advance,
     * getWidth and getHeight cannot be called afterwards.
     */
    public void clear() {
        this.frames = null;
        this.owner = null;
        this.durations = null;
    }

    int getWidth() {
        return this.frames[this.animIndex][this.frameIndex].originalWidth;
    }

    int getHeight() {
        return this.frames[this.animIndex][this.frameIndex].originalHeight;
    }

    /**
     * Sums the stored per-frame durations, so the total can be lower than the one passed in: 500
     * ms over 3 frames sums to 498.
     */
    int totalDuration(int anim) {
        int total = 0;
        for (int i = 0; i < this.frames[anim].length; i++) {
            total += this.durations[anim][i];
        }
        return total;
    }
}
