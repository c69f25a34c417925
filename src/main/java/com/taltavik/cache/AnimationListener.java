package com.taltavik.cache;

/**
 * Receives a SkeletonAnimator's events and the end of a counted animation.
 */
public interface AnimationListener {
    void onEvent(int eventType, float fps, String message);

    /**
     * Called when a counted animation ends; animation says which one ended.
     */
    void onAnimationEnd(int animation);
}
