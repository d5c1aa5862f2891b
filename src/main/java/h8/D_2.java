package h8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

/** Obfuscated kotlinx.coroutines.BuildersKt (x = launch with its default mask, G = withContext) and DelayKt (k = delay). A block may be a
 * Kotlin suspend function type, which Kotlin does not see as a Function2, hence Object.
 */
@SuppressWarnings("unchecked")
public final class D_2 {
    private D_2() {
    }

    /** launch; bit 1 of mask takes the default context, bit 2 the default start. */
    public static Job x(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                (Function2) block);
    }

    /** withContext */
    public static Object G(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }

    /** delay */
    public static Object k(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
