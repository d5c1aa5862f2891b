package I0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Obfuscated ComposableLambdaImpl, constructed as (key, block, tracked). The real class is
 * Kotlin-internal, so this one delegates every invoke to an instance made by the public factory.
 */
class f_2(key: Int, block: Any?, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block!!)

/** ComposableLambda */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
