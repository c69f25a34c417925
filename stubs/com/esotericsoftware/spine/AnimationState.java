// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs each track's clock against its animation's length: a looping track completes once per
 * length played, a single pass completes once and then ends.
 */
public class AnimationState {
    public interface AnimationStateListener {
        void event(int trackIndex, Event event);

        void complete(int trackIndex, int loopCount);

        void start(int trackIndex);

        void end(int trackIndex);
    }

    static class Track {
        final float duration;
        final boolean loop;
        float time;
        int completions;

        Track(float duration, boolean loop) {
            this.duration = duration;
            this.loop = loop;
        }
    }

    final AnimationStateData data;
    final List<AnimationStateListener> listeners = new ArrayList<>();
    final Map<Integer, Track> tracks = new HashMap<>();

    public AnimationState(AnimationStateData data) {
        this.data = data;
    }

    public void addListener(AnimationStateListener listener) {
        listeners.add(listener);
    }

    /** @throws IllegalArgumentException when the skeleton has no animation of that name. */
    public void setAnimation(int trackIndex, String animationName, boolean loop) {
        Float duration = data.skeletonData.animationDurations.get(animationName);
        if (duration == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        if (tracks.put(trackIndex, new Track(duration, loop)) != null)
            for (AnimationStateListener listener : new ArrayList<>(listeners)) listener.end(trackIndex);
        for (AnimationStateListener listener : new ArrayList<>(listeners)) listener.start(trackIndex);
    }

    public void update(float delta) {
        for (Track track : tracks.values()) track.time += delta;
    }

    /** Reports the completions reached since the last call. */
    public void apply(Skeleton skeleton) {
        // Never calls event() or poses the skeleton here; Spine does both while applying.
        for (Map.Entry<Integer, Track> entry : new ArrayList<>(tracks.entrySet())) {
            Track track = entry.getValue();
            int reached = track.duration <= 0 ? 1 : (int) (track.time / track.duration);
            if (!track.loop) reached = Math.min(reached, 1);
            while (track.completions < reached && tracks.get(entry.getKey()) == track) {
                track.completions++;
                for (AnimationStateListener listener : new ArrayList<>(listeners))
                    listener.complete(entry.getKey(), track.completions);
            }
            if (!track.loop && track.completions == 1 && tracks.get(entry.getKey()) == track) {
                tracks.remove(entry.getKey());
                for (AnimationStateListener listener : new ArrayList<>(listeners)) listener.end(entry.getKey());
            }
        }
    }
}
