/*
 * Builds composable content lambdas for an artist screen: an upgrade card, a discography filter
 * header, a top bar and four dropdown menu entries. Each of the four top-level functions takes
 * callbacks plus caller-owned state and returns a lambda with a ColumnScope or LazyItemScope
 * receiver, for the caller to pass as slot content to a column, lazy list item or menu. None of
 * them keeps state of its own. Filter selection and the menu's expanded flag are written back into
 * the MutableIntState or MutableState passed in, and the badge count is read from one, so the
 * caller's screen recomposes from those same objects.
 */
package app.ui.artist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import components.AppLogo
import components.CategoryChip
import images.ImageUrls
import images.ProfileImageLoader
import screens.ArtistMenuSlots
import screens.TopBarSlots
import theme.accentColor
import theme.outlineColor
import theme.secondaryTextColor
import widgets.ProFeatureRow

/**
 * Returns the card body as a lambda rather than drawing it, so the caller decides where it is
 * hosted. Description and suffix are joined with one space, so an empty suffix leaves a trailing
 * space in the text.
 */
fun proFeatureCardContent(
    description: String,
    descriptionSuffix: String,
    onDismiss: () -> Unit,
    onUpgrade: () -> Unit,
    icon: ImageVector,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(22.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 56dp circle clips before painting, so the vertical gradient from a translucent
        // accent to a fixed opaque color fills only the circle.
        Box(
            modifier = Modifier.size(56.dp)
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            accentColor().copy(alpha = 0.35F),
                            Color(0xFF162B1F),
                        )
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // title text below.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = accentColor(),
            )
        }
        Spacer(Modifier.height(14.dp))
        Text(
            text = "Funzionalità Sonora Pro 👑",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = "$description $descriptionSuffix",
            color = secondaryTextColor(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp),
        )
        Spacer(Modifier.height(18.dp))
        // The feature list sits in its own clipped, rounded panel with 8dp between rows; each row
        // pairs an icon from an unnamed provider with a fixed label.
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF0F1411))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ProFeatureRow(F.j_2.q(), "Download Offline di singoli brani, album e playlist")
            ProFeatureRow(E.e_2.F(), "Equalizzatore DSP Hardware, Bass Boost & Virtualizer")
            ProFeatureRow(H2.j_2.w(), "Sonora Party (Ascolto sincronizzato in tempo reale)")
            ProFeatureRow(Z7.a_2.B(), "Zero interruzioni e nessuna pubblicità")
        }
        Spacer(Modifier.height(20.dp))
        // The dismiss callback runs before the upgrade callback, so whatever onUpgrade starts
        // begins with the card already told to close.
        Button(
            onClick = { onDismiss(); onUpgrade() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = accentColor()),
            content = ProCardButtonContents.primaryButtonContent,
        )
        Spacer(Modifier.height(8.dp))
        // The secondary button only dismisses and never calls onUpgrade.
        TextButton(
            onClick = onDismiss,
            content = ProCardButtonContents.secondaryButtonContent,
        )
    }
}

/**
 * The selected filter is an index in caller state: 0 shows all releases, 1 albums and 2 singles
 * and EPs. Lists are typed List<*> because only their sizes and emptiness are read here.
 */
fun discographyHeader(
    allReleases: List<*>,
    haptic: HapticFeedback,
    albums: List<*>,
    singles: List<*>,
    selectedFilter: MutableIntState,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Discografia",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.3).sp,
            ),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The all-releases chip is always shown and its label carries the count. With 12
            // releases the label reads "Tutti (12)", and it is selected when the index is 0.
            CategoryChip(
                "Tutti (${allReleases.size})",
                selectedFilter.intValue == 0,
                {
                    // Haptic feedback fires before the state write. Setting intValue then
                    // recomposes every reader of selectedFilter, so exactly one chip among those
                    // shown matches the new index.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedFilter.intValue = 0
                },
            )
            // The album chip is only shown when albums is non-empty. With 5 albums its label reads
            // "Album (5)".
            if (!albums.isEmpty()) {
                CategoryChip(
                    "Album (${albums.size})",
                    selectedFilter.intValue == 1,
                    {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        selectedFilter.intValue = 1
                    },
                )
            }
            // The singles chip follows the same rule as the album chip, using index 2 and the
            // singles count.
            if (!singles.isEmpty()) {
                CategoryChip(
                    "Singoli ed EP (${singles.size})",
                    selectedFilter.intValue == 2,
                    {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        selectedFilter.intValue = 2
                    },
                )
            }
        }
    }
}

