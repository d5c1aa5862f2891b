/*
 * Text-field actions that share one text state and one callback. The variant picks
 * clear-and-notify, notify-null-and-clear, submit with a default, or submit the raw text.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;

public final class TextInputAction implements Function0 {
    public final int variant;
    public final Function1 onText;
    public final MutableState textState;

    public TextInputAction(Function1 function1, MutableState mutableState, int i) {
        this.variant = i;
        this.onText = function1;
        this.textState = mutableState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is cleared before the callback, so the callback receives "" and reads
                // "" from the state too.
                this.textState.setValue("");
                this.onText.invoke("");
                return Unit.INSTANCE;
            case 1:
                // Here the callback runs first and gets null. During that call the state still
                // holds the old text, and it is cleared afterwards.
                this.onText.invoke(null);
                this.textState.setValue("");
                return Unit.INSTANCE;
            case 2:
                String str = (String) this.textState.getValue();
                if (StringsKt.isBlank(str)) {
                    // Blank means empty or whitespace-only. For example, "  " is sent as "Host",
                    // while the stored text itself is left unchanged.
                    str = "Host";
                }
                this.onText.invoke(str);
                return Unit.INSTANCE;
            case 3:
                // Sends the current text as it is, including an empty or blank string.
                this.onText.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            default:
                // Any variant above 3 behaves like variant 1.
                this.onText.invoke(null);
                this.textState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
