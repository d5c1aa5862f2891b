/*
 * Renders one of fifteen numbered visuals, or a fallback, and the boolean active switches each one
 * between two looks; separately, it can forward a ready-made playlist to a callback. The
 * two-argument invoke is the composable body. It takes a Composer and a changed-flags number, may
 * skip, and then branches on variant, with active choosing the icon, the label and the tint.
 * Wherever a branch opens a composer group, a matching endGroup closes it, so the group structure
 * stays balanced whichever state is drawn. The zero-argument invoke relies on the fields that only
 * the secondary constructor fills.
 */
package app.ui.artist

import androidx.compose.foundation.layout.d_2
import back.BackIcons
import box.BoxLayout
import calendar.CalendarIcons
import clickable.ClickableModifier
import closeable.CloseableUtils
import graphics.ArgbColor
import graphics.ColorFactory
import graphics.SolidColor
import importing.ImportIcons
import library.LibraryIcons
import mathutil.FloatMath
import material.AppButtons
import material.AppThemeColors
import material.LocalColorScheme
import material.ProgressIndicators
import material.Icon as IconHelper
import node.NodeSetters
import app.constraints.PathBuilder
import result.ResultKt
import runtime.ComposeHelpers
import runtime.Composer
import runtime.ComposerKeys
import shuffle.ShuffleIcons
import app.theme.AuroraColors
import ui.Alignment
import ui.ComposedModifierHelper
import ui.ModifierCompanion
import units.DpConversions
import vector.VectorBuilder
import vector.VectorDefaults
import vector.VectorIcon

/**
 * active and variant are fixed when the instance is built. The same object can serve as a
 * two-argument composable body and as a zero-argument action.
 */
