package I0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Obfuscated ComposableLambdaImpl, constructed as (key, block, tracked). The real class is
 * Kotlin-internal, so this one delegates every invoke to an instance made by the public factory
 * (or to a remembered one, see [g_2.d]).
 */
class f_2(lambda: ComposableLambda) : ComposableLambda by lambda {
    constructor(key: Int, block: Any?, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block!!))
}

/** ComposableLambda */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
