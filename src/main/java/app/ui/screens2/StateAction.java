/*
 * Zero-argument callback whose kind picks one of five operations on one MutableState. It can read
 * the state as a Float, pass true or false to a ScreensKt helper, write Boolean.TRUE, or write
 * null.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.screens.ScreensKt;

public final class StateAction implements Function0 {

    public final int kind;

    public final MutableState holder;

    public StateAction(MutableState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object value = holder.getValue();
                // The state must hold a Number: an Integer 3 comes back as 3.0f. A null or
                // non-number value throws here.
                return Float.valueOf(((Number) value).floatValue());
            }
            case 1:
                // Kind 1 goes through ScreensKt.setStateValue, while kind 2 writes Boolean.TRUE
                // into the state itself.
                ScreensKt.setStateValue(holder, true);
                return Unit.INSTANCE;
            case 2:
                holder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                holder.setValue(null);
                return Unit.INSTANCE;
            // Any kind below 0 or above 3 lands here and calls ScreensKt.assignStateValue with
            // false.
            default:
                ScreensKt.assignStateValue(holder, false);
                return Unit.INSTANCE;
        }
    }
}
