/*
 * Callback that takes a scroll scope, start and end values, a state updater and a continuation,
 * and returns the step's result.
 */
package app.ui.flow;

import gestures.ScrollScope;

public interface ScaleCallback {
    public abstract Object invoke(ScrollScope scope, Float startValue, Float endValue, FloatStateUpdater floatStateUpdater, StepContinuationC stepContinuationC);
}