class PlayerButtonContent(
    @JvmField val active: Boolean,
    @JvmField val variant: Int
) : (Any?, Any?) -> Any?, () -> Any? {
    /**
     * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException. The return
     * value is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = ModifierCompanion.instance
        val playerButtonColorPlaylistCheapActive = active
        val composer = p1 as Composer
        // Nothing changed since the last composition: skip this group
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Any variant outside 0 to 14 lands in the else branch. That includes -1, which the
        // secondary constructor sets.
        when (variant) {
            // Both tints here are plain constants, and no call receives the composer, so no group
            // is opened.
            0 -> IconHelper.Icon(
                if (playerButtonColorPlaylistCheapActive) ResultKt.favoriteIcon() else CalendarIcons.notFavoriteIcon(),
                "Like",
                null,
                if (playerButtonColorPlaylistCheapActive) ArgbColor.light else AuroraColors.idleTint,
                composer, 48, 4
            )
            1 -> {
                val icon = if (playerButtonColorPlaylistCheapActive) ResultKt.favoriteIcon() else CalendarIcons.notFavoriteIcon()
                // This group is opened in both states and wraps only the tint read, because the
                // active path passes the composer to getAccent.
                composer.startGroup(749302183)
                val tint = if (playerButtonColorPlaylistCheapActive) AuroraColors.getAccent(composer) else ArgbColor.withAlpha(0.85f, ArgbColor.light)
                composer.endGroup(false)
                IconHelper.Icon(icon, "Preferito", d_2.m(modifier, 20f), tint, composer, 432, 0)
            }
            2 -> {
                val icon = if (playerButtonColorPlaylistCheapActive) ResultKt.favoriteIcon() else CalendarIcons.notFavoriteIcon()
                val tint: Long
                // Each state opens its own group key, and the single endGroup after the if closes
                // whichever one was opened.
                if (playerButtonColorPlaylistCheapActive) {
                    composer.startGroup(1222623078)
                    tint = AuroraColors.getAccent(composer)
                } else {
                    composer.startGroup(1222625098)
                    tint = ArgbColor.withAlpha(0.6f, (composer.consume(LocalColorScheme.local) as AppThemeColors).content)
                }
                composer.endGroup(false)
                IconHelper.Icon(icon, "Preferito", d_2.m(modifier, 20f), tint, composer, 432, 0)
            }
            3 -> {
                val icon = if (playerButtonColorPlaylistCheapActive) ResultKt.favoriteIcon() else CalendarIcons.notFavoriteIcon()
                val tint: Long
                if (playerButtonColorPlaylistCheapActive) {
                    tint = kotlin.jvm.internal.k.c(composer, 1652615694, composer, false)
                } else {
                    // When inactive, the tint is the iconTint of the AppThemeColors read from
                    // LocalColorScheme, inside its own group.
                    composer.startGroup(1652617097)
                    tint = (composer.consume(LocalColorScheme.local) as AppThemeColors).iconTint
                    composer.endGroup(false)
                }
                IconHelper.Icon(icon, "Preferiti", null, tint, composer, 48, 4)
            }
            // The label switches with active, and the color comes from getHighlight, read without
            // a surrounding group.
            4 -> AppButtons.text(
                if (playerButtonColorPlaylistCheapActive) "Mostra singolo" else "Mostra album",
                null, AuroraColors.getHighlight(composer), 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 131066
            )
            5 -> {
                // The filled and outlined bookmark vectors are built on first use and stored in
                // static fields on BackIcons and ShuffleIcons. Later compositions reuse them
                // without rebuilding the paths.
                var icon: VectorIcon?
                if (playerButtonColorPlaylistCheapActive) {
                    icon = BackIcons.bookmark
                    if (icon == null) {
                        // The vector uses a 24 by 24 viewport, matching the coordinates in the
                        // path below.
                        val builder = VectorBuilder("Filled.Bookmark", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val fill = SolidColor(ArgbColor.fill)
                        val path = PathBuilder(4)
                        // Worked trace: start at (17,3), go left to (7,3), curve to about
                        // (5.01,5), down to (5,21), then up to (12,18) and back down to (19,21),
                        // up to y 5, and curve back to (17,3).
                        path.moveTo(17.0f, 3.0f)
                        path.horizontalLineTo(7.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(5.0f, 21.0f)
                        path.lineToRelative(7.0f, -3.0f)
                        path.lineToRelative(7.0f, 3.0f)
                        path.verticalLineTo(5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, 0, fill)
                        icon = builder.build()
                        BackIcons.bookmark = icon
                    }
                } else {
                    // The outlined variant is cached in a separate field, so each state's vector
                    // is built at most once while its field stays set.
                    icon = ShuffleIcons.bookmarkBorder
                    if (icon == null) {
                        val builder = VectorBuilder("Filled.BookmarkBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val fill = SolidColor(ArgbColor.fill)
                        val path = kotlin.jvm.internal.k.e(17.0f, 3.0f, 7.0f, 3.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(5.0f, 21.0f)
                        path.lineToRelative(7.0f, -3.0f)
                        path.lineToRelative(7.0f, 3.0f)
                        path.lineTo(19.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // The second subpath traces the inner edge: from (17,18) to about
                        // (12,15.82), then to (7,18), up to (7,5), right 10 to (17,5) and down 13
                        // to (17,18).
                        path.moveTo(17.0f, 18.0f)
                        path.lineToRelative(-5.0f, -2.18f)
                        path.lineTo(7.0f, 18.0f)
                        path.lineTo(7.0f, 5.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.verticalLineToRelative(13.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, 0, fill)
                        icon = builder.build()
                        ShuffleIcons.bookmarkBorder = icon
                    }
                }
                // The content description changes with active, so the spoken label tells the user
                // which action a tap will take.
                val contentDescription = if (playerButtonColorPlaylistCheapActive) "Rimuovi album dalla Libreria" else "Salva album nella Libreria"
                val tint: Long
                if (playerButtonColorPlaylistCheapActive) {
                    tint = kotlin.jvm.internal.k.c(composer, 236397738, composer, false)
                } else {
                    // The inactive highlight tint is read inside its own group, with a key
                    // distinct from the active branch.
                    composer.startGroup(236398313)
                    tint = AuroraColors.getHighlight(composer)
                    composer.endGroup(false)
                }
                // The icon comes from whichever cache field was chosen above and is never null at
                // this point, because each null case is filled before use.
                IconHelper.Icon(icon, contentDescription, d_2.m(modifier, 24f), tint, composer, 384, 0)
            }
            // The active and inactive looks use different group keys, so toggling active replaces
            // one group with the other and never reuses the progress indicator's slots for the
            // icon.
            6 -> if (playerButtonColorPlaylistCheapActive) {
                composer.startGroup(111684950)
                ProgressIndicators.circular(d_2.m(modifier, 20f), AuroraColors.getSecondary(composer), 2f, 0L, 0, composer, 390, 24)
                composer.endGroup(false)
            } else {
                composer.startGroup(111946590)
                IconHelper.Icon(LibraryIcons.refreshIcon(), "Aggiorna", null, AuroraColors.getOutline(composer), composer, 48, 4)
                composer.endGroup(false)
            }
            7 -> {
                // This box node is emitted by hand. The composer is started, created or reused,
                // and updated with the measure policy, locals, key hash and modifier before its
                // children are composed.
                val boxModifier = d_2.c(modifier, 1.0f)
                val measurePolicy = BoxLayout.measurePolicy(Alignment.center, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ComposedModifierHelper.materialize(composer, boxModifier)
                val factory = NodeSetters.nodeFactory
                // Emit the box layout node
                composer.startNode()
                // A node is created only when the composer is inserting new content. Otherwise the
                // existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.update(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                ComposeHelpers.update(composer, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only on insert, or when the remembered value differs
                // from the current compoundKeyHash, which avoids redundant updates on
                // recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposerKeys.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeHelpers.update(composer, NodeSetters.setModifier, materialized)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val icon = FloatMath.shuffleIcon()
                val tint = if (playerButtonColorPlaylistCheapActive) ArgbColor.light else AuroraColors.idleTint
                IconHelper.Icon(icon, "Riproduzione casuale", d_2.m(modifier, 22f), tint, composer, 432, 0)
                // This group wraps the optional dot, so adding or removing the dot when active
                // changes only the contents of this group.
                composer.startGroup(1664853852)
                if (playerButtonColorPlaylistCheapActive) {
                    // Small dot in the top corner while active
                    BoxLayout.box(
                        androidx.compose.foundation.a_2.b(
                            ClickableModifier.clip(
                                d_2.m(
                                    androidx.compose.foundation.layout.a_2.o(
                                        boxScope.a(modifier, Alignment.topEnd), 0.0f, 0.0f, 0.0f, 2f, 7
                                    ), 4f
                                ), DpConversions.circle
                            ), ArgbColor.light, ColorFactory.shape
                        ), composer, 0
                    )
                }
                composer.endGroup(false)
                // This call pairs with startNode above and closes the box node after its children.
                composer.endGroup(true)
            }
            8 -> AppButtons.text(
                if (playerButtonColorPlaylistCheapActive) "Mostra singolo" else "Mostra album",
                null, AuroraColors.getHighlight(composer), 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 131066
            )
            // The label switches between saving and removing, and the color argument is passed as
            // 0L.
            9 -> AppButtons.text(
                if (playerButtonColorPlaylistCheapActive) "Rimuovi dalla libreria" else "Salva nella libreria",
                null, 0L, 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 131070
            )
            // No content description is passed here, so this icon gives no label of its own.
            10 -> IconHelper.Icon(
                if (playerButtonColorPlaylistCheapActive) LibraryIcons.activeIcon() else ImportIcons.inactiveIcon(),
                null, null, 0L, composer, 48, 12
            )
            11 -> {
                val icon = FloatMath.shuffleIcon()
                val tint: Long
                if (playerButtonColorPlaylistCheapActive) {
                    composer.startGroup(-825459842)
                    tint = AuroraColors.getAccent(composer)
                    composer.endGroup(false)
                } else {
                    tint = kotlin.jvm.internal.k.c(composer, -825459204, composer, false)
                }
                IconHelper.Icon(icon, "Casuale", d_2.m(modifier, 28f), tint, composer, 432, 0)
            }
            // The active state shows the pause icon and label, and the inactive state shows play.
            // The else branch draws the same pair at 26 instead of 32.
            12 -> IconHelper.Icon(
                if (playerButtonColorPlaylistCheapActive) CalendarIcons.pauseIcon() else CloseableUtils.playIcon(),
                if (playerButtonColorPlaylistCheapActive) "Pausa" else "Riproduci",
                d_2.m(modifier, 32f), 0L, composer, 384, 8
            )
            13 -> {
                val icon = if (playerButtonColorPlaylistCheapActive) ResultKt.favoriteIcon() else CalendarIcons.notFavoriteIcon()
                val contentDescription = if (playerButtonColorPlaylistCheapActive) "Rimuovi dai preferiti" else "Aggiungi ai preferiti"
                val tint: Long
                if (playerButtonColorPlaylistCheapActive) {
                    tint = kotlin.jvm.internal.k.c(composer, 132611611, composer, false)
                } else {
                    composer.startGroup(132612184)
                    tint = AuroraColors.getOutline(composer)
                    composer.endGroup(false)
                }
                IconHelper.Icon(icon, contentDescription, d_2.m(modifier, 20f), tint, composer, 384, 0)
            }
            14 -> {
                val icon = if (playerButtonColorPlaylistCheapActive) ResultKt.favoriteIcon() else CalendarIcons.notFavoriteIcon()
                val contentDescription = if (playerButtonColorPlaylistCheapActive) "Rimuovi dai preferiti" else "Aggiungi ai preferiti"
                composer.startGroup(270842790)
                // The inactive tint is a fixed ARGB constant, while the active tint comes from
                // getSecondary, read inside the group.
                val tint = if (playerButtonColorPlaylistCheapActive) AuroraColors.getSecondary(composer) else ColorFactory.fromArgb(4287533458L)
                composer.endGroup(false)
                IconHelper.Icon(icon, contentDescription, d_2.m(modifier, 18f), tint, composer, 384, 0)
            }
            else -> IconHelper.Icon(
                if (playerButtonColorPlaylistCheapActive) CalendarIcons.pauseIcon() else CloseableUtils.playIcon(),
                if (playerButtonColorPlaylistCheapActive) "Pausa" else "Riproduci",
                d_2.m(modifier, 26f), 0L, composer, 384, 8
            )
        }
        // Every branch draws something and falls through to here, so the composable always returns
        // Unit.
        return Unit
    }

    /** The chart card's play action (ChartsViewAllButton): [onPlayList] gets the chart as a playlist. */
    private var onPlayList: Function1<*, *>? = null
    /**
     * This field stays null unless the secondary constructor ran.
     */
    private var chartPlaylist: com.example.spotifyclone.model.Playlist? = null

    /**
     * Delegates with active false and variant -1, then builds a Playlist from the chart fields.
     * region is accepted but not read.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(onPlayList: Function1<*, *>, chart: String, chartName: String, cover: String, tracks: List<*>, region: Any?) : this(false, -1) {
        this.onPlayList = onPlayList
        // tracks is cast unchecked to List<Track>. Element types are not checked here, so a wrong
        // element would only fail later, when it is read as a Track.
        this.chartPlaylist = com.example.spotifyclone.model.Playlist(
            id = chart, title = chartName, coverUrl = cover, tracks = tracks as List<com.example.spotifyclone.model.Track>,
        )
    }

    /**
     * Passes the prebuilt playlist to onPlayList. On an instance made by the primary constructor
     * both fields are null, so this call throws instead of invoking anything.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (onPlayList as (com.example.spotifyclone.model.Playlist) -> Any?)(chartPlaylist!!)
        return Unit
    }
}
