/*
 * One-argument callback for a chosen value. It calls a on the b1.a_2 with 9, sets the MutableState
 * to false, then passes the value on to callback. Kind 0 reads the argument as an int and requires
 * a non-null callback. Any other kind reads it as a long and skips forwarding when callback is
 * null.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeCallbackAction implements Function1 {

    public final int kind;

    public final b1.a_2 dismisser;

    public final Function1 callback;

    public final MutableState holder;

    public TimeCallbackAction(b1.a_2 dismisser, Function1 callback, MutableState holder, int kind) {
        this.kind = kind;
        this.dismisser = dismisser;
        this.callback = callback;
        this.holder = holder;
    }

    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // intValue narrows the Number, so a Long beyond int range, such as 5000000000,
                // would not keep its value.
                int value = ((Number) p1).intValue();
                dismisser.a(9);
                // The state is set to false before callback runs, so it is already false even if
                // callback throws.
                holder.setValue(Boolean.FALSE);
                Function1 callbackLocal = callback;
                Integer val = value;
                callbackLocal.invoke(val);
                return Unit.INSTANCE;
            }
            default: {
                long value = ((Number) p1).longValue();
                dismisser.a(9);
                holder.setValue(Boolean.FALSE);
                Function1 callbackLocal = callback;
                if (callbackLocal != null) {
                    Long l = value;
                    callbackLocal.invoke(l);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
