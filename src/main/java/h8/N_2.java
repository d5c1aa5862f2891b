/*
 * Holds the coroutine Default and IO dispatchers in static fields, which are read once when the
 * class initialises.
 */
package h8;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Obfuscated kotlinx.coroutines.Dispatchers: a = Default, b = IO. */
public final class N_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private N_2() {
    }
}
