/*
 * Calls a on the stored setter with 0 or 9, then runs onDone. Kinds 0 and 4 pass 0; kinds 1, 2 and
 * 3 and any other value pass 9.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VolumeStepAction implements Function0 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final b1.a_2 $volumeSetter;
    public final Function0 $onDone;

    public VolumeStepAction(b1.a_2 volumeSetter, Function0 onDone, int kind) {
        this.kind = kind;
        this.$volumeSetter = volumeSetter;
        this.$onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // In every branch the setter call comes first, so onDone runs only after a has
                // returned; if a throws, onDone is skipped.
                this.$volumeSetter.a(0);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$volumeSetter.a(9);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$volumeSetter.a(9);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$volumeSetter.a(9);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$volumeSetter.a(0);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.$volumeSetter.a(9);
                this.$onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