/**
 * Lays out three regions in one full-width Box: a profile avatar aligned to the start, the logo
 * centred and an action row aligned to the end. A 14dp spacer above and below separates the bar
 * from neighbouring list items.
 */
fun artistTopBar(
    onProfileClick: () -> Unit,
    avatarUrl: String,
    onTrailingActionClick: () -> Unit,
    onBadgeActionClick: () -> Unit,
    badgeCount: MutableState<Int>,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(14.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.align(Alignment.CenterStart)
                .clip(CircleShape)
                .clickable { onProfileClick() },
        ) {
            // A resolved address replaces the given one when available
            val imageUrl = ImageUrls.resolve(avatarUrl) ?: avatarUrl
            // A blank resolved URL falls back to a surface-coloured circle with a placeholder
            // icon, so the avatar slot keeps its 38dp size either way.
            if (!imageUrl.isBlank()) {
                // produceState is keyed on imageUrl, so the load restarts when the URL changes.
                // Until ProfileImageLoader.load returns, the model is the URL string itself, and
                // afterwards it is whatever load returned, including null.
                val model = produceState<Any?>(initialValue = imageUrl, imageUrl) {
                    value = ProfileImageLoader.load(imageUrl)
                }.value
                AsyncImage(
                    model = model,
                    contentDescription = "Profilo Utente",
                    modifier = Modifier.size(38.dp)
                        .clip(CircleShape)
                        .border(1.dp, outlineColor(), CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier = Modifier.size(38.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .border(1.dp, outlineColor(), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = t4.a_2.v(),
                        contentDescription = "Profilo Utente",
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        // The logo is centred on the full width of the bar, independent of the widths of the side
        // regions.
        AppLogo(
            modifier = Modifier.align(Alignment.Center),
            iconSize = 20.dp,
            fontSize = 18.sp,
        )
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box lets the dot overlay the icon button at its top-end corner.
            Box {
                IconButton(onClick = onBadgeActionClick) {
                    // badgeCount is passed as the state object rather than its value, so
                    // BadgeActionIcon reads it itself.
                    BadgeActionIcon(badgeCount)
                }
                // Dot marker while the count is positive
                if (badgeCount.value > 0) {
                    // Reading badgeCount.value during composition subscribes the bar to it. A
                    // count of 3 shows the 8dp accent dot, while 0 or any negative count hides it.
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd)
                            .padding(top = 8.dp, end = 8.dp)
                            .size(8.dp)
                            .background(accentColor(), CircleShape),
                    )
                }
            }
            IconButton(
                onClick = onTrailingActionClick,
                content = TopBarSlots.trailingActionIcon,
            )
        }
    }
    Spacer(Modifier.height(14.dp))
}

/**
 * Each entry sets expanded to false before running its own callback, so the menu closes even if
 * the callback throws. Text and icons come from ArtistMenuSlots, and only the click behaviour is
 * built here.
 */
fun artistMenuItems(
    onFirstItemClick: () -> Unit,
    onSecondItemClick: () -> Unit,
    onThirdItemClick: () -> Unit,
    onFourthItemClick: () -> Unit,
    expanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = ArtistMenuSlots.firstItemText,
        onClick = { expanded.value = false; onFirstItemClick() },
        leadingIcon = ArtistMenuSlots.firstItemIcon,
    )
    DropdownMenuItem(
        text = ArtistMenuSlots.secondItemText,
        onClick = { expanded.value = false; onSecondItemClick() },
        leadingIcon = ArtistMenuSlots.secondItemIcon,
    )
    DropdownMenuItem(
        text = ArtistMenuSlots.thirdItemText,
        onClick = { expanded.value = false; onThirdItemClick() },
        leadingIcon = ArtistMenuSlots.thirdItemIcon,
    )
    DropdownMenuItem(
        text = ArtistMenuSlots.fourthItemText,
        onClick = { expanded.value = false; onFourthItemClick() },
        leadingIcon = ArtistMenuSlots.fourthItemIcon,
    )
}
