package app.concurrency.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Other name of kotlinx.coroutines.Dispatchers, for its Main dispatcher. */
public final class DispatcherHolder {
    public static final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();

    private DispatcherHolder() {
    }
}
