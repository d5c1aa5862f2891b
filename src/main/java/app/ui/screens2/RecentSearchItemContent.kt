/*
 * Renders one row of a lazy recent-searches list: the composable lambda reads items[index], picks
 * a branch by the item's subtype (query, track, album or artist) and emits a row node whose
 * children are an icon or cover, one or two lines of text and a remove button. The constructor
 * callbacks are wrapped in remembered action objects. Each action is rebuilt only when its
 * callback or the value it captures changes, so the clickable modifiers get the same handler
 * between passes. Every node is built in one fixed order: start the node, create it or reuse it,
 * then apply measure policy, composition locals, key hash and modifier. Each group or node a
 * branch opens is closed in that same branch. A skip path keeps the previous output when the
 * change flags allow it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import app.dispatch.ResourceDimens
import app.library.compose.NetworkImage
import app.library.draw.ClickableModifier
import app.library.font.FontWeights
import app.library.graphics.GraphicsShapes
import app.library.icons.SearchIcons
import app.library.layout.Arrangements
import app.library.layout.BoxLayout
import app.library.layout.BoxLayout2
import app.library.layout.BoxLayoutPolicy
import app.library.layout.SpacerLayout
import app.library.lazy.ListItemScope
import app.library.material.*
import app.library.material.AppThemeColors
import app.library.material.AppThemeValues
import app.library.material.ColorSchemeLocals
import app.library.material.IconButtons
import app.library.material.IconView
import app.library.material.TextComponent
import app.library.material.ThemeTypography
import app.library.node.ComposeNodeCompanion
import app.library.runtime.*
import app.library.runtime.ComposeHelpers
import app.library.runtime.ComposerCompanion
import app.library.runtime.ComposerCore
import app.library.runtime.ComposerKeys
import app.library.shape.CornerShapes
import app.library.text.TextStyleSpec
import app.library.typeface.FontWeightDefaults
import app.library.ui.Alignments
import app.library.ui.ComposedModifierHelper
import app.library.ui.ModifierCompanion
import app.library.util.Preconditions
import app.theme.AuroraColors
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.Track
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * Contenido de cada ítem de búsquedas recientes. Renderiza el ítem (una consulta, o un hit de
 * pista/álbum/artista) más el botón para quitarlo de recientes.
 */
