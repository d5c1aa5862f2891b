/*
 * A no-argument handler that sends newName to onUpdate and then writes false into the given
 * MutableState through ScreensKt.assignStateValue.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import app.ui.screens.ScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class StringUpdateAction implements Function0 {

    public final int kind;

    @NotNull public final Function1 onUpdate;

    @NotNull public final String newName;

    @NotNull public final MutableState state;

    public StringUpdateAction(@NotNull Function1 onUpdate, @NotNull String newName, @NotNull MutableState state, int kind) {

        this.kind = kind;

        this.onUpdate = onUpdate;
        this.newName = newName;
        this.state = state;
    }

    public Object invoke() {

        // Both branches run the same two steps, so kind does not change the result.
        switch (this.kind) {
            case 0:

                // The callback runs before the state write, so if onUpdate throws, the state keeps
                // its old value.
                this.onUpdate.invoke(this.newName);

                ScreensKt.assignStateValue(this.state, false);

                return Unit.INSTANCE;

            default:

                this.onUpdate.invoke(this.newName);

                ScreensKt.assignStateValue(this.state, false);

                return Unit.INSTANCE;
        }
    }
}
