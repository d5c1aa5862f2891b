package app.ui.screens2

/**
 * block2 runs only after block1 completes; if block1 throws, block2 is skipped.
 */
private suspend fun suspendThenRunAlt(block1: suspend () -> Unit, block2: () -> Unit) {
    block1()
    block2()
}
