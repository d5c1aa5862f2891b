package app.ui.screens2

/**
 * block2 runs only after block1 completes; if block1 throws, block2 is skipped.
 */
private suspend fun suspendThenRunAlt(block1: suspend () -> Unit, block2: () -> Unit) {
    block1()
    block2()
}

/** The coroutine LoadingResetAction launches for its other kind: the same steps as [SuspendThenRun]. */
class SuspendThenRunAlt(
    block1: Function1<*, *>?,
    block2: Function0<*>?,
    continuation: N7.d_2?
) : SuspendThenRun(block1, block2, continuation)
