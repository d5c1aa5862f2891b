/*
 * Finishes a swipe by comparing the shared offset with threshold: below -threshold it notifies the
 * TrackSource and skips to the next track, above +threshold it notifies and skips to the previous
 * one, and in any of the three cases it then resets the offset to 0.
 */
package app.ui.screens2;

import app.storage.secure.TrackSource;
import app.viewmodel.MainViewModel;

public final class SwipeDismissAction implements X7.a_2 {
    public final float threshold;
    public final TrackSource swipeState;
    public final MainViewModel listState;
    public final androidx.compose.runtime.MutableFloatState offsetState;

    public SwipeDismissAction(float threshold, TrackSource trackSource, MainViewModel mainViewModel, androidx.compose.runtime.MutableFloatState offsetState) {
        this.threshold = threshold;
        this.swipeState = trackSource;
        this.listState = mainViewModel;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableFloatState offsetState = this.offsetState;
        float offset = offsetState.getFloatValue();
        float f = this.threshold;
        TrackSource trackSource = this.swipeState;
        MainViewModel mainViewModel = this.listState;
        // Both comparisons are strict: with threshold 100, an offset of -150 skips forward, 150
        // skips back, and exactly 100 or -100 only resets.
        if (offset < (-f)) {
            trackSource.notifySkip();
            mainViewModel.skipToNext();
        } else if (offsetState.getFloatValue() > f) {
            trackSource.notifySkip();
            mainViewModel.skipToPrevious();
        }
        // The reset follows the skip calls, so if one of them throws, the offset is left as it
        // was.
        offsetState.setFloatValue(0.0f);
        return J7.q_2.a;
    }
}
