/*
 * Toggle action. It calls the image loader's perform with 9 and then flips a boolean held in
 * Compose state.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.image.ImageLoader;
import kotlin.Unit;
import app.ui.components.LyricsUiKt;

public final class ToggleStateAction2 implements Function0 {
    public final int variant;
    public final ImageLoader imageLoader;
    public final MutableState toggleState;

    public ToggleStateAction2(ImageLoader imageLoader, MutableState mutableState, int i) {
        this.variant = i;
        this.imageLoader = imageLoader;
        this.toggleState = mutableState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.imageLoader.perform(9);
                MutableState mutableState = this.toggleState;
                // Reads and writes through getValue and setValue. For example, false becomes true,
                // and a null value throws NullPointerException on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.imageLoader.perform(9);
                MutableState mutableState2 = this.toggleState;
                // Variant 1 reads the current flag through LyricsUiKt.unboxFlag instead of a
                // direct cast. The write is still the negated value.
                mutableState2.setValue(Boolean.valueOf(!LyricsUiKt.unboxFlag(mutableState2)));
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 and 1 takes this path, which is the same as variant 0.
                this.imageLoader.perform(9);
                MutableState mutableState3 = this.toggleState;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
