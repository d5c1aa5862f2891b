package G

// Obfuscated com.google.common.util.concurrent.ListenableFuture (the camera provider's future).
typealias b_2 = com.google.common.util.concurrent.ListenableFuture<*>
