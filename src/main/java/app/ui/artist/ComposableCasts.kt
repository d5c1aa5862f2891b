package app.ui.artist

/**
 * [content] (a composable lambda) as the plain function type [T] it compiles to, e.g.
 * `(Composer, Int) -> Unit` for `@Composable () -> Unit`. The cast is unchecked (erased), so no
 * arity check runs on the ComposableLambda object.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableAs(content: Any): T = content as T
