package m8;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Obfuscated kotlinx.coroutines.internal.MainDispatcherLoader: a is its main dispatcher, whose
 * field S is the immediate main dispatcher (Dispatchers.Main.immediate).
 */
public final class n_2 {
    public static final Main a = new Main();

    private n_2() {
    }

    /** The main dispatcher as the code reads it. */
    public static final class Main {
        public final MainCoroutineDispatcher S = Dispatchers.getMain().getImmediate();

        private Main() {
        }
    }
}
