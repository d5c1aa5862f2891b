/*
 * Zero-argument callback that calls a on the captured b1.a_2 with 0 and returns Unit. Kind 0 and
 * any other kind run the same steps.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

    public final int kind;

    public final b1.a_2 dismisser;

    public DismissAction(b1.a_2 dismisser, int kind) {
        this.kind = kind;
        this.dismisser = dismisser;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                dismisser.a(0);
                return Unit.INSTANCE;
            default:
                dismisser.a(0);
                return Unit.INSTANCE;
        }
    }
}
