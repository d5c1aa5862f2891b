package app.coroutines

/** Other name of kotlinx.coroutines.CoroutineScope (a scope handed in from outside). */
typealias ApplicationScope = kotlinx.coroutines.CoroutineScope
