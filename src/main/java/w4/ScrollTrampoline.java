package w4;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

/** Calls the compiled composable rememberScrollState(initial = default) with a given composer. */
final class ScrollTrampoline {
    private ScrollTrampoline() {}

    static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
