/*
 * Function2 that takes a Composer and an int and renders PlayerScreens.TimeProgressLabel from the
 * two captured ints and the captured M0.o_2. The int given to invoke is unboxed and dropped.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.components2.PlayerScreens;

public final class IntScreenLambda implements Function2 {

    public final int first;

    public final int second;

    public final M0.o_2 holder;

    public final int flags;

    public IntScreenLambda(int first, int second, M0.o_2 holder, int flags) {
        this.first = first;
        this.second = second;
        this.holder = holder;
        this.flags = flags;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 of flags is set before the value goes to A0.b_2.C: flags 4 becomes 5, while an odd
        // value such as 3 stays 3.
        int changedFlag = A0.b_2.C(flags | 1);
        int initialIndex = first;
        int secondIndex = second;
        M0.o_2 companion = holder;
        PlayerScreens.TimeProgressLabel(initialIndex, secondIndex, companion, $composer, changedFlag);
        return Unit.INSTANCE;
    }
}
