/*
 * Function2 that takes a Composer and renders LyricsUiKt.lyricsPanel with the eleven captured
 * values in constructor order. It passes A0.b_2.C(1572865) as the changed value and 0 as the last
 * argument. The int given to invoke is unboxed and dropped.
 */
package app.ui.screens2;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.ui.components.LyricsUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrackListScreenLambda implements Function2 {

    public final List items;

    public final boolean enabled;

    public final k8.O_2 primaryState;

    public final k8.O_2 secondaryState;

    public final long positionMs;

    public final boolean shuffled;

    public final List queue;

    public final float volume;

    public final Function1 onSelect;

    public final Function1 onLongPress;

    public final Function1 onDismiss;

    /**
     * lyricsPanel receives these values by position. The two Lists, the two k8.O_2 values and the
     * three Function1s each share a type, so swapping a pair within a group still compiles but
     * sends the wrong value.
     */
    public TrackListScreenLambda(List items, boolean enabled, k8.O_2 primaryState, k8.O_2 secondaryState, long positionMs, boolean shuffled, List queue, float volume, Function1 onSelect, Function1 onLongPress, Function1 onDismiss, int $changed) {
        this.items = items;
        this.enabled = enabled;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.positionMs = positionMs;
        this.shuffled = shuffled;
        this.queue = queue;
        this.volume = volume;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        // The constant 1572865 goes to A0.b_2.C unchanged on every invoke, whatever the captured
        // values are.
        int changedFlag = A0.b_2.C(1572865);
        Function1 function1Argument0 = onLongPress;
        Function1 function1Argument1 = onDismiss;
        LyricsUiKt.lyricsPanel(items, enabled, primaryState, secondaryState, positionMs, shuffled, queue, volume, onSelect, function1Argument0, function1Argument1, $composer, changedFlag, 0);
        return Unit.INSTANCE;
    }
}
