/*
 * Provides 27 composable content bodies from one Function3 class, and the constructor's index
 * picks which branch of invoke runs. Each branch checks p1 against a scope type (ButtonScope or
 * ItemScope), takes p2 as the UiComposer and reads p3 as the changed bitmask. Button branches draw
 * an icon, spacer and label. Item branches draw headings, spacers, progress bars, empty-state
 * messages or layout nodes built by hand. The companion creates one instance per index when the
 * class initializes and exposes them as JVM fields, with named aliases that point at the same
 * objects.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import work.AddIcons
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import back.BackIcons
import checks.PreconditionChecks
import clipping.ClipModifiers
import closeable.CloseableUtils
import app.dispatch.ResourceDimens
import font.FontWeights
import graphics.BasicShapes
import graphics.ColorUtils
import layout.Arrangements
import layout.BoxLayoutPolicy
import layout.ButtonScope
import layout.ColumnLayout
import layout.RowLayout
import layout.Spacers
import lazylist.ItemScope
import library.LibraryIcons
import material.AppTheme
import material.AppThemeColors
import material.AppThemeValues
import material.CardText
import material.Icon
import material.LocalColorScheme
import material.ProgressIndicator
import material.TextFactory
import material.TypographyLocal
import material.Draw
import material.local
import material.cardBackground
import material.secondaryText
import material.headline
import material.divider
import material.headingStyle
import material.subtitleStyle
import material.bodyStyle
import material.labelStyle
import node.ComposeNodeCompanion
import results.ResultFactory
import runtime.ComposeHelpers
import runtime.CompositionLocalKey
import runtime.KeyHashes
import runtime.UiComposer
import shapes.RoundedShapes
import shuffle.ShuffleIcons
import states.EmptyState
import text.TextStyleSpec
import app.theme.AuroraColors
import ui.Alignments
import ui.ComposedModifierHelper
import ui.ModifierRoot

// Composable lambda bodies shared by several screens; [index] selects which one runs.
// Each body is skipped when nothing changed and the composer allows skipping.
class ComposeContentRenderer(val index: Int) :
  Function3<Any?, Any?, Any?, Unit> {

  /**
   * The casts check the argument types: a p1 of the wrong scope type, a p2 that is not a
   * UiComposer or a p3 that is not a Number throws ClassCastException. The only state an instance
   * holds is index, so every call with the same index runs the same branch.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    // Indices 0 through 25 have explicit branches. 26, and any other value including negative
    // ones, falls to else, which expects an ItemScope.
    when (index) {
      // Button content with a folder icon, an 8f spacer and a bold label, laid out in whatever
      // order ButtonScope places its children.
      0 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        // Skips only when bit 16 is set and bit 1 is clear and the composer allows skipping. For
        // example, changed=16 gives 16 and 17=16, so it skips; changed=17 gives 17 and changed=0
        // gives 0, and both compose.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The icon gets the content description "Scegli file" and a null modifier.
          Icon.Draw(ResultFactory.folderIcon(), "Scegli file", null, 0L, composer, 48, 12)
          Spacers.Spacer(composer, d_2.q(ModifierRoot.INSTANCE, 8f))
          TextFactory.Text("Scegli file CSV o TXT", null, 0L, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 196614, 0, 131038)
        }
      }
      // A box laid out with the topStart policy that holds one circular progress indicator.
      1 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // d_2.e is applied to the root with 1.0f first, and its result is passed to a_2.k with
          // 20f. The nesting sets the order of the modifier chain.
          val modifier = a_2.k(d_2.e(ModifierRoot.INSTANCE, 1.0f), 20f)
          val measurePolicy = BoxLayoutPolicy.forAlignment(Alignments.topStart, false)
          // The key hash, the locals and the materialized modifier are all read before
          // startReusableNode, and then written into the node below.
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val materialized = ComposedModifierHelper.materialize(composer, modifier)
          val factory = ComposeNodeCompanion.constructor
          // Emit the box layout node
          composer.startReusableNode()
          // When inserting, a fresh node is built from the factory. Otherwise useNode takes over
          // the node already at this position, and the updateNode calls below refresh it.
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setMeasurePolicy, measurePolicy)
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setCompositionLocals, localMap)
          val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
          // The key hash is written only when the node is new or the remembered value differs. A
          // reuse with an unchanged hash skips the write.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.apply(keyHash, composer, keyHash, setKeyHash)
          }
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setModifier, materialized)
          // Emitted between startReusableNode and endNode, so the indicator becomes the box's only
          // child.
          ProgressIndicator.circular(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
          // Each startReusableNode must be matched by exactly one endNode, or every later node
          // ends up nested wrongly.
          composer.endNode()
        }
      }
      // A card whose width comes from d_2.e with 1.0f, with corners rounded at 18f and the theme's
      // cardBackground color. CardContent.body supplies what is drawn inside it.
      2 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // If the color scheme local holds anything other than AppThemeColors, this cast throws.
          val cardColor = (composer.consume(LocalColorScheme.local) as AppThemeColors).cardBackground
          val shape = RoundedShapes.rounded(18f)
          CardText.Show(d_2.e(ModifierRoot.INSTANCE, 1.0f), shape, cardColor, 0L, 0.0f, 0.0f, null,
            CardContent.body, composer, 12582918, 120)
        }
      }
      // Paste button: an icon sized through d_2.m with 18f, a 6f spacer and the label "Incolla".
      // The icon's content description repeats the label.
      3 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val pasteIcon = BackIcons.pasteIcon()
          val base = ModifierRoot.INSTANCE
          Icon.Draw(pasteIcon, "Incolla", d_2.m(base, 18f), 0L, composer, 432, 8)
          Spacers.Spacer(composer, d_2.q(base, 6f))
          TextFactory.Text("Incolla", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            131070)
        }
      }
      // Only the label "Annulla", with default color, size and style.
      4 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Annulla", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            131070)
        }
      }
      // Same shape as case 0: an import icon, a 6f spacer and a bold label.
      5 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          Icon.Draw(AddIcons.importIcon(), "Importa", null, 0L, composer, 48, 12)
          Spacers.Spacer(composer, d_2.q(ModifierRoot.INSTANCE, 6f))
          TextFactory.Text("Importa nella Libreria", null, 0L, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 196614, 0, 131038)
        }
      }
      // A row with a divider, a text and a divider. The two dividers share the space the text
      // leaves free.
      6 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val modifier = a_2.m(d_2.e(ModifierRoot.INSTANCE, 1.0f), 0.0f, 8f, 1)
          val vertical = Alignments.centerVertically
          // Start arrangement with vertical centering, so the thin dividers line up with the
          // middle of the label.
          val measurePolicy = RowLayout.measurePolicy(Arrangements.start, vertical, composer, 48)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val materialized = ComposedModifierHelper.materialize(composer, modifier)
          val factory = ComposeNodeCompanion.constructor
          // Emit the row layout node
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setMeasurePolicy, measurePolicy)
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setCompositionLocals, localMap)
          val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.apply(keyHash, composer, keyHash, setKeyHash)
          }
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setModifier, materialized)
          // Row weights must be positive
          if (!(1.0f > 0.0)) {
            // The weight here is the constant 1.0f, so this check passes.
            PreconditionChecks.fail("invalid weight; must be greater than zero")
          }
          // The weight is capped at Float.MAX_VALUE. 1.0f is below that, so it stays 1.0f, and
          // fill=true makes the divider take its whole share.
          AppTheme.Divider(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0.0f,
            0L, composer, 0, 6)
          // The label style and secondaryText color come from the theme locals. The spaces inside
          // the string keep the text off the dividers.
          val labelStyle = (composer.consume(TypographyLocal.local) as AppThemeValues).labelStyle
          TextFactory.Text("  OPPURE TRAMITE FILE  ", null,
            (composer.consume(LocalColorScheme.local) as AppThemeColors).secondaryText, 0L, null, null, 0L,
            null, 0L, 0, false, 0, 0, labelStyle, composer, 6, 0, 65530)
          if (!(1.0f > 0.0)) {
            PreconditionChecks.fail("invalid weight; must be greater than zero")
          }
          // Both dividers use weight 1.0f, so the free width splits evenly on each side of the
          // text.
          AppTheme.Divider(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0.0f,
            0L, composer, 0, 6)
          // Closes the row after its three children: divider, text, divider.
          composer.endNode()
        }
      }
      // The "Ascoltati di Recente" heading, followed by a spacer built through d_2.g with 12f.
      7 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Copies the theme's subtitleStyle with FontWeights.bold. Only the properties passed
          // change, and the theme's style is left as it is.
          val headingStyle = TextStyleSpec.copy((composer.consume(TypographyLocal.local) as AppThemeValues).subtitleStyle,
            0L, 0L, FontWeights.bold, null, null, 0L, 0L, null, 16777211)
          TextFactory.Text("Ascoltati di Recente", null,
            (composer.consume(LocalColorScheme.local) as AppThemeColors).headline, 0L, null, null, 0L, null,
            0L, 0, false, 0, 0, headingStyle, composer, 6, 0, 65530)
          Spacers.Spacer(composer, d_2.g(ModifierRoot.INSTANCE, 12f))
        }
      }
      // A rounded box that holds the "no recent tracks" message.
      8 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The clip with the 12f rounded shape is applied to the width modifier first, and the
          // color step is chained onto the clipped result.
          val clipped = ClipModifiers.clip(d_2.e(ModifierRoot.INSTANCE, 1.0f), RoundedShapes.rounded(12f))
          // The key is held once because the color scheme is read twice: once for divider and once
          // for secondaryText.
          val colorsLocal: CompositionLocalKey = LocalColorScheme.local
          // The color passed here is the theme's divider at 0.5 alpha, used with
          // BasicShapes.rectangle. The whole chain then goes through a_2.k with 20f.
          val modifier = a_2.k(androidx.compose.foundation.a_2.b(clipped,
            ColorUtils.withAlpha(0.5f, (composer.consume(colorsLocal) as AppThemeColors).divider),
            BasicShapes.rectangle), 20f)
          val measurePolicy = BoxLayoutPolicy.forAlignment(Alignments.topStart, false)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val materialized = ComposedModifierHelper.materialize(composer, modifier)
          val factory = ComposeNodeCompanion.constructor
          // Emit the box layout node
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setMeasurePolicy, measurePolicy)
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setCompositionLocals, localMap)
          val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.apply(keyHash, composer, keyHash, setKeyHash)
          }
          ComposeHelpers.updateNode(composer, ComposeNodeCompanion.setModifier, materialized)
          val bodyStyle = (composer.consume(TypographyLocal.local) as AppThemeValues).bodyStyle
          // The message is emitted inside the box node, before endNode, so it is the box's child.
          TextFactory.Text("Nessun brano ascoltato di recente.", null,
            (composer.consume(colorsLocal) as AppThemeColors).secondaryText, 0L, null, null, 0L,
            null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 65530)
          composer.endNode()
        }
      }
      // An empty-queue state made of a title, a hint text and CloseableUtils.emptyIcon. The three
      // null arguments leave those parameters at their defaults.
      9 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          EmptyState.Show("Coda vuota",
            "Non ci sono altri brani in coda. Trascina i brani o tocca le opzioni per accodarli!",
            null, CloseableUtils.emptyIcon(), null, null, composer, 54, 52)
        }
      }
      // A linear progress bar in the theme's primary color. Its modifier is d_2.e with 1.0f,
      // passed through a_2.o with 8f in its fourth value.
      10 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          ProgressIndicator.linear(a_2.o(d_2.e(ModifierRoot.INSTANCE, 1.0f), 0.0f, 0.0f, 0.0f, 8f, 7),
            (composer.consume(LocalColorScheme.local) as AppThemeColors).primary, 0L, 0, 0.0f, composer, 6)
        }
      }
      // Item content that is only a spacer, built through d_2.g with 14f.
      11 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          Spacers.Spacer(composer, d_2.g(ModifierRoot.INSTANCE, 14f))
        }
      }
      // The "Miglior risultato" heading in the theme's headingStyle, with a modifier from a_2.o
      // carrying 12f.
      12 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val headingStyle = (composer.consume(TypographyLocal.local) as AppThemeValues).headingStyle
          TextFactory.Text("Miglior risultato",
            a_2.o(ModifierRoot.INSTANCE, 0.0f, 0.0f, 0.0f, 12f, 7), 0L, 0L,
            null, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 54, 0, 65532)
        }
      }
      // A spacer built through d_2.g with 16f.
      13 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          Spacers.Spacer(composer, d_2.g(ModifierRoot.INSTANCE, 16f))
        }
      }
      // Same as case 12 except for the text "Album".
      14 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val headingStyle = (composer.consume(TypographyLocal.local) as AppThemeValues).headingStyle
          TextFactory.Text("Album", a_2.o(ModifierRoot.INSTANCE, 0.0f, 0.0f, 0.0f, 12f, 7),
            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 54, 0, 65532)
        }
      }
      // Same as case 12 except for the text "Brani".
      15 -> {
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val headingStyle = (composer.consume(TypographyLocal.local) as AppThemeValues).headingStyle
          TextFactory.Text("Brani", a_2.o(ModifierRoot.INSTANCE, 0.0f, 0.0f, 0.0f, 12f, 7),
            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 54, 0, 65532)
        }
      }
      // The label "Chiudi" in AuroraColors.accent. That color is resolved through the composer on
      // every composition.
      16 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Chiudi", null, AuroraColors.accent(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 6, 0, 131066)
        }
      }
      // Pro button: the icon is sized through d_2.m with 16f, and the bold 12-unit label shares
      // one tint with it.
      17 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val proIcon = AddIcons.proIcon()
          // The same ColorUtils.fallback value colors both the icon and the text, so changing it
          // recolors both.
          val tint = ColorUtils.fallback
          val base = ModifierRoot.INSTANCE
          Icon.Draw(proIcon, null, d_2.m(base, 16f), tint, composer, 3504, 0)
          Spacers.Spacer(composer, d_2.q(base, 6f))
          val weight = FontWeights.bold
          TextFactory.Text("Passa a Pro", null, tint, ResourceDimens.textSize(12), weight, null, 0L, null, 0L, 0, false,
            0, 0, null, composer, 200070, 0, 131026)
        }
      }
      // The label "Esci" in the muted color at text size 12, with no icon.
      18 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Esci", null, AuroraColors.muted(composer), ResourceDimens.textSize(12), null, null, 0L, null,
            0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
        }
      }
      // Draws the same as case 16. Changing one does not change the other.
      19 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Chiudi", null, AuroraColors.accent(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 6, 0, 131066)
        }
      }
      // The label "Chiudi" with default color. Case 21 draws the same.
      20 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Chiudi", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            131070)
        }
      }
      21 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Chiudi", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            131070)
        }
      }
      // Clear button: an icon in the accent color sized through d_2.m with 14f, a 6f spacer and a
      // bold 12-unit label "Pulisci".
      22 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val clearIcon = ResourceDimens.clearIcon()
          val base = ModifierRoot.INSTANCE
          Icon.Draw(clearIcon, null, d_2.m(base, 14f), AuroraColors.accent(composer), composer, 432, 0)
          Spacers.Spacer(composer, d_2.q(base, 6f))
          TextFactory.Text("Pulisci", null, 0L, ResourceDimens.textSize(12), FontWeights.bold, null, 0L, null, 0L, 0,
            false, 0, 0, null, composer, 199686, 0, 131030)
        }
      }
      // The label "Annulla" in the muted color. Case 24 draws the same.
      23 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Annulla", null, AuroraColors.muted(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 6, 0, 131066)
        }
      }
      24 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          TextFactory.Text("Annulla", null, AuroraColors.muted(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 6, 0, 131066)
        }
      }
      // Party button: a 20f icon, an 8f spacer and a bold 14-unit label, both in the fallback
      // tint.
      25 -> {
        p1 as ButtonScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val partyIcon = LibraryIcons.partyIcon()
          val tint = ColorUtils.fallback
          val base = ModifierRoot.INSTANCE
          Icon.Draw(partyIcon, null, d_2.m(base, 20f), tint, composer, 3504, 0)
          Spacers.Spacer(composer, d_2.q(base, 8f))
          val weight = FontWeights.bold
          TextFactory.Text("Ascolta insieme in Sonora Party \ud83c\udf89", null, tint, ResourceDimens.textSize(14),
            weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
        }
      }
      else -> {
        // Reached for index 26 and any index with no branch above. It draws an outer box holding a
        // centered column with an icon and the "no public playlists" message.
        p1 as ItemScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val base = ModifierRoot.INSTANCE
          // The root goes through d_2.e with 1.0f, and then through a_2.m with 0.0f, 32f and 1.
          val modifier = a_2.m(d_2.e(base, 1.0f), 0.0f, 32f, 1)
          val measurePolicy = BoxLayoutPolicy.forAlignment(Alignments.topStart, false)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val materialized = ComposedModifierHelper.materialize(composer, modifier)
          val factory = ComposeNodeCompanion.constructor
          // Emit the outer box layout node
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          // The setters are kept in vals so that the inner column node below applies the same four
          // updates.
          val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
          ComposeHelpers.updateNode(composer, setMeasurePolicy, measurePolicy)
          val setCompositionLocals = ComposeNodeCompanion.setCompositionLocals
          ComposeHelpers.updateNode(composer, setCompositionLocals, localMap)
          val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.apply(keyHash, composer, keyHash, setKeyHash)
          }
          val setModifier = ComposeNodeCompanion.setModifier
          ComposeHelpers.updateNode(composer, setModifier, materialized)
          val horizontal = Alignments.centerHorizontally
          // Top arrangement with horizontal centering, so the icon, spacer and text stack down the
          // middle.
          val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontal, composer, 48)
          val columnKeyHash = composer.compoundKeyHash
          val columnLocalMap = composer.currentCompositionLocalMap
          // The column's modifier is materialized from the bare root, so none of the outer box's
          // modifiers apply to it a second time.
          val columnModifier = ComposedModifierHelper.materialize(composer, base)
          // Emit the inner column layout node
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          ComposeHelpers.updateNode(composer, setMeasurePolicy, columnPolicy)
          ComposeHelpers.updateNode(composer, setCompositionLocals, columnLocalMap)
          // Same rule as for the box, checked against the hash captured for the column.
          if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            KeyHashes.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
          }
          ComposeHelpers.updateNode(composer, setModifier, columnModifier)
          val playlistIcon = ShuffleIcons.playlistIcon()
          // The icon tint is the muted color at 0.6 alpha, so the icon looks fainter than the
          // text, which uses the full muted color.
          val tint = ColorUtils.withAlpha(0.6f, AuroraColors.muted(composer))
          Icon.Draw(playlistIcon, null, d_2.m(base, 44f), tint, composer, 432, 0)
          Spacers.Spacer(composer, d_2.g(base, 8f))
          // The bodyStyle is copied with the muted color. The string is shown as written.
          TextFactory.Text("Nessuna playlist pubblica creata ancora.", null, 0L, 0L, null, null, 0L, null, 0L, 0,
            false, 0, 0,
            TextStyleSpec.copy((composer.consume(TypographyLocal.local) as AppThemeValues).bodyStyle,
              AuroraColors.muted(composer), 0L, null, null, null, 0L, 0L, null, 16777214),
            composer, 6, 0, 65534)
          // This first endNode closes the column.
          composer.endNode()
          // This second endNode closes the box. Leaving out either one would keep a node open into
          // later content.
          composer.endNode()
        }
      }
    }
  }

  /**
   * Each field is built once when the class initializes, and callers share these instances instead
   * of constructing new ones.
   */
  companion object {
    @JvmField
    val slot0: ComposeContentRenderer = ComposeContentRenderer(0)

    @JvmField
    val slot1: ComposeContentRenderer = ComposeContentRenderer(1)

    @JvmField
    val slot2: ComposeContentRenderer = ComposeContentRenderer(2)

    @JvmField
    val slot3: ComposeContentRenderer = ComposeContentRenderer(3)

    @JvmField
    val slot4: ComposeContentRenderer = ComposeContentRenderer(4)

    @JvmField
    val slot5: ComposeContentRenderer = ComposeContentRenderer(5)

    @JvmField
    val slot6: ComposeContentRenderer = ComposeContentRenderer(6)

    @JvmField
    val slot7: ComposeContentRenderer = ComposeContentRenderer(7)

    @JvmField
    val slot8: ComposeContentRenderer = ComposeContentRenderer(8)

    @JvmField
    val slot9: ComposeContentRenderer = ComposeContentRenderer(9)

    @JvmField
    val slot10: ComposeContentRenderer = ComposeContentRenderer(10)

    @JvmField
    val slot11: ComposeContentRenderer = ComposeContentRenderer(11)

    @JvmField
    val slot12: ComposeContentRenderer = ComposeContentRenderer(12)

    @JvmField
    val slot13: ComposeContentRenderer = ComposeContentRenderer(13)

    @JvmField
    val slot14: ComposeContentRenderer = ComposeContentRenderer(14)

    @JvmField
    val slot15: ComposeContentRenderer = ComposeContentRenderer(15)

    @JvmField
    val slot16: ComposeContentRenderer = ComposeContentRenderer(16)

    @JvmField
    val slot17: ComposeContentRenderer = ComposeContentRenderer(17)

    @JvmField
    val slot18: ComposeContentRenderer = ComposeContentRenderer(18)

    @JvmField
    val slot19: ComposeContentRenderer = ComposeContentRenderer(19)

    @JvmField
    val slot20: ComposeContentRenderer = ComposeContentRenderer(20)

    @JvmField
    val slot21: ComposeContentRenderer = ComposeContentRenderer(21)

    @JvmField
    val slot22: ComposeContentRenderer = ComposeContentRenderer(22)

    @JvmField
    val slot23: ComposeContentRenderer = ComposeContentRenderer(23)

    @JvmField
    val slot24: ComposeContentRenderer = ComposeContentRenderer(24)

    @JvmField
    val slot25: ComposeContentRenderer = ComposeContentRenderer(25)

    /**
     * No explicit branch exists for 26, so this instance runs the else body.
     */
    @JvmField
    val slot26: ComposeContentRenderer = ComposeContentRenderer(26)

    // The names the holders read these under, by the kind order (each file's lambdas sorted by name,
    // lambda-1 < lambda-12 < lambda-3; files in the same order as in SettingsItems): the search file's
    // loading bar, spacers and "Miglior risultato"/"Album"/"Brani" headings are 10-15, the settings
    // file's (with the profile section's "Passa a Pro", 17) 16-24, the dialog file's 25-26.
    @JvmField val searchLambda1 = slot10
    /**
     * The same reference as slot11, which is the 14f spacer.
     */
    @JvmField val searchLambda12 = slot11
    /**
     * The same reference as slot12, which is the "Miglior risultato" heading.
     */
    @JvmField val searchLambda3 = slot12
    @JvmField val searchLambda4 = slot13
    @JvmField val searchLambda5 = slot14
    @JvmField val searchLambda6 = slot15
    /**
     * The same reference as slot16, so an identity check against either name gives the same
     * result.
     */
    @JvmField val libraryLambda1 = slot16
    /**
     * Points at slot17, the Pro button with the shared fallback tint.
     */
    @JvmField val libraryLambda10 = slot17
    @JvmField val libraryLambda11 = slot18
    @JvmField val libraryLambda12 = slot19
    @JvmField val libraryLambda14 = slot20
    /**
     * slot20 and slot21 draw the same label, but they stay separate objects.
     */
    @JvmField val libraryLambda16 = slot21
    @JvmField val libraryLambda18 = slot22
    @JvmField val libraryLambda3 = slot23
    @JvmField val libraryLambda4 = slot24
    /**
     * Points at slot25, the party button.
     */
    @JvmField val dialogLambda2 = slot25
    /**
     * Points at slot26, so it draws the empty-playlist box and column from the else branch.
     */
    @JvmField val dialogLambda3 = slot26
  }
}
