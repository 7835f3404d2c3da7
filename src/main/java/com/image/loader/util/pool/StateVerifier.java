/*
 * Keeps one volatile released flag, set by setRecycled, whose writes other threads see.
 */
package com.image.loader.util.pool;

/**
 * Records whether a pooled object is currently released to its pool.
 */
public class StateVerifier {
    private volatile boolean isReleased;

    public void setRecycled(boolean isRecycled) {
        isReleased = isRecycled;
    }
}
