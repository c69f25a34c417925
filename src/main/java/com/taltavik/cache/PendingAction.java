package com.taltavik.cache;

/**
 * An action the launcher still has to carry out.
 */
public enum PendingAction {
    /**
     * The enum's only value: there is nothing left to carry out.
     */
    NO_ACTION
}
