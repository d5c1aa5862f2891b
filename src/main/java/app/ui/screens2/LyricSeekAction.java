/*
 * Seeks playback to a lyric line. invoke first calls feedback.a(9), then takes the line's actual
 * timestamp minus offset, clamped at zero, and hands it to onSeekMillis when that is set,
 * otherwise to onSeekSeconds as whole seconds.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.LyricLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LyricSeekAction implements Function0 {

    public final b1.a_2 feedback;
    public final LyricLine line;
    public final long offset;
    public final Function1 onSeekMillis;
    public final Function1 onSeekSeconds;

    public LyricSeekAction(b1.a_2 feedback, LyricLine line, long offset, Function1 onSeekMillis, Function1 onSeekSeconds, int i) {
        this.feedback = feedback;
        this.line = line;
        this.offset = offset;
        this.onSeekMillis = onSeekMillis;
        this.onSeekSeconds = onSeekSeconds;
    }

    @Override
    public final Object invoke() {
        this.feedback.a(9);
        long positionMs = this.line.getActualTimestampMs() - this.offset;
        // A line earlier than the offset would give a negative position, so it is clamped and the
        // callbacks never receive a value below 0.
        if (positionMs < 0) {
            positionMs = 0L;
        }
        Function1 function = this.onSeekMillis;
        if (function != null) {
            function.invoke((Object) positionMs);
        } else {
            // Integer division truncates: a 2500 ms line with offset 1000 gives 1500 ms, which
            // becomes 1 second here.
            this.onSeekSeconds.invoke((Object) ((int)(positionMs / 1000)));
        }
        return Unit.INSTANCE;
    }
}
