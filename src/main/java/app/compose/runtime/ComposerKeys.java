package app.compose.runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Runtime helpers under the names the decompiled code gives them. */
@SuppressWarnings("rawtypes")
public final class ComposerKeys {
    private ComposerKeys() {}

    /** RecomposeScopeImplKt.updateChangedFlags */
    public static int updateChangedFlags(int flags) { return A0.b_2.C(flags); }

    /** mutableStateOf(value) */
    public static androidx.compose.runtime.MutableState<Object> mutableStateOf(Object value) { return A0.b_2.u(value); }

    /** Updater.set */
    public static void applyUpdate(Composer c, Object setter, Object value) { A0.b_2.z(c, setter, value); }
}
