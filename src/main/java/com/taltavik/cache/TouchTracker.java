/*
 * Keeps a short history of touch positions per pointer and turns large moves made within about a
 * second into swipe events sent to the current GameManager. slotFor binds each pointer id to a
 * slot, recordTouch appends timestamped samples to that slot, and detectSwipes, called from
 * GameApp.update and resetSlot, compares the slot's first and latest samples. A slot is freed on
 * release, once its history is older than a second, or after a swipe it fired is over 500 ms old.
 * The arrays are parallel and indexed by slot; a -1 in pointerIds marks a free slot.
 */
package com.taltavik.cache;

public class TouchTracker {
    /**
     * Minimum movement along the dominant axis, in virtual coordinates, that counts as a swipe;
     * the move must be strictly larger.
     */
    int swipeThreshold;
    /**
     * Indexed [slot][sample][0 for x, 1 for y]. New samples are written at latestIndex, and this
     * class only ever sets oldestIndex to 0, so comparisons use each slot's first sample.
     */
    public int touchPositions[][][];
    public long sampleTimes[][];
    int oldestIndex[];
    /**
     * Index of each slot's newest sample; -1 means the slot has no samples.
     */
    int latestIndex[];
    /**
     * Time of the slot's last accepted sample. It is 0 after a reset, so the next sample is always
     * accepted.
     */
    long lastSampleTime[];
    /**
     * swipeSent marks a slot that has already fired, and swipeTime records when, for the 500 ms
     * hold.
     */
    boolean swipeSent[];
    long swipeTime[];
    int pointerIds[];

    public void recordTouch(int pointer, int x, int y) {
        int index = slotFor(pointer);

        // Keeps at most one sample per millisecond per slot; a second event in the same
        // millisecond is dropped.
        if ((System.currentTimeMillis() - lastSampleTime[index]) >= 1){
            latestIndex[index]++;
            touchPositions[index][latestIndex[index]][0] = x;
            touchPositions[index][latestIndex[index]][1] = y;

            sampleTimes[index][latestIndex[index]] = lastSampleTime[index] = System.currentTimeMillis();
        }
    }

    // Finds the slot tracking this pointer, claiming a free one if needed; falls back to slot 0.
    private int slotFor(int pointer) {
        int index = -1;
        int len = pointerIds.length;
        for (int i = 0; i < len; i++) {
            if (pointer == pointerIds[i]) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            for (int i = 0; i < len; i++) {
                if (pointerIds[i] == -1) {
                    pointerIds[i] = pointer;
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            // With every slot taken, an unknown pointer shares slot 0 with that slot's owner.
            index = 0;
        }
        return index;
    }

    public void clearSwipeFlag(int pointer) {
        int index = slotFor(pointer);
        swipeSent[index] = false;
    }

    public void resetSlot(int pointer) {
        // Detection runs before the wipe so that the movement up to release can still produce a
        // swipe.
        detectSwipes();
        int index = slotFor(pointer);
        oldestIndex[index] = 0;
        latestIndex[index] = -1;
        lastSampleTime[index] = 0;
        pointerIds[index] = -1;

    }

    /**
     * For each occupied slot with samples: a slot that already swiped is kept until 500 ms after
     * the swipe, then freed; a slot whose first sample is over 1000 ms old is freed with no swipe;
     * otherwise the larger of the two axis differences decides, and a tie goes to the vertical
     * branch.
     */
    public void detectSwipes() {

        long endTime = System.currentTimeMillis();
        for (int i = 0; i < pointerIds.length; i++) {
            if (pointerIds[i] == -1) {
                continue;
            }
            if (latestIndex[i] != -1) {
                if (swipeSent[i]) {
                    if ((endTime - swipeTime[i]) > 500) {
                        oldestIndex[i] = 0;
                        latestIndex[i] = -1;
                        lastSampleTime[i] = 0;
                        pointerIds[i] = -1;
                        swipeSent[i] = false;
                    }
                    continue;
                }
                // Example: a first sample at t=0 and a check at t=1001 frees the slot, so a swipe
                // must pass the threshold within about a second of its first sample. A stored time
                // of 0 skips this test.
                if (sampleTimes[i][oldestIndex[i]] != 0 && (endTime - sampleTimes[i][oldestIndex[i]]) > 1000) {
                    oldestIndex[i] = 0;
                    latestIndex[i] = -1;
                    lastSampleTime[i] = 0;
                    pointerIds[i] = -1;
                    swipeSent[i] = false;
                    continue;
                }
                // Differences are first minus latest, so a positive diffX means the finger moved
                // toward smaller x. Example: first (100, 200) and latest (40, 210) give diffX=60
                // and diffY=-10; the horizontal axis dominates and, if swipeThreshold is below 60,
                // code 118 is sent. Movement toward larger x sends 119.
                int diffX = touchPositions[i][oldestIndex[i]][0] - touchPositions[i][latestIndex[i]][0];
                int diffY = touchPositions[i][oldestIndex[i]][1] - touchPositions[i][latestIndex[i]][1];

                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > swipeThreshold) {
                        if (diffX > 0) {
                            // After firing, the history restarts but the pointer keeps its slot,
                            // and swipeSent blocks further swipes from it.
                            GameApp.instance.gameScene.handleSwipe(118, pointerIds[i]);
                            swipeSent[i] = true;
                            swipeTime[i] = endTime;
                            oldestIndex[i] = 0;
                            latestIndex[i] = -1;
                            lastSampleTime[i] = 0;
                        } else {
                            GameApp.instance.gameScene.handleSwipe(119, pointerIds[i]);
                            swipeSent[i] = true;
                            swipeTime[i] = endTime;
                            oldestIndex[i] = 0;
                            latestIndex[i] = -1;
                            lastSampleTime[i] = 0;
                        }
                    }
                } else {
                    // Vertical codes: 120 when the finger moved toward smaller y, 121 when it
                    // moved toward larger y.
                    if (Math.abs(diffY) > swipeThreshold) {
                        if (diffY > 0) {
                            GameApp.instance.gameScene.handleSwipe(120, pointerIds[i]);
                            swipeSent[i] = true;
                            swipeTime[i] = endTime;
                            oldestIndex[i] = 0;
                            latestIndex[i] = -1;
                            lastSampleTime[i] = 0;
                        } else {
                            GameApp.instance.gameScene.handleSwipe(121, pointerIds[i]);
                            swipeSent[i] = true;
                            swipeTime[i] = endTime;
                            oldestIndex[i] = 0;
                            latestIndex[i] = -1;
                            lastSampleTime[i] = 0;
                        }
                    }
                }
            }
        }
    }
}
