/*
 * Function2 that takes a Composer and renders LyricsUiKt.sectionHeader with three captured strings
 * and a click callback. The int given to invoke is unboxed and dropped.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.components.LyricsUiKt;

public final class TextScreenLambda implements Function2 {

    public final String first;

    public final String second;

    public final String third;

    public final Function0 onClick;

    public final int flagTwo;

    public final int changed;

    /**
     * The constructor takes changed before flagTwo, but sectionHeader gets them the other way
     * round: A0.b_2.C(changed | 1) first, then flagTwo as the last argument.
     */
    public TextScreenLambda(String first, String second, String third, Function0 onClick, int changed, int flagTwo) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.onClick = onClick;
        this.changed = changed;
        this.flagTwo = flagTwo;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is set before the call, so changed 2 becomes 3 and changed 3 stays 3.
        int changedFlag = A0.b_2.C(changed | 1);
        String label = first;
        Function0 function0Argument0 = onClick;
        int arg3 = flagTwo;
        LyricsUiKt.sectionHeader(label, second, third, function0Argument0, $composer, changedFlag, arg3);
        return Unit.INSTANCE;
    }
}
