package A0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Obfuscated runtime helpers merged by R8 (Updater.set, updateChangedFlags, LaunchedEffect, snapshotFlow, mutableStateOf). */
public final class b_2 {
    private b_2() {}

    /** Updater.set(value, block): not callable from source (value class, internal constructor); same two lines. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void z(Composer c, Object block, Object value) {
        if (c.getInserting() || !java.util.Objects.equals(c.rememberedValue(), value)) {
            c.updateRememberedValue(value);
            c.apply(value, (Function2) block);
        }
    }

    /** RecomposeScopeImplKt.updateChangedFlags */
    public static int C(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** LaunchedEffect(key, block) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(Composer c, Object block, Object key) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, (Function2) block, c, 0);
    }

    /** snapshotFlow(block) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlinx.coroutines.flow.Flow<Object> A(kotlin.jvm.functions.Function0 block) {
        return androidx.compose.runtime.SnapshotStateKt.snapshotFlow(block);
    }

    /** mutableStateOf(value) with the structural-equality policy */
    public static androidx.compose.runtime.MutableState<Object> u(Object value) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value,
            androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
