/*
 * One-argument callback that wraps its argument with S0.b_2.of and reads the wrapper's field a as
 * a long. It then calls a on the target b1.a_2 with 0 and returns Unit. Kind 0 and any other kind
 * run the same steps.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimestampConsumerAction implements Function1 {

    public final int kind;

    public final b1.a_2 target;

    public TimestampConsumerAction(b1.a_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                S0.b_2 holder = S0.b_2.of(p1);
                long ts = holder.a;
                target.a(0);
                return Unit.INSTANCE;
            }
            default: {
                S0.b_2 holder = S0.b_2.of(p1);
                long ts = holder.a;
                target.a(0);
                return Unit.INSTANCE;
            }
        }
    }
}
