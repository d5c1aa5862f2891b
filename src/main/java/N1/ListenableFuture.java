package N1;

/** Obfuscated com.google.common.util.concurrent.ListenableFuture. */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
