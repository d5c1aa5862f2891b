/*
 * Works with a PIN state, an error state and a submit callback. Kind 0 submits the PIN only when
 * it has exactly six characters, and otherwise stores an error message in the error state. Any
 * other kind submits the current value unconditionally and then writes false into the error state.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PinEntryAction implements Function0 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final Function1 $onSubmit;
    public final androidx.compose.runtime.MutableState $pin$delegate;
    public final androidx.compose.runtime.MutableState $pinError$delegate;

    public PinEntryAction(Function1 onSubmit, androidx.compose.runtime.MutableState pin, androidx.compose.runtime.MutableState pinError, int kind) {
        this.kind = kind;

        this.$onSubmit = onSubmit;
        this.$pin$delegate = pin;
        this.$pinError$delegate = pinError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState pin = this.$pin$delegate;
                // Length is counted in chars, so "12345" sets the error and "123456" goes to
                // onSubmit. The cast requires pin to hold a non-null String.
                if (((String) pin.getValue()).length() != 6) {
                    this.$pinError$delegate.setValue("Inserisci tutte le 6 cifre del codice.");
                } else {
                    String code = (String) pin.getValue();
                    this.$onSubmit.invoke(code);
                }
                return Unit.INSTANCE;
            default:
                String value = (String) $pin$delegate.getValue();
                $onSubmit.invoke(value);
                // This runs only after the submit callback has returned.
                $pinError$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
