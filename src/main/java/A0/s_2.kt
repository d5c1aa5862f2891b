@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("s_2")
package A0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

// Obfuscated names of the Compose runtime's Composer and its members, as the decompiled code
// calls them (Kotlin callers: `import A0.*`; Java callers use the real Composer methods).

/** the Composer (ComposerImpl after R8) */
typealias s_2 = Composer
typealias Composer = androidx.compose.runtime.Composer

/** getSkipping() */
fun Composer.B(): Boolean = skipping
/** skipToGroupEnd() */
fun Composer.R() = skipToGroupEnd()
/** startReplaceGroup(key) */
fun Composer.X(key: Int) = startReplaceGroup(key)
/** the private end(isNode): endNode() for a node, otherwise the end of a group */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** rememberedValue() */
fun Composer.L(): Any? = rememberedValue()
/** updateRememberedValue(value) */
fun Composer.i0(value: Any?) = updateRememberedValue(value)
/** changed(Object) */
fun Composer.g(value: Any?): Boolean = changed(value)
/** changedInstance(Object) */
fun Composer.i(value: Any?): Boolean = changedInstance(value)
/** consume(local) */
fun Composer.k(local: CompositionLocal<*>): Any? = consume(local)
/** startReusableNode() */
fun Composer.b0() = startReusableNode()
/** getCurrentCompositionLocalMap() */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
/** createNode(factory) */
fun <T> Composer.l(factory: () -> T) = createNode(factory)
/** useNode() */
fun Composer.l0() = useNode()
/** getInserting() */
val Composer.O: Boolean get() = inserting
/** getCompoundKeyHash() */
val Composer.P: Int get() = compoundKeyHash

/** changed(Int) */
fun Composer.e(value: Int): Boolean = changed(value)

/**
 * shouldExecute(parametersChanged, flags) of newer runtimes: the body runs when a parameter
 * changed or the composer cannot skip (the caller skips to the group's end otherwise).
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** The same under the newer runtimes' own name and argument order. */
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = O(flags, parametersChanged)

/** changed(Long) */
fun Composer.f(value: Long): Boolean = changed(value)

/** startReplaceableGroup(key) */
fun Composer.Y(key: Int) = startReplaceableGroup(key)
