package N1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Obfuscated CallbackToFutureAdapter.Resolver: the app's resolvers take the held {@link Completer}. */
public interface Resolver extends CallbackToFutureAdapter.Resolver<Object> {
    Object attachCompleter(Completer completer) throws Exception;

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) throws Exception {
        return attachCompleter(new Completer(completer));
    }
}
