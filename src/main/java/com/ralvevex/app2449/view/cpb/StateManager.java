/*
 * Snapshot of a CircularProgressButton's enabled flag and progress, taken at construction.
 * saveProgress can refresh the progress later, but the enabled flag keeps its first captured
 * value.
 */
package com.ralvevex.app2449.view.cpb;

/**
 * Holder class to provide saving/restoring states of view
 */
class StateManager {

    private boolean mIsEnabled;
    private int mProgress;

    public StateManager(CircularProgressButton button) {
        mIsEnabled = button.isEnabled();
        mProgress = button.getProgress();
    }

    public void saveProgress(CircularProgressButton button) {
        mProgress = button.getProgress();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * At most one branch runs per call: a progress mismatch is handled first, and only if progress
     * matches is the enabled flag compared. Each branch passes the button's own current value back
     * to its setter.
     */
    public void checkState(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            button.setProgress(button.getProgress());
        } else if (button.isEnabled() != isEnabled()) {
            button.setEnabled(button.isEnabled());
        }
    }
}
