package app.community

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only state flow's wrapped flow (ReadonlyStateFlow's private `$$delegate_0`, which its collect
 * calls), as the token collector reads it: collecting it is collecting the read-only flow itself.
 */
internal val <T> StateFlow<T>.flow: StateFlow<T> get() = this
