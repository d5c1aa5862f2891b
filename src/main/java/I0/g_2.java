package I0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** Obfuscated ComposableLambdaKt: {@code d} is rememberComposableLambda(key, tracked = true, block). */
public final class g_2 {
    private g_2() {}

    public static ComposableLambda d(int key, Object block, Composer c) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, c, 0);
    }
}
