package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Second half of Updater.set for the composite key hash (see A0.j0_2.o). */
@SuppressWarnings("rawtypes")
public final class KeyHashes {
    private KeyHashes() {}

    public static void apply(int remembered, Composer c, int applied, Object setter) { A0.j0_2.o(remembered, c, applied, setter); }
}
