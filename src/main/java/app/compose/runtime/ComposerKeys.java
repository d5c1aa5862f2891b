package app.compose.runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Runtime helpers under the names the decompiled code gives them. */
@SuppressWarnings("rawtypes")
public final class ComposerKeys {
    private ComposerKeys() {}

    /** RecomposeScopeImplKt.updateChangedFlags */
    public static int updateChangedFlags(int flags) { return A0.b_2.C(flags); }
}
