/*
 * Function2 that is invoked with a Composer and an int and renders PlayerScreens.EqualizerPanel
 * with the captured flag, dismiss callback and EqualizerViewModel. The int argument is only
 * unboxed and its value dropped. The changed value given to the panel is A0.b_2.C(49). The kind
 * field picks a switch branch, but kind 0 and every other value make the same call.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import app.viewmodel.EqualizerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.components2.PlayerScreens;

public final class DialogScreenLambda implements Function2 {

    public final int kind;

    public final boolean flag;

    public final Function0 onDismiss;

    public final EqualizerViewModel model;

    public DialogScreenLambda(boolean flag, Function0 onDismiss, EqualizerViewModel model, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.onDismiss = onDismiss;
        this.model = model;
    }

    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // The cast throws ClassCastException if the first argument is not a Composer, and the next
        // statement requires the second argument to be a non-null Number.
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (kind) {
            case 0: {
                int changedFlag = A0.b_2.C(49);
                Function0 function0Argument0 = onDismiss;
                EqualizerViewModel model = this.model;
                PlayerScreens.EqualizerPanel(flag, function0Argument0, model, $composer, changedFlag);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlag = A0.b_2.C(49);
                Function0 function0Argument0 = onDismiss;
                EqualizerViewModel model = this.model;
                PlayerScreens.EqualizerPanel(flag, function0Argument0, model, $composer, changedFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
