package app.download2

import com.google.common.util.concurrent.ListenableFuture

/** Opens a capture session: [prepare] first, then [open], whose future completes when it is open. */
interface CaptureSessionOpener {
    fun prepare()

    fun open(): ListenableFuture<*>
}
