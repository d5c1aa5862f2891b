package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Runtime helpers under the names the decompiled code gives them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposerKeys {
    private ComposerKeys() {}

    /** second half of Updater.set for the composite key hash */
    public static void setKeyHash(int remembered, Composer c, int applied, Object setter) { A0.j0_2.o(remembered, c, applied, setter); }

    /** derivedStateOf(calculation) */
    public static androidx.compose.runtime.State create(Function0 calculation) {
        return androidx.compose.runtime.SnapshotStateKt.derivedStateOf(calculation);
    }

    /** SideEffect(effect) */
    public static void sideEffect(Object effect, Composer c) {
        androidx.compose.runtime.EffectsKt.SideEffect((Function0) effect, c, 0);
    }
}
