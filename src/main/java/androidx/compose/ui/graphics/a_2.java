/*
 * Lets Java code apply Compose's graphicsLayer modifier through a static call whose layer block
 * arrives untyped.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Obfuscated GraphicsLayerModifierKt: {@code a} is Modifier.graphicsLayer(block). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    private a_2() {}

    public static Modifier a(Modifier modifier, Object block) {
        // A block that is not a Function1 fails here with ClassCastException.
        return GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) block);
    }
}
