package h0;

import androidx.compose.foundation.lazy.LazyListScope;

/** Obfuscated LazyListScope helpers: {@code b} is item(key, contentType, content) with the $default mask (2 contentType). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class e_2 {
    private e_2() {}

    public static void b(LazyListScope scope, Object key, Object content, int mask) {
        scope.item(key, null, (kotlin.jvm.functions.Function3) content);
    }
}
