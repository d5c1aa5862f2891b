package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Updater.set under the names the decompiled code gives it. */
@SuppressWarnings("rawtypes")
public final class ComposeHelpers {
    private ComposeHelpers() {}

    public static void updateNode(Composer c, Object setter, Object value) { A0.b_2.z(c, setter, value); }

    public static void update(Composer c, Object setter, Object value) { A0.b_2.z(c, setter, value); }
}
