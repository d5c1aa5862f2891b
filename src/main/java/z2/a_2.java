/*
 * Exposes the composition local that supplies the current LifecycleOwner, read once into a static
 * field.
 */
package z2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

/** Obfuscated lifecycle-runtime-compose LocalLifecycleOwnerKt: a is LocalLifecycleOwner. */
public final class a_2 {
    public static final ProvidableCompositionLocal a = LocalLifecycleOwnerKt.getLocalLifecycleOwner();

    private a_2() {
    }
}
