/*
 * Function2 that takes a Composer and renders PlayerScreens.ProgressSlider from a captured
 * StateFlow, an int flag, a click callback and an M0.o_2 value. The int given to invoke is unboxed
 * and dropped.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components2.PlayerScreens;

public final class SessionScreenLambda implements Function2 {

    /**
     * Stored as Object, but only the constructor writes it, and it always writes a StateFlow, so
     * the cast in invoke holds.
     */
    public final Object session;

    public final int flag;

    public final Function1 onClick;

    public final M0.o_2 state;

    public final int changed;

    public SessionScreenLambda(kotlinx.coroutines.flow.StateFlow session, int flag, Function1 onClick, M0.o_2 state, int changed) {
        this.session = session;
        this.flag = flag;
        this.onClick = onClick;
        this.state = state;
        this.changed = changed;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 of changed is set before the value goes to A0.b_2.C: 6 becomes 7, while an odd
        // value such as 3 stays 3.
        int changedFlag = A0.b_2.C(changed | 1);
        Object item = session;
        Function1 function1Argument0 = onClick;
        M0.o_2 state = this.state;
        PlayerScreens.ProgressSlider((kotlinx.coroutines.flow.StateFlow) item, flag, function1Argument0, state, $composer, changedFlag);
        return Unit.INSTANCE;
    }
}
