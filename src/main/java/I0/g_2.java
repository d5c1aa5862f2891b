package I0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Obfuscated ComposableLambdaKt: {@code d} is rememberComposableLambda(key, tracked = true, block). It
 * returns the obfuscated ComposableLambdaImpl ({@link f_2}), one per remembered lambda.
 */
public final class g_2 {
    private g_2() {}

    public static f_2 d(int key, Object block, Composer c) {
        ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, c, 0);
        boolean invalid = c.changed(lambda);
        Object wrapper = c.rememberedValue();
        if (invalid || wrapper == Composer.Companion.getEmpty()) {
            wrapper = new f_2(lambda);
            c.updateRememberedValue(wrapper);
        }
        return (f_2) wrapper;
    }
}
