/*
 * Function2 that takes a Composer and renders one lyric line through LyricsUiKt.lyricLine. It
 * forwards the eleven captured values in constructor order and passes A0.b_2.C(1) as the changed
 * value and 0 as the last argument. The int given to invoke is unboxed and its value dropped.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import com.example.spotifyclone.model.LyricLine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components.LyricsUiKt;

public final class LyricLineScreenLambda implements Function2 {

    public final LyricLine line;

    public final boolean flagOne;

    public final boolean flagTwo;

    public final boolean flagThree;

    public final boolean flagFour;

    public final int count;

    public final long timeMs;

    public final float ratio;

    public final Function0 onAction;

    public final Function1 onFirst;

    public final Function1 onSecond;

    /**
     * lyricLine receives these values by position, so the constructor order must match it. The
     * four booleans share a type, as do onFirst and onSecond, so swapping two of them still
     * compiles but sends different values.
     */
    public LyricLineScreenLambda(LyricLine line, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, int count, long timeMs, float ratio, Function0 onAction, Function1 onFirst, Function1 onSecond, int $changed) {
        this.line = line;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.count = count;
        this.timeMs = timeMs;
        this.ratio = ratio;
        this.onAction = onAction;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        int changedFlag = A0.b_2.C(1);
        Function1 function1Argument0 = onFirst;
        Function1 function1Argument1 = onSecond;
        // The trailing argument is the constant 0 on every call, whatever was captured.
        LyricsUiKt.lyricLine(line, flagOne, flagTwo, flagThree, flagFour, count, timeMs, ratio, onAction, function1Argument0, function1Argument1, $composer, changedFlag, 0);
        return Unit.INSTANCE;
    }
}
