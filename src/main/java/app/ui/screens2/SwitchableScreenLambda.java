/*
 * Function2 that renders one of two PlayerScreens composables with the same captured arguments.
 * Kinds 0 and 1 call DurationSheet, and kind 2 or any other value calls renderPlaybackOptions.
 * Each path passes enabled, onClick and the MainViewModel, plus A0.b_2.C(changed | 1) as the
 * changed value. The int given to invoke is unboxed and dropped.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import app.ui.components2.PlayerScreens;
import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableScreenLambda implements Function2 {

    /**
     * Only this value picks the composable: for example kind 5 behaves like kind 2, and kind -1
     * also falls to renderPlaybackOptions.
     */
    public final int kind;

    public final boolean enabled;

    public final Function0 onClick;

    public final MainViewModel state;

    public final int changed;

    public SwitchableScreenLambda(boolean enabled, Function0 onClick, MainViewModel state, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
        this.changed = changed;
    }

    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (kind) {
            case 0: {
                // With changed 4 the value passed to A0.b_2.C is 5, because bit 0 is always set.
                // The other branches compute it the same way.
                int changedFlag = A0.b_2.C(changed | 1);
                PlayerScreens.DurationSheet(enabled, onClick, state, $composer, changedFlag);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlag = A0.b_2.C(changed | 1);
                PlayerScreens.DurationSheet(enabled, onClick, state, $composer, changedFlag);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlag = A0.b_2.C(changed | 1);
                PlayerScreens.renderPlaybackOptions(enabled, onClick, state, $composer, changedFlag);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlag = A0.b_2.C(changed | 1);
                PlayerScreens.renderPlaybackOptions(enabled, onClick, state, $composer, changedFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
