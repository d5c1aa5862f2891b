package app.library.runtime

import androidx.compose.runtime.Composer

// Compose runtime names as the recent-search row (screens2/RecentSearchItemContent) gives them,
// mapped once onto the runtime and the project's obfuscated delegates (A0).

/** Composer */
typealias ComposerCore = Composer

/** Composer.changed(Int) */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/**
 * shouldExecute(parametersChanged, flags) with the arguments the other way round (A0's rule: the
 * body runs when a parameter changed or the composer cannot skip).
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** Composer.compoundKeyHash, under its later runtimes' name */
val Composer.compositeKeyHash: Int get() = compoundKeyHash

/** The composer's end of a group: a node's (true, endNode) or a replace group's (false). */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** Composer.currentCompositionLocalMap */
fun Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** Composer.currentCompositionLocalMap */
fun Composer.compositionLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** Composer.inserting */
fun Composer.isInsertingNodes(): Boolean = inserting

object ComposerCompanion {
    /** Composer.Empty, what rememberedValue gives for a slot never written */
    @JvmField val empty: Any = Composer.Empty
}

object ComposerKeys {
    /** Updater.set(value, block) */
    @JvmStatic fun applyUpdate(composer: Composer, block: Any?, value: Any?) = A0.b_2.z(composer, block, value)

    /** Composer.compositeKeyHash */
    @JvmStatic fun currentKeyHash(composer: Composer): Int = composer.compoundKeyHash
}

object ComposeHelpers {
    /** The second half of Updater.set for the composite key hash. */
    @JvmStatic fun updateKeyHash(remembered: Int, composer: Composer, applied: Int, block: Any?) = A0.j0_2.o(remembered, composer, applied, block)
}
