/*
 * Commits a pending seek: a host sends the stored fraction scaled to the duration, and every call
 * clears the fraction.
 */
package party.ui;

import androidx.compose.runtime.MutableState;

import J7.q_2;

public final class SeekCommitAction implements X7.a_2 {
    public final boolean isHost;
    public final MutableState seekFraction;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final int durationSec;

    public SeekCommitAction(boolean isHost, MutableState seekFraction, kotlin.jvm.functions.Function1 onSeek, int durationSec) {
        this.isHost = isHost;
        this.seekFraction = seekFraction;
        this.onSeek = onSeek;
        this.durationSec = durationSec;
    }

    @Override
    public final Object invoke() {
        if (this.isHost) {
            Float f = (Float) this.seekFraction.getValue();
            if (f != null) {
                // The fraction times durationSec times 1000, truncated to a long; 0.5 with 200
                // gives 100000.
                this.onSeek.invoke(Long.valueOf((long) (f.floatValue() * this.durationSec * 1000L)));
            }
        }
        // Cleared even for non-hosts or a null value, so the stored fraction is reset after each
        // call.
        this.seekFraction.setValue(null);
        return q_2.a;
    }
}
