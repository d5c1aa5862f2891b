/*
 * Zero-argument callback that writes the captured string into the MutableState and returns Unit.
 * Kinds 0, 1 and any other value all store that same string.
 */
package app.ui.screens2;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {

    public final int kind;

    public final String value;

    public final MutableState holder;

    public SetValueAction(String value, MutableState holder, int kind) {
        this.kind = kind;
        this.value = value;
        this.holder = holder;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = value;
        MutableState mutableState = holder;
        switch (kind) {
            case 0:
                // The string is fixed at construction, so running the callback again writes an
                // equal value again.
                mutableState.setValue(str);
                return unit;
            case 1:
                mutableState.setValue(str);
                return unit;
            default:
                List genres = ListsHolder.genres;
                mutableState.setValue(str);
                return unit;
        }
    }
}
