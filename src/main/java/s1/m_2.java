package s1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;
import kotlinx.coroutines.flow.StateFlow;

/** Obfuscated androidx.lifecycle.compose collectAsStateWithLifecycle(StateFlow) with the caller's composer. */
public final class m_2 {
    private m_2() {}

    public static <T> State<T> m(StateFlow<? extends T> flow, Composer composer, int changed) {
        // lifecycleOwner, minActiveState and context take their defaults (mask 0b111).
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, changed & 0xE, 7);
    }
}
