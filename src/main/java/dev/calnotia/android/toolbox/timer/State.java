/*
 * Integer codes for three timer states: not started, running and paused.
 */
package dev.calnotia.android.toolbox.timer;

public final class State {
    /**
     * Zero, the same as an unset int field's default value.
     */
    public static final int TIMER_NOT_START = 0;
    public static final int TIMER_RUNNING = 1;
    public static final int TIMER_PAUSED = 2;
}
