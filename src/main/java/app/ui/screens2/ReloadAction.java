/*
 * Zero-argument callback that passes the captured UserSession to callback and then calls
 * LibraryComposables.setFlag with the MutableState and false. Kind 0 and any other kind run the
 * same steps.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import app.theme.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.library.compose.LibraryComposables;

public final class ReloadAction implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final UserSession item;

    public final MutableState holder;

    public ReloadAction(Function1 callback, UserSession item, MutableState holder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
        this.holder = holder;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                // callback runs before setFlag, so if it throws, the flag is not reset and the
                // state keeps its value.
                callback.invoke(item);
                LibraryComposables.setFlag(holder, false);
                return Unit.INSTANCE;
            default:
                callback.invoke(item);
                LibraryComposables.setFlag(holder, false);
                return Unit.INSTANCE;
        }
    }
}
