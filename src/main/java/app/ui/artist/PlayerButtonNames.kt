package app.ui.artist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import material.AppThemeColors
import material.LocalColorScheme

// What PlayerButtonContent names on the composer and the theme: groups opened and closed by key
// (a node's group closes with endNode), the skip check, the composition locals, and two theme colours.

/** Composer.skipping */
fun Composer.skipping(): Boolean = skipping

/** startReplaceGroup(key) */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/** Closes the group opened last: endNode for a node, endReplaceGroup otherwise (as kotlin.jvm.internal.k.c does). */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** currentCompositionLocalMap */
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** The composition local of the theme's AppThemeColors. */
val LocalColorScheme.local get() = key

/** The theme's content colour (onSurface). */
val AppThemeColors.content: Long get() = onSurface

/** An idle icon's tint (onSurfaceVariant, as AuroraColors.iconTint). */
val AppThemeColors.iconTint: Long get() = onSurfaceVariant
