package N1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Obfuscated CallbackToFutureAdapter.Completer (final there, so held): completes the adapter's future. */
public final class Completer {
    private final CallbackToFutureAdapter.Completer<Object> real;

    public Completer(CallbackToFutureAdapter.Completer<Object> real) {
        this.real = real;
    }

    public boolean set(Object value) {
        return real.set(value);
    }

    public boolean setException(Throwable t) {
        return real.setException(t);
    }
}
