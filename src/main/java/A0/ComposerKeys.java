package A0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Runtime helpers under the names the decompiled code gives them. */
@SuppressWarnings("rawtypes")
public final class ComposerKeys {
    private ComposerKeys() {}

    /** RecomposeScopeImplKt.updateChangedFlags */
    public static int updateChangedFlags(int flags) { return b_2.C(flags); }

    /** mutableStateOf(value) */
    public static androidx.compose.runtime.MutableState<Object> mutableStateOf(Object value) { return b_2.u(value); }
}