class RecentSearchItemContent(
    val items: List<RecentSearchItem>,
    val onQueryClick: (String) -> Unit,
    val onQueryFill: (String) -> Unit,
    val onTrackClick: (Track) -> Unit,
    val onAlbumClick: (Album) -> Unit,
    val onArtistClick: (Artist) -> Unit,
    val onRemoveItem: (String) -> Unit,
) : Lambda<Unit>(4), Function4<ListItemScope, Int, ComposerCore, Int, Unit> {

    /**
     * Emits the row for items[index]: a clickable row with an icon or image, one or two lines of
     * text and a remove button. In every branch that draws, the remove button hands the item's id
     * to onRemoveItem.
     */
    override fun invoke(
        scope: ListItemScope,
        index: Int,
        composer: ComposerCore,
        changedFlags: Int,
    ) {
        // Flags de cambio: bits 0x6 para el scope y 0x30 para el índice
        var flags = changedFlags
        // When the caller left the scope's change bits unset, the composer compares the scope with
        // its stored value: 4 marks it changed, 2 marks it the same.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // Same for the index: 32 means it differs from the value stored last time, 16 means it
        // matches.
        if ((flags and 0x30) == 0) {
            flags = flags or (if (composer.changedInt(index)) 32 else 16)
        }
        // 0x93 keeps bit 0 plus bits 0x02, 0x10 and 0x80; 146 (0x92) is the pattern with the scope
        // and index "same" bits and 0x80 set and bit 0 clear. Example: changedFlags 0 with an
        // unchanged scope and index gives flags 18; 18 and 0x93 is 18, not 146, so the second
        // argument to shouldExecute is true.
        if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
            // index must lie in 0 until items.size; List.get throws for anything outside that
            // range. The subtype of the item read here decides which of the four branches below
            // runs.
            val item = items[index]
            // Outer group around whichever branch runs; it is closed once after the branch, so
            // every branch must leave its own groups and nodes balanced.
            composer.startReplaceGroup(1792595862)
            val alignment = Alignments.centerVertically
            // The composer's marker for a slot where nothing is remembered yet; every remember
            // block below compares against it by identity.
            val empty = ComposerCompanion.empty
            val baseModifier = ModifierCompanion.INSTANCE
            val onRemove = onRemoveItem
            // Plain text query: a search icon, the query text and a remove button, with no cover
            // image.
            if (item is RecentSearchItem.Query) {
                // Each item type opens its own group with a distinct key. If the item at this
                // index changes type, the old branch's slots are replaced rather than reused for
                // different content.
                composer.startReplaceGroup(1792467304)
                var rowModifier = androidx.compose.foundation.layout.a_2.m(
                    d_2.e(baseModifier, 1.0f), 0.0f, 4f, 1
                )
                // 12 goes to the row modifier call and is reused for the content modifier. In the
                // track, album and artist rows it also sizes the spacer after the cover.
                val padding = 12f
                rowModifier = kotlin.jvm.internal.k.f(padding, 196376781, composer, rowModifier)

                val onClick = onQueryClick
                // The three change checks are combined with or, not ||, so every changed() call
                // runs on every pass and the composer's stored comparisons stay in step from one
                // pass to the next.
                val queryChanged = composer.changed(onClick) or composer.changed(item)
                val onFill = onQueryFill
                val clickChanged = queryChanged or composer.changed(onFill)
                // Reuse the stored action unless onQueryClick, the item or onQueryFill changed, or
                // nothing is stored yet. The new action is written back so the next pass finds it.
                // The clickable modifier therefore keeps the same handler while those three values
                // stay the same.
                var clickAction = composer.rememberedValue()
                if (clickChanged || clickAction === empty) {
                    clickAction = RecentSearchClickAction(onClick, item, onFill)
                    composer.updateRememberedValue(clickAction)
                }
                val onRowClick = clickAction as () -> Unit
                composer.end(false)
                // The clickable wrapper takes the remembered handler. Here 12 is passed for both
                // trailing values, while the track, album and artist rows pass 12 and 8.
                val contentModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.g(rowModifier, false, null, onRowClick, 7), padding, padding
                )
                // Row layout places its children from the start edge and centres them vertically,
                // so the icon, text and button share one horizontal axis.
                val rowPolicy = BoxLayoutPolicy.rowPolicy(Arrangements.horizontalStart, alignment, composer, 48)
                // The key hash, the locals and the materialized modifier are all read before
                // startNode. The node is then created on the first composition or reused
                // afterwards, and the updates below apply to whichever one results.
                val keyHash = composer.compositeKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ComposedModifierHelper.materialize(composer, contentModifier)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The updates run after the create-or-reuse choice, in the order measure policy,
                // locals, key hash, modifier. Every node in this file uses that same order.
                ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.setMeasurePolicy, rowPolicy)
                ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.setLocals, locals)
                val setKeyHash = ComposeNodeCompanion.setKeyHash
                // The key hash is written only when the node is new or the remembered hash differs
                // from the current one, so an unchanged row skips that update.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.setModifier, materialized)
                // The icon gets a null content description and the theme's primary text colour,
                // and a spacer separates it from the query text.
                val icon = SearchIcons.queryIcon()
                val iconTint = AuroraColors.primaryText(composer)
                IconView.icon(icon, null, d_2.m(baseModifier, 20f), iconTint, composer, 432, 0)
                SpacerLayout.spacer(composer, d_2.q(baseModifier, 16f))
                val text = item.text
                val baseStyle =
                    (composer.consume(AppThemeValues.localTypography) as ThemeTypography).titleStyle
                // The query text uses the theme's title style, restyled to 15 sp with the query
                // weight and the primary text colour.
                val fontSize = ResourceDimens.sp(15)
                val weight = FontWeights.queryWeight
                val textStyle = TextStyleSpec.copyWith(
                    baseStyle, AuroraColors.primaryText(composer), fontSize, weight, null, null, 0L, 0L, null,
                    16777208
                )
                // The weight given to the text below is 1.0, which passes this greater-than-zero
                // check. Any other weight used there must stay above zero, or this throws
                // IllegalArgumentException.
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // LayoutWeightElement(1.0f, true) makes the text take the width left after the
                // icon, spacer and button, so the remove button keeps its place at the end of the
                // row.
                TextComponent.text(
                    text, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    textStyle, composer, 0, 3120, 55292
                )
                // The remove action is remembered in its own group, keyed on onRemove and the
                // item, and rebuilt when either of them changes.
                composer.startReplaceGroup(-1993129544)
                val removeChanged = composer.changed(onRemove) or composer.changed(item)
                var removeAction = composer.rememberedValue()
                if (removeChanged || removeAction === empty) {
                    removeAction = RecentQueryClick(onRemove, item)
                    composer.updateRememberedValue(removeAction)
                }
                val onRemoveClick = removeAction as () -> Unit
                composer.end(false)
                // The remove button is the row's last child and comes after the weighted text.
                IconButtons.iconButton(
                    onRemoveClick, d_2.m(baseModifier, 32f), false, null,
                    SearchComposableSingletons.queryRemoveContent, composer, 196656, 28
                )
                // end(true) closes the row node, then end(false) closes the query group.
                composer.end(true)
                composer.end(false)
            } else {
                // Values shared by the track, album and artist branches: start-aligned text
                // column, centred cover content and one background shape.
                val columnAlignment = Alignments.start
                val boxAlignment = Alignments.center
                val coverShape = GraphicsShapes.defaultShape
                // Track hit: a cover box with an optional image, a column with the title and
                // artist/album line, and a remove button.
                if (item is RecentSearchItem.TrackItem) {
                    composer.startReplaceGroup(1794935524)
                    val track = item.track
                    var rowModifier = androidx.compose.foundation.layout.a_2.m(
                        d_2.e(baseModifier, 1.0f), 0.0f, 4f, 1
                    )
                    val padding = 12f
                    rowModifier = kotlin.jvm.internal.k.f(padding, 196457968, composer, rowModifier)

                    val onClick = onTrackClick
                    // The row click is keyed on the track itself, not on the wrapping item, while
                    // the remove action further down is keyed on the item.
                    val clickChanged = composer.changed(onClick) or composer.changed(track)
                    var clickAction = composer.rememberedValue()
                    // Rebuilt only on the first pass or when onTrackClick or the track changed.
                    if (clickChanged || clickAction === empty) {
                        clickAction = app.ui.TrackCallbackAction(onClick, track, 28)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onRowClick = clickAction as () -> Unit
                    composer.end(false)
                    val clickableModifier =
                        androidx.compose.foundation.a_2.g(rowModifier, false, null, onRowClick, 7)
                    // 8 is passed to CornerShapes.rounded for the cover and is also the second
                    // value in the content modifier call below.
                    val corner = 8f
                    val contentModifier = androidx.compose.foundation.layout.a_2.l(clickableModifier, padding, corner)
                    val rowPolicy = BoxLayoutPolicy.rowPolicy(Arrangements.horizontalStart, alignment, composer, 48)
                    val keyHash = composer.compositeKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifierHelper.materialize(composer, contentModifier)
                    val factory = ComposeNodeCompanion.nodeFactory
                    // Row node for the track, built in the same order as the query row. The
                    // setters are kept in locals because the nested cover and column nodes reuse
                    // them.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = ComposeNodeCompanion.setLocals
                    ComposerKeys.applyUpdate(composer, setLocals, locals)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    ComposerKeys.applyUpdate(composer, setModifier, materialized)
                    // The cover box is clipped to an 8-rounded shape and filled with the theme's
                    // imagePlaceholder colour, so a track without a cover URL still shows a filled
                    // square.
                    val coverModifier = androidx.compose.foundation.a_2.b(
                        ClickableModifier.clip(d_2.m(baseModifier, 48f), CornerShapes.rounded(corner)),
                        (composer.consume(ColorSchemeLocals.localColorScheme) as AppThemeColors).imagePlaceholder,
                        coverShape
                    )
                    // The box policy centres the image inside the cover.
                    val boxPolicy = BoxLayout.boxPolicy(boxAlignment, false)
                    // The cover is a nested node inside the row, so it reads its own key hash and
                    // locals and runs the same create-or-reuse and update steps.
                    val coverKeyHash = composer.compositeKeyHash
                    val coverLocals = composer.currentCompositionLocalMap()
                    val coverMaterialized = ComposedModifierHelper.materialize(composer, coverModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, boxPolicy)
                    ComposerKeys.applyUpdate(composer, setLocals, coverLocals)
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), coverKeyHash)) {
                        ComposeHelpers.updateKeyHash(coverKeyHash, composer, coverKeyHash, setKeyHash)
                    }
                    ComposerKeys.applyUpdate(composer, setModifier, coverMaterialized)
                    // The image call sits in its own group, so the slot layout stays consistent
                    // when the URL turns blank or non-blank between passes.
                    composer.startReplaceGroup(-175500752)
                    // A blank or whitespace-only coverUrl skips the network image and leaves only
                    // the placeholder box. The title doubles as the image description.
                    if (!track.coverUrl.isBlank()) {
                        NetworkImage.show(
                            track.coverUrl, track.title,
                            d_2.c(baseModifier, 1.0f), composer, 1573248, 4024
                        )
                    }
                    composer.end(false)
                    // Closes the cover node; the spacer that follows is a sibling inside the row.
                    composer.end(true)
                    SpacerLayout.spacer(composer, d_2.q(baseModifier, padding))
                    // Same greater-than-zero rule as in the query row, this time for the column
                    // weight used below.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    // Column for the two text lines, stacked from the top and weighted to take the
                    // width left before the remove button.
                    val columnPolicy =
                        BoxLayout2.columnPolicy(Arrangements.verticalTop, columnAlignment, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = ComposedModifierHelper.materialize(composer, weightElement)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, columnPolicy)
                    ComposerKeys.applyUpdate(composer, setLocals, columnLocals)
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        ComposeHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposerKeys.applyUpdate(composer, setModifier, columnMaterialized)
                    // Title line: the theme's title style at 15 sp, with titleWeight and the
                    // primary text colour.
                    val title = track.title
                    val typography = AppThemeValues.localTypography
                    val titleBase = (composer.consume(typography) as ThemeTypography).titleStyle
                    val titleSize = ResourceDimens.sp(15)
                    val titleWeight = FontWeights.titleWeight
                    TextComponent.text(
                        title, null, 0L, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0,
                        TextStyleSpec.copyWith(
                            titleBase, AuroraColors.primaryText(composer), titleSize, titleWeight, null, null,
                            0L, 0L, null, 16777208
                        ), composer, 0, 3120, 55294
                    )
                    SpacerLayout.spacer(composer, d_2.g(baseModifier, 2f))
                    // The artist and album are joined with a dash only when the album has
                    // non-blank text. Artist "A" with album "B" gives "A - B". Artist "A" with
                    // album " " gives "A".
                    val subtitle = if (!track.album.isBlank()) track.artist + " - " + track.album else track.artist
                    val subtitleBase = (composer.consume(typography) as ThemeTypography).subtitleStyle
                    val subtitleSize = ResourceDimens.sp(13)
                    // The second line uses the subtitle style at 13 sp in the secondary text
                    // colour, with no weight override.
                    TextComponent.text(
                        subtitle, null, 0L, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0,
                        TextStyleSpec.copyWith(
                            subtitleBase, AuroraColors.secondaryText(composer), subtitleSize, null, null, null,
                            0L, 0L, null, 16777212
                        ), composer, 0, 3120, 55294
                    )
                    // Closes the text column; the remove button after it is the row's last child.
                    composer.end(true)
                    composer.startReplaceGroup(-1993044232)
                    val removeChanged = composer.changed(onRemove) or composer.changed(item)
                    var removeAction = composer.rememberedValue()
                    if (removeChanged || removeAction === empty) {
                        // onRemove receives the item's id, not the Track.
                        removeAction = RecentTrackClick(onRemove, item)
                        composer.updateRememberedValue(removeAction)
                    }
                    val onRemoveClick = removeAction as () -> Unit
                    composer.end(false)
                    IconButtons.iconButton(
                        onRemoveClick, d_2.m(baseModifier, 32f), false, null,
                        SearchComposableSingletons.trackRemoveContent, composer, 196656, 28
                    )
                    // Closes the track row node, then the track group.
                    composer.end(true)
                    composer.end(false)
                } else if (item is RecentSearchItem.AlbumItem) {
                    // Album hit: the same layout as a track, using the album's cover, with a fixed
                    // "Album - " prefix before the artist name on the second line.
                    composer.startReplaceGroup(1797313999)
                    val album = item.album
                    var rowModifier = androidx.compose.foundation.layout.a_2.m(
                        d_2.e(baseModifier, 1.0f), 0.0f, 4f, 1
                    )
                    val padding = 12f
                    rowModifier = kotlin.jvm.internal.k.f(padding, 196534736, composer, rowModifier)

                    val onClick = onAlbumClick
                    // The row click is keyed on onAlbumClick and the album, not on the wrapping
                    // item.
                    val clickChanged = composer.changed(onClick) or composer.changed(album)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        clickAction = AlbumClickAction(onClick, album, 4)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onRowClick = clickAction as () -> Unit
                    composer.end(false)
                    val clickableModifier =
                        androidx.compose.foundation.a_2.g(rowModifier, false, null, onRowClick, 7)
                    val corner = 8f
                    // As in the track row, 12 and 8 are passed to the content modifier, and 8 also
                    // rounds the cover corners.
                    val contentModifier = androidx.compose.foundation.layout.a_2.l(clickableModifier, padding, corner)
                    val rowPolicy = BoxLayoutPolicy.rowPolicy(Arrangements.horizontalStart, alignment, composer, 48)
                    val keyHash = composer.compositeKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifierHelper.materialize(composer, contentModifier)
                    val factory = ComposeNodeCompanion.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = ComposeNodeCompanion.setLocals
                    ComposerKeys.applyUpdate(composer, setLocals, locals)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    ComposerKeys.applyUpdate(composer, setModifier, materialized)
                    // Album covers get the same rounded clip and imagePlaceholder background as
                    // track covers.
                    val coverModifier = androidx.compose.foundation.a_2.b(
                        ClickableModifier.clip(d_2.m(baseModifier, 48f), CornerShapes.rounded(corner)),
                        (composer.consume(ColorSchemeLocals.localColorScheme) as AppThemeColors).imagePlaceholder,
                        coverShape
                    )
                    val boxPolicy = BoxLayout.boxPolicy(boxAlignment, false)
                    val coverKeyHash = composer.compositeKeyHash
                    val coverLocals = composer.currentCompositionLocalMap()
                    val coverMaterialized = ComposedModifierHelper.materialize(composer, coverModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, boxPolicy)
                    ComposerKeys.applyUpdate(composer, setLocals, coverLocals)
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), coverKeyHash)) {
                        ComposeHelpers.updateKeyHash(coverKeyHash, composer, coverKeyHash, setKeyHash)
                    }
                    ComposerKeys.applyUpdate(composer, setModifier, coverMaterialized)
                    composer.startReplaceGroup(-175423984)
                    // A blank album.coverUrl leaves only the placeholder. album.title serves as
                    // the image description.
                    if (!album.coverUrl.isBlank()) {
                        NetworkImage.show(
                            album.coverUrl, album.title,
                            d_2.c(baseModifier, 1.0f), composer, 1573248, 4024
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                    SpacerLayout.spacer(composer, d_2.q(baseModifier, padding))
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnPolicy =
                        BoxLayout2.columnPolicy(Arrangements.verticalTop, columnAlignment, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = ComposedModifierHelper.materialize(composer, weightElement)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, columnPolicy)
                    ComposerKeys.applyUpdate(composer, setLocals, columnLocals)
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        ComposeHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposerKeys.applyUpdate(composer, setModifier, columnMaterialized)
                    // Album title line, styled the same way as a track title.
                    val title = album.title
                    val typography = AppThemeValues.localTypography
                    val titleBase = (composer.consume(typography) as ThemeTypography).titleStyle
                    val titleSize = ResourceDimens.sp(15)
                    val titleWeight = FontWeights.titleWeight
                    TextComponent.text(
                        title, null, 0L, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0,
                        TextStyleSpec.copyWith(
                            titleBase, AuroraColors.primaryText(composer), titleSize, titleWeight, null, null,
                            0L, 0L, null, 16777208
                        ), composer, 0, 3120, 55294
                    )
                    SpacerLayout.spacer(composer, d_2.g(baseModifier, 2f))
                    val subtitleBase = (composer.consume(typography) as ThemeTypography).subtitleStyle
                    val subtitleSize = ResourceDimens.sp(13)
                    // Example: album.artist "X" gives "Album - X". An empty artist still shows
                    // "Album - ".
                    TextComponent.text(
                        "Album - " + album.artist, null, 0L, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0,
                        TextStyleSpec.copyWith(
                            subtitleBase, AuroraColors.secondaryText(composer), subtitleSize, null, null, null,
                            0L, 0L, null, 16777212
                        ), composer, 0, 3120, 55294
                    )
                    // Closes the album text column before the remove button is emitted.
                    composer.end(true)
                    composer.startReplaceGroup(-1992968840)
                    val removeChanged = composer.changed(onRemove) or composer.changed(item)
                    var removeAction = composer.rememberedValue()
                    if (removeChanged || removeAction === empty) {
                        // As with tracks, removal gets the item's id, not the Album.
                        removeAction = RecentAlbumClick(onRemove, item)
                        composer.updateRememberedValue(removeAction)
                    }
                    val onRemoveClick = removeAction as () -> Unit
                    composer.end(false)
                    IconButtons.iconButton(
                        onRemoveClick, d_2.m(baseModifier, 32f), false, null,
                        SearchComposableSingletons.albumRemoveContent, composer, 196656, 28
                    )
                    composer.end(true)
                    // Closes the album group after its row node was closed just above.
                    composer.end(false)
                } else {
                    // An item that is none of the four handled subtypes opens and closes an empty
                    // group and then throws NoWhenBranchMatchedException. A new RecentSearchItem
                    // subtype needs its own branch here, or rendering that row fails.
                    if (item !is RecentSearchItem.ArtistItem) {
                        composer.startReplaceGroup(196373005)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    // Artist hit: a circular avatar instead of a rounded cover, the artist name,
                    // and the fixed label Artista below it.
                    composer.startReplaceGroup(1799653724)
                    val artist = item.artist
                    var rowModifier = androidx.compose.foundation.layout.a_2.m(
                        d_2.e(baseModifier, 1.0f), 0.0f, 4f, 1
                    )
                    val padding = 12f
                    rowModifier = kotlin.jvm.internal.k.f(padding, 196610226, composer, rowModifier)

                    val onClick = onArtistClick
                    // The row click is keyed on onArtistClick and the artist, not on the wrapping
                    // item.
                    val clickChanged = composer.changed(onClick) or composer.changed(artist)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        clickAction = ArtistSelectAction(onClick, artist, 3)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onRowClick = clickAction as () -> Unit
                    composer.end(false)
                    val contentModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.g(rowModifier, false, null, onRowClick, 7), padding, 8f
                    )
                    val rowPolicy = BoxLayoutPolicy.rowPolicy(Arrangements.horizontalStart, alignment, composer, 48)
                    val keyHash = composer.compositeKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifierHelper.materialize(composer, contentModifier)
                    val factory = ComposeNodeCompanion.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = ComposeNodeCompanion.setLocals
                    ComposerKeys.applyUpdate(composer, setLocals, locals)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.setModifier, materialized)
                    // The avatar box is clipped to CornerShapes.circle and uses the same
                    // imagePlaceholder background as the covers.
                    val avatarModifier = androidx.compose.foundation.a_2.b(
                        ClickableModifier.clip(d_2.m(baseModifier, 48f), CornerShapes.circle),
                        (composer.consume(ColorSchemeLocals.localColorScheme) as AppThemeColors).imagePlaceholder,
                        coverShape
                    )
                    val boxPolicy = BoxLayout.boxPolicy(boxAlignment, false)
                    val avatarKeyHash = composer.compositeKeyHash
                    val avatarLocals = composer.currentCompositionLocalMap()
                    val avatarMaterialized = ComposedModifierHelper.materialize(composer, avatarModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKeys.applyUpdate(composer, setMeasurePolicy, boxPolicy)
                    ComposerKeys.applyUpdate(composer, setLocals, avatarLocals)
                    // Setters here come from accessor calls and insertion is checked with
                    // isInsertingNodes(). The update order is still measure policy, locals, key
                    // hash only when the node is new or the hash changed, then modifier.
                    val avatarKeyHashSetter = ComposeNodeCompanion.keyHashSetter()
                    if (composer.isInsertingNodes() ||
                        !Intrinsics.areEqual(composer.rememberedValue(), avatarKeyHash)
                    ) {
                        ComposeHelpers.updateKeyHash(avatarKeyHash, composer, avatarKeyHash, avatarKeyHashSetter)
                    }
                    ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.modifierSetter(), avatarMaterialized)
                    composer.startReplaceGroup(-175347758)
                    // A blank imageUrl leaves only the circular placeholder. artist.name serves as
                    // the image description.
                    if (!artist.imageUrl.isBlank()) {
                        NetworkImage.show(
                            artist.imageUrl, artist.name,
                            d_2.d(baseModifier), composer, 1573248, 4024
                        )
                    }
                    composer.endReplaceGroup()
                    // endReplaceGroup above closes the image group and endNode closes the avatar
                    // node; they must run in this order.
                    composer.endNode()
                    SpacerLayout.spacer(composer, d_2.q(baseModifier, padding))
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnPolicy =
                        BoxLayout2.columnPolicy(Arrangements.verticalTop, columnAlignment, composer, 0)
                    // Column node for the name and the label, built through accessor calls for the
                    // key hash, locals, factory and setters, with the same create-or-reuse step
                    // before the updates.
                    val columnKeyHash = ComposerKeys.currentKeyHash(composer)
                    val columnLocals = composer.compositionLocals()
                    val columnMaterialized = ComposedModifierHelper.materialize(composer, weightElement)
                    val columnFactory = ComposeNodeCompanion.factory()
                    composer.startNode()
                    if (composer.isInsertingNodes()) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.measurePolicySetter(), columnPolicy)
                    ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.localsSetter(), columnLocals)
                    val columnKeyHashSetter = ComposeNodeCompanion.keyHashSetter()
                    if (composer.isInsertingNodes() ||
                        !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)
                    ) {
                        ComposeHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter)
                    }
                    ComposerKeys.applyUpdate(composer, ComposeNodeCompanion.modifierSetter(), columnMaterialized)
                    val name = artist.name
                    val typography = AppThemeValues.localTypography
                    val nameBase = (composer.consume(typography) as ThemeTypography).titleText()
                    val nameSize = ResourceDimens.sp(15)
                    val nameWeight = FontWeights.nameWeight
                    // The name line's style uses artistWeight from FontWeightDefaults as its
                    // weight.
                    val artistWeight = FontWeightDefaults.artistNameWeight()
                    TextComponent.text(
                        name, null, 0L, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0,
                        TextStyleSpec.copyWith(
                            nameBase, AuroraColors.primaryText(composer), nameSize, artistWeight, null, null,
                            0L, 0L, null, 16777208
                        ), composer, 0, 3120, 55294
                    )
                    SpacerLayout.spacer(composer, d_2.g(baseModifier, 2f))
                    val subtitleBase = (composer.consume(typography) as ThemeTypography).subtitleText()
                    val subtitleSize = ResourceDimens.sp(13)
                    // The second line is always the literal Artista, whatever the artist, in the
                    // subtitle style at 13 sp and the secondary colour.
                    TextComponent.text(
                        "Artista", null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1,
                        0,
                        TextStyleSpec.copyWith(
                            subtitleBase, AuroraColors.secondaryText(composer), subtitleSize, null, null, null,
                            0L, 0L, null, 16777212
                        ),
                        composer,
                        6,
                        3120,
                        55294
                    )
                    // Closes the column node; the remove button follows as the row's last child.
                    composer.endNode()
                    composer.startReplaceGroup(-1992892584)
                    // Remove action keyed on onRemove and the item, rebuilt when either changes or
                    // when nothing is stored yet.
                    val removeChanged = composer.changed(onRemove) or composer.changed(item)
                    var removeAction = composer.rememberedValue()
                    if (removeChanged || removeAction === empty) {
                        // Removal gets the item's id, not the Artist.
                        removeAction = RecentArtistClick(onRemove, item)
                        composer.updateRememberedValue(removeAction)
                    }
                    val onRemoveClick = removeAction as () -> Unit
                    composer.endReplaceGroup()
                    IconButtons.iconButton(
                        onRemoveClick, d_2.m(baseModifier, 32f), false, null,
                        SearchComposableSingletons.artistRemoveContent, composer, 196656, 28
                    )
                    // Closes the artist row node, then the artist group.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }
            // Closes the outer group for whichever branch ran.
            composer.endReplaceGroup()
        } else {
            // When the flags allow skipping, the composer jumps past this group and keeps what was
            // emitted last time; neither items nor any callback is read.
            composer.skipToGroupEnd()
        }
    }
}
