/*
 * Finds the current lyric line for the playback position held in two Compose states. Each invoke
 * reads whole seconds from progressState and milliseconds from progressController, adds
 * startOffsetMs and a fixed 100 ms lead, then searches timestamps for the latest line that
 * position has reached. The two variants differ only in what they return when no line is found: -1
 * for variant 0 and 0 for any other value.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.LyricLine;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class CurrentLyricIndexAction implements Function0 {

    public final int variant;
    public final androidx.compose.runtime.MutableState progressState;
    public final androidx.compose.runtime.MutableState progressController;
    public final long startOffsetMs;
    /**
     * When false, the search is skipped and invoke returns the not-found value of its variant
     * without touching timestamps.
     */
    public final boolean resolvedStartMs;
    /**
     * Must be sorted ascending by actual timestamp for the halving search to land on the right
     * line; each element is cast to LyricLine when read.
     */
    public final List timestamps;

    public CurrentLyricIndexAction(androidx.compose.runtime.MutableState progressState, androidx.compose.runtime.MutableState progressController, long startOffsetMs, boolean resolvedStartMs, List timestamps, int variant) {
        this.variant = variant;
        this.progressState = progressState;
        this.progressController = progressController;
        this.startOffsetMs = startOffsetMs;
        this.resolvedStartMs = resolvedStartMs;
        this.timestamps = timestamps;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                int seconds = ((Number) this.progressState.getValue()).intValue();
                long millis = ((Number) this.progressController.getValue()).longValue();
                // Falls back to whole seconds when no millisecond position is known
                long targetMs = (millis < 0L ? seconds * 1000L : millis) + this.startOffsetMs + 100L;
                // -1 stays the answer when resolvedStartMs is false, the list is empty, or every
                // line starts after the target time.
                int index = -1;
                if (this.resolvedStartMs) {
                    List lines = this.timestamps;
                    if (!lines.isEmpty()) {
                        int high = lines.size() - 1;
                        int low = 0;
                        // Binary search for the last line starting at or before the target time
                        while (low <= high) {
                            int mid = (low + high) / 2;
                            // Example: lines at 0, 5000 and 12000 ms, seconds 11, millis -1, no
                            // offset give target 11100; mid 1 matches (index 1, low 2), mid 2 is
                            // too late (high 1), so 1 is returned.
                            if (targetMs >= ((LyricLine) lines.get(mid)).getActualTimestampMs()) {
                                low = mid + 1;
                                index = mid;
                            } else {
                                high = mid - 1;
                            }
                        }
                    }
                }
                return index;
            }
            default: {
                int seconds = ((Number) this.progressState.getValue()).intValue();
                long millis = ((Number) this.progressController.getValue()).longValue();
                long targetMs = (millis < 0L ? seconds * 1000L : millis) + this.startOffsetMs + 100L;
                int index = 0;
                if (this.resolvedStartMs) {
                    List lines = this.timestamps;
                    if (!lines.isEmpty()) {
                        int high = lines.size() - 1;
                        int low = 0;
                        while (low <= high) {
                            int mid = (low + high) / 2;
                            if (targetMs >= ((LyricLine) lines.get(mid)).getActualTimestampMs()) {
                                low = mid + 1;
                                index = mid;
                            } else {
                                high = mid - 1;
                            }
                        }
                    }
                }
                return index;
            }
        }
    }
}
