/*
 * Seeks to the start of a lyric line. The seek time is the line's actual timestamp minus offsetMs,
 * floored at zero, and it goes to either the millisecond or the seconds callback.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.LyricLine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LyricSeekAction2 implements Function0 {

    public final LyricLine line;

    public final long offsetMs;

    public final Function1 onSeekMs;

    public final Function1 onSeekSeconds;

    public LyricSeekAction2(LyricLine line, long offsetMs, Function1 onSeekMs, Function1 onSeekSeconds) {
        this.line = line;
        this.offsetMs = offsetMs;
        this.onSeekMs = onSeekMs;
        this.onSeekSeconds = onSeekSeconds;
    }

    public final Object invoke() {
        long timeMs = line.getActualTimestampMs() - offsetMs;
        // The floor keeps seeks non-negative: a timestamp of 300 ms with an offset of 500 ms gives
        // -200, which becomes 0.
        if (timeMs < 0) {
            timeMs = 0;
        }
        Function1 seekMs = onSeekMs;
        // millisecond seek when available, otherwise whole seconds
        if (seekMs != null) {
            seekMs.invoke(Long.valueOf(timeMs));
        } else {
            Function1 seekSeconds = onSeekSeconds;
            // Integer division drops the remainder, so 61999 ms seeks to 61 seconds. On this path
            // onSeekSeconds must be non-null, or the invoke below throws NullPointerException.
            Integer seconds = (int) (timeMs / 1000);
            seekSeconds.invoke(seconds);
        }
        return Unit.INSTANCE;
    }
}
