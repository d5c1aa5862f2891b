/*
 * Renders an equalizer control panel from an EqualizerUiState snapshot and reports every user
 * action through callbacks passed in at construction. The class keeps no state of its own beyond a
 * remembered scroll position and a remembered label list. A slider drag or switch toggle only
 * calls a callback, so the panel shows the change only after the caller supplies a new state and
 * the composable recomposes. The isEnabled flag steers most color choices and also disables the
 * band, bass and virtualizer sliders. The card branch builds a second instance from the same
 * arguments and invokes it, so both branches share one body layout.
 */
package app.ui.artist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch.AppIcons
import app.dispatch.ResourceDimens
import app.dispatch.SizeModifiers
import app.library.ImportIcons
import app.theme.AuroraComposeColors as AuroraColors
import app.viewmodel.EqualizerUiState

/**
 * Equalizer panel. Selector 0 draws the panel body; any other selector wraps that body in a card surface.
 */
class EqualizerContent(
    val state: EqualizerUiState,
    val accentColor: Color,
    val onPresetSelected: (String) -> Unit,
    val onIconClick: () -> Unit,
    val onEnabledChange: (Boolean) -> Unit,
    val onFlatClick: () -> Unit,
    val onBandGainChange: (Int, Float) -> Unit,
    val onBassBoostChange: (Float) -> Unit,
    val secondaryColor: Color,
    val onVirtualizerChange: (Float) -> Unit,
    val selector: Int,
) {
    /**
     * As an operator invoke, an instance is called like a function, EqualizerContent(...)(), and
     * the card branch renders the body this way. Only selector decides which layout is used; the
     * other fields only feed content, colors and callbacks.
     */
    @Composable
    operator fun invoke() {
        // Only the exact value 0 selects the bare body. Every other value, negative ones included,
        // goes to the card branch, which passes 0 to its inner instance, so nesting stops after
        // one level.
        when (selector) {
            0 -> {
                // The column has its own remembered scroll state, so the body can scroll when the
                // card branch caps the height at 760 dp. Padding comes after verticalScroll in the
                // chain, so the 20 dp inset scrolls with the content instead of staying fixed at
                // the edges.
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // SpaceBetween pushes the title group to the left edge and the switch and
                    // close button to the right edge of the header.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The badge, spacer and two-line title stay together as one left-hand
                        // group, so SpaceBetween treats them as a single child.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Badge behind the equalizer icon. Clip comes before background, so
                            // the fill is drawn round rather than square.
                            Box(
                                modifier =
                                    Modifier.size(40.dp)
                                        .clip(CircleShape)
                                        .background(
                                            if (state.isEnabled) {
                                                // When enabled, the badge fill is the accent at 15%
                                                // alpha, a faint wash of the caller's color.
                                                accentColor.copy(alpha = 0.15f)
                                            } else {
                                                // When disabled, the fill falls back to a 5%
                                                // onSurface wash, so the badge does not show the
                                                // accent.
                                                ResourceDimens.onSurface.copy(alpha = 0.05f)
                                            },
                                        ),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The icon tint follows the same isEnabled test as the badge fill,
                                // so badge and icon always switch together.
                                Icon(
                                    imageVector = AppIcons.equalizer(),
                                    contentDescription = "Equalizzatore DSP",
                                    modifier = Modifier.size(22.dp),
                                    tint =
                                        if (state.isEnabled) {
                                            accentColor
                                        } else {
                                            ResourceDimens.onSurfaceVariant
                                        },
                                )
                            } // boxScope
                            // A fixed 12 dp gap separates the badge from the title text.
                            Spacer(modifier = Modifier.width(12.dp))
                            Column {
                                // The explicit fontSize and fontWeight take precedence over the
                                // matching values in titleMedium, so only the style's other
                                // attributes apply.
                                Text(
                                    text = "Equalizzatore DSP",
                                    color = ResourceDimens.onSurface,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                // The status line takes both its text and its color from
                                // isEnabled, so the wording and the accent change in the same
                                // recomposition.
                                Text(
                                    text =
                                        if (state.isEnabled) {
                                            "Audio ad Alta Fedeltà Attivo"
                                        } else {
                                            "Bypass Disattivato"
                                        },
                                    color =
                                        if (state.isEnabled) {
                                            accentColor
                                        } else {
                                            ResourceDimens.onSurfaceVariant
                                        },
                                    fontSize = 11.sp,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            } // columnScope
                        } // rowScope
                        // The switch and close button form the right-hand group of the header.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The switch is controlled: checked is read from state and each toggle
                            // passes the new Boolean straight to onEnabledChange. If the caller
                            // does not update isEnabled, the switch keeps showing the old value.
                            // No enabled flag is set here, so the switch stays usable while the
                            // sliders are disabled.
                            Switch(
                                checked = state.isEnabled,
                                onCheckedChange = onEnabledChange,
                                colors =
                                    SwitchDefaults.colors(
                                        checkedThumbColor = ResourceDimens.onSurface,
                                        checkedTrackColor = accentColor,
                                        uncheckedThumbColor = ResourceDimens.onSurfaceVariant,
                                        uncheckedTrackColor = AuroraColors.overlayTint,
                                    ),
                            )
                            // A 4 dp gap keeps the switch track clear of the close button's touch
                            // area.
                            Spacer(modifier = Modifier.width(4.dp))
                            // The close button calls onIconClick. The apply button at the bottom
                            // of the panel calls the same callback.
                            IconButton(onClick = onIconClick) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                )
                            }
                        } // rowScope
                    } // rowScope
                    // The spacers between sections set the panel's vertical rhythm. Changing one
                    // moves everything below it, inside a column whose scroll extent follows its
                    // content.
                    Spacer(modifier = Modifier.height(16.dp))
                    // The section labels share one pattern: small semibold text with 1 sp letter
                    // spacing, colored by the accent when enabled and by onSurfaceVariant when
                    // not.
                    Text(
                        text = "CURVA DI RISPOSTA IN FREQUENZA",
                        color =
                            if (state.isEnabled) {
                                accentColor
                            } else {
                                ResourceDimens.onSurfaceVariant
                            },
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.sp,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // GainCurveVisualizer receives the raw band gains, isEnabled and the accent.
                    // This call only sets its frame: full width, 110 dp tall, clipped to 16 dp
                    // corners before the tint so the fill follows the rounding, then a 1 dp border
                    // drawn on the same 16 dp shape.
                    GainCurveVisualizer(
                        gainsDb = state.bandGainsDb,
                        isEnabled = state.isEnabled,
                        accentColor = accentColor,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(110.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(AuroraColors.overlayTint)
                                .border(
                                    width = 1.dp,
                                    color = AuroraColors.borderTint(),
                                    shape = RoundedCornerShape(16.dp),
                                ),
                    )
                    Spacer(modifier = Modifier.height(18.dp))
                    // SpaceBetween puts the section label on the left and, when shown, the reset
                    // link on the right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "PRESET AUDIO",
                            color =
                                if (state.isEnabled) {
                                    accentColor
                                } else {
                                    ResourceDimens.onSurfaceVariant
                                },
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 1.sp,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // The reset link appears only when the panel is enabled and
                        // selectedPresetName is not exactly "Flat". The comparison is
                        // case-sensitive, so a name such as "flat" would still show the link.
                        if (state.isEnabled && state.selectedPresetName != "Flat") {
                            // The link calls onFlatClick with no argument, so the caller does the
                            // reset. clickable comes before padding, so the 4 by 2 dp padding is
                            // part of the tap target.
                            Text(
                                text = "Azzera (Flat)",
                                modifier =
                                    Modifier.clickable { onFlatClick() }
                                        .padding(horizontal = 4.dp, vertical = 2.dp),
                                color = accentColor,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    } // rowScope
                    Spacer(modifier = Modifier.height(8.dp))
                    // PresetChipsContent receives the whole state, the accent and
                    // onPresetSelected, and its result serves as the LazyRow content lambda. Chips
                    // sit 8 dp apart and scroll sideways, separately from the column's vertical
                    // scroll.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = PresetChipsContent(state, accentColor, onPresetSelected),
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The ±12 dB in this label matches the valueRange given to each band slider
                    // below.
                    Text(
                        text = "REGOLAZIONE BANDE (±12 dB)",
                        color =
                            if (state.isEnabled) {
                                accentColor
                            } else {
                                ResourceDimens.onSurfaceVariant
                            },
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.sp,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // remember keeps the five frequency labels across recompositions. Labels are
                    // matched to bands by index, so band 0 is shown as "60 Hz" and band 4 as "14
                    // kHz".
                    val labels =
                        remember { listOf("60 Hz", "230 Hz", "910 Hz", "3.6 kHz", "14 kHz") }
                    // One row is drawn per entry in bandGainsDb, so the number of bands comes from
                    // state and not from the label list. An empty list draws no rows. Each row
                    // holds a label box, a slider and a value readout.
                    state.bandGainsDb.forEachIndexed { i, db ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 1.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label box has a fixed 64 dp width, so every slider starts at the
                            // same x position whatever the label length.
                            Box(
                                modifier =
                                    Modifier.width(64.dp)
                                        .clip(RoundedCornerShape(6.dp))
                                        .background(AuroraColors.overlayTint)
                                        .padding(horizontal = 6.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // getOrElse covers bands beyond the five labels. With seven bands,
                                // indices 5 and 6 read "B6" and "B7".
                                Text(
                                    text = labels.getOrElse(i) { "B" + (i + 1) },
                                    color =
                                        if (state.isEnabled) {
                                            ResourceDimens.onSurface
                                        } else {
                                            ResourceDimens.onSurfaceVariant
                                        },
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            } // boxScope
                            // The range −12 to 12 with 23 steps gives 25 stops, 1 dB apart: 24 dB
                            // split into 24 intervals. onValueChange tags the Float with the index
                            // i captured by this iteration, so each slider reports its own band.
                            // weight(1f) gives the slider the width left after the 64 dp label and
                            // the 55 dp readout. A disabled slider ignores drags, so no callback
                            // fires.
                            Slider(
                                value = db.toFloat(),
                                onValueChange = { onBandGainChange(i, it) },
                                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                                enabled = state.isEnabled,
                                valueRange = -12f..12f,
                                steps = 23,
                                colors =
                                    SliderDefaults.colors(
                                        thumbColor =
                                            if (state.isEnabled) {
                                                accentColor
                                            } else {
                                                ResourceDimens.onSurfaceVariant
                                            },
                                        activeTrackColor =
                                            if (state.isEnabled) {
                                                accentColor
                                            } else {
                                                // When disabled, the active track turns plain gray
                                                // instead of a theme color.
                                                Color.Gray
                                            },
                                        inactiveTrackColor = AuroraColors.darkPrimary,
                                    ),
                            )
                            // Only positive gains get an explicit plus sign; zero and negative
                            // values use toString as is. For example, 3 gives "+3 dB", 0 gives "0
                            // dB" and −5 gives "−5 dB". The readout is right-aligned in a fixed 55
                            // dp width, so values line up across rows.
                            Text(
                                text =
                                    if (db > 0) {
                                        "+" + db + " dB"
                                    } else {
                                        db.toString() + " dB"
                                    },
                                modifier = Modifier.width(55.dp),
                                color =
                                    if (!state.isEnabled) {
                                        // When disabled, every readout is muted, whatever its
                                        // value.
                                        ResourceDimens.onSurfaceVariant
                                    } else {
                                        // When enabled, any nonzero gain, boost or cut, is shown
                                        // in the accent, and exactly 0 is shown in white. This
                                        // marks which bands depart from flat.
                                        if (db != 0) {
                                            accentColor
                                        } else {
                                            Color.White
                                        }
                                    },
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } // rowScope
                    }
                    Spacer(modifier = Modifier.height(18.dp))
                    // A single card groups bass boost and virtualizer. The chain clips, tints and
                    // draws a 1 dp border on the same 20 dp shape, then applies 16 dp of inner
                    // padding, so the padding does not shift the border.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(20.dp))
                                .background(AuroraColors.overlayTint)
                                .border(
                                    width = 1.dp,
                                    color = AuroraColors.borderTint(),
                                    shape = RoundedCornerShape(20.dp),
                                )
                                .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Header row for bass boost: the icon and titles on the left, the
                        // percentage on the right.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Unlike the header badge, this circle always uses the accent at
                                // 12% alpha, whether or not the panel is enabled.
                                Box(
                                    modifier =
                                        Modifier.size(32.dp)
                                            .clip(CircleShape)
                                            .background(accentColor.copy(alpha = 0.12f)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The tint needs both conditions. If the panel is enabled but
                                    // the strength is 0, the icon stays muted, so an accent icon
                                    // means the effect is both on and above zero.
                                    Icon(
                                        imageVector = ImportIcons.bass(),
                                        contentDescription = "Bass Boost",
                                        modifier = Modifier.size(18.dp),
                                        tint =
                                            if (state.isEnabled && state.bassBoostStrength > 0) {
                                                accentColor
                                            } else {
                                                ResourceDimens.onSurfaceVariant
                                            },
                                    )
                                } // boxScope
                                Spacer(modifier = Modifier.width(10.dp))
                                Column {
                                    // The titles use fixed colors and do not follow isEnabled,
                                    // unlike the values around them.
                                    Text(
                                        text = "Bass Boost Subwoofer",
                                        color = ResourceDimens.onSurface,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                    Text(
                                        text = "Pompaggio basse frequenze punch",
                                        color = ResourceDimens.onSurfaceVariant,
                                        fontSize = 11.sp,
                                    )
                                } // columnScope
                            } // rowScope
                            // The percentage is built with toString, so its format follows the
                            // type of bassBoostStrength. Its color uses the same two-part test as
                            // the icon.
                            Text(
                                text = state.bassBoostStrength.toString() + "%",
                                color =
                                    if (state.isEnabled && state.bassBoostStrength > 0) {
                                        accentColor
                                    } else {
                                        ResourceDimens.onSurfaceVariant
                                    },
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        } // rowScope
                        // With no steps set, the bass slider moves continuously over 0 to 100.
                        // onBassBoostChange can receive fractional values such as 37.5, and this
                        // class passes them on without rounding.
                        Slider(
                            value = state.bassBoostStrength.toFloat(),
                            onValueChange = { onBassBoostChange(it) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = state.isEnabled,
                            valueRange = 0f..100f,
                            colors =
                                SliderDefaults.colors(
                                    thumbColor =
                                        if (state.isEnabled) {
                                            accentColor
                                        } else {
                                            ResourceDimens.onSurfaceVariant
                                        },
                                    activeTrackColor =
                                        if (state.isEnabled) {
                                            accentColor
                                        } else {
                                            // When disabled, the active track turns gray, as on
                                            // the band sliders.
                                            Color.Gray
                                        },
                                    inactiveTrackColor = AuroraColors.darkPrimary,
                                ),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The virtualizer row has the same layout as the bass row but uses
                        // secondaryColor wherever the bass row uses the accent.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The badge fill is always secondaryColor at 12% alpha, matching
                                // the bass badge's fixed-alpha pattern.
                                Box(
                                    modifier =
                                        Modifier.size(32.dp)
                                            .clip(CircleShape)
                                            .background(secondaryColor.copy(alpha = 0.12f)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The tint again requires isEnabled and a strength above 0, so
                                    // a zero strength shows a muted icon even when the panel is
                                    // on.
                                    Icon(
                                        imageVector = SizeModifiers.surroundIcon(),
                                        contentDescription = "3D Virtualizer",
                                        modifier = Modifier.size(18.dp),
                                        tint =
                                            if (state.isEnabled && state.virtualizerStrength > 0) {
                                                secondaryColor
                                            } else {
                                                ResourceDimens.onSurfaceVariant
                                            },
                                    )
                                } // boxScope
                                Spacer(modifier = Modifier.width(10.dp))
                                Column {
                                    Text(
                                        text = "3D Spatial Surround",
                                        color = ResourceDimens.onSurface,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                    Text(
                                        text = "Allargamento acustico per cuffie",
                                        color = ResourceDimens.onSurfaceVariant,
                                        fontSize = 11.sp,
                                    )
                                } // columnScope
                            } // rowScope
                            // The percentage is formatted with toString and colored by the same
                            // test as the virtualizer icon.
                            Text(
                                text = state.virtualizerStrength.toString() + "%",
                                color =
                                    if (state.isEnabled && state.virtualizerStrength > 0) {
                                        secondaryColor
                                    } else {
                                        ResourceDimens.onSurfaceVariant
                                    },
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        } // rowScope
                        // A continuous slider from 0 to 100, colored with secondaryColor. It
                        // forwards raw Float values to onVirtualizerChange and is disabled
                        // together with every other slider.
                        Slider(
                            value = state.virtualizerStrength.toFloat(),
                            onValueChange = { onVirtualizerChange(it) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = state.isEnabled,
                            valueRange = 0f..100f,
                            colors =
                                SliderDefaults.colors(
                                    thumbColor =
                                        if (state.isEnabled) {
                                            secondaryColor
                                        } else {
                                            ResourceDimens.onSurfaceVariant
                                        },
                                    activeTrackColor =
                                        if (state.isEnabled) {
                                            secondaryColor
                                        } else {
                                            Color.Gray
                                        },
                                    inactiveTrackColor = AuroraColors.darkPrimary,
                                ),
                        )
                    } // columnScope
                    // The wider gap sets the action button apart from the effects card.
                    Spacer(modifier = Modifier.height(20.dp))
                    // Full-width action button. Clip comes before the accent fill, and clickable
                    // comes before padding, so the whole 13 dp vertical padding is tappable. It
                    // calls onIconClick, the same callback as the close button, and no isEnabled
                    // test is applied to it.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(accentColor)
                                .clickable { onIconClick() }
                                .padding(vertical = 13.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label uses ResourceDimens.primary as its color over the accent fill.
                        // It does not follow isEnabled either.
                        Text(
                            text = "Applica Equalizzazione",
                            color = ResourceDimens.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    } // boxScope
                } // columnScope
            }
            else -> {
                // The card is capped at 760 dp tall, and beyond that the inner column's vertical
                // scroll takes over. padding comes before border in the chain, so the 1 dp border
                // sits inside the 4 and 12 dp outer margin and traces the same 28 dp shape the
                // Surface uses for its own clip and fill.
                Surface(
                    modifier =
                        Modifier.fillMaxWidth()
                            .heightIn(max = 760.dp)
                            .padding(horizontal = 4.dp, vertical = 12.dp)
                            .border(
                                width = 1.dp,
                                color = AuroraColors.borderTint(),
                                shape = RoundedCornerShape(28.dp),
                            ),
                    shape = RoundedCornerShape(28.dp),
                    color = Color(0xFF141616),
                    tonalElevation = 10.dp,
                ) {
                    // A new instance with selector 0 receives every other argument in constructor
                    // order and is invoked at once through the trailing (), so the card holds
                    // exactly the body of the 0 branch. The order must follow the constructor:
                    // secondaryColor sits between onBassBoostChange and onVirtualizerChange.
                    // Several parameters share a function type, such as onIconClick and
                    // onFlatClick, so swapping them would still compile.
                    EqualizerContent(
                        state,
                        accentColor,
                        onPresetSelected,
                        onIconClick,
                        onEnabledChange,
                        onFlatClick,
                        onBandGainChange,
                        onBassBoostChange,
                        secondaryColor,
                        onVirtualizerChange,
                        0,
                    )()
                }
            }
        }
    }
}
