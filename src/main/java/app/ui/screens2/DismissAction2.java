/*
 * No-argument action that clears a selection flag held in Compose state and then runs a dismiss
 * callback.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.ui.screens.AlbumScreensKt;

public final class DismissAction2 implements Function0 {
    public final int variant;
    public final Function0 onDismiss;
    public final MutableState selectedState;

    public DismissAction2(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.onDismiss = function0;
        this.selectedState = mutableState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Both variants do the same work, so the variant number does not matter.
        switch (this.variant) {
            case 0:
                // The flag is cleared before onDismiss runs, so anything reached from the callback
                // already reads it as false.
                AlbumScreensKt.setSelected(this.selectedState, false);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                AlbumScreensKt.setSelected(this.selectedState, false);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
