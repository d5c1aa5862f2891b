package app.concurrency.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Other name of kotlinx.coroutines.Dispatchers, for its Main dispatcher. */
public final class DispatcherHolder {
    /** The main dispatcher as the code reads it: its field immediate is Dispatchers.Main.immediate. */
    public static final Main mainDispatcher = new Main();

    public static final class Main {
        public final MainCoroutineDispatcher immediate = Dispatchers.getMain().getImmediate();

        private Main() {
        }
    }

    private DispatcherHolder() {
    }
}
