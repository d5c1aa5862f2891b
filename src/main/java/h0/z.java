package h0;

import androidx.compose.runtime.Composer;

/** Obfuscated LazyListStateKt: {@code a} is rememberLazyListState() with its defaults. */
public final class z {
    private z() {}

    public static androidx.compose.foundation.lazy.LazyListState a(Composer c) {
        return androidx.compose.foundation.lazy.LazyListStateKt.rememberLazyListState(0, 0, c, 0, 3);
    }
}
