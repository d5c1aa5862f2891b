package futures

// Guava's ListenableFuture under the name ResultCallbackTask gives it.
typealias PendingFuture<T> = com.google.common.util.concurrent.ListenableFuture<T>
