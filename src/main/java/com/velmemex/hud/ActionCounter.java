/*
 * Counts events in a sliding one-second window: record appends the current time, and both record
 * and getPerSecond first drop timestamps more than 1000 ms old.
 */
package com.velmemex.hud;

import java.util.ArrayDeque;
import java.util.Deque;

public class ActionCounter {
    private final Deque<Long> timestamps = new ArrayDeque<>();

    public void record() {
        long now = System.currentTimeMillis();
        timestamps.addLast(now);
        prune(now);
    }

    public int getPerSecond() {
        long now = System.currentTimeMillis();
        prune(now);
        return timestamps.size();
    }

    private void prune(long now) {
        long cutoff = now - 1000L;
        // Timestamps are appended in time order, so the oldest is at the head and pruning can stop
        // at the first one still inside the window.
        while (!timestamps.isEmpty() && timestamps.peekFirst() < cutoff) {
            timestamps.pollFirst();
        }
    }
}
