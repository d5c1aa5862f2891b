package I0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Obfuscated ComposableLambdaKt: {@code d} is rememberComposableLambda(key, tracked = true, block). It
 * returns the obfuscated ComposableLambdaImpl ({@link f_2}), one per remembered lambda.
 */
public final class g_2 {
    private g_2() {}

    private static final Map<ComposableLambda, f_2> WRAPPERS = Collections.synchronizedMap(new WeakHashMap<>());

    public static f_2 d(int key, Object block, Composer c) {
        ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, c, 0);
        return WRAPPERS.computeIfAbsent(lambda, f_2::new);
    }
}
