/*
 * Holds ready-made composable content lambdas for buttons, lazy-list items and cards, which
 * screens pass straight into slots such as a button's row content, a LazyColumn item or a Card's
 * column content. Each value is built once when the object is first loaded, so every caller gets
 * the same lambda instance. Theme colours and typography are read inside the lambda bodies, at
 * composition time, so the values follow the active theme rather than the theme at load time. Some
 * fields are aliases that point at another field's lambda instead of defining new content.
 */
package app.ui.screens2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AuroraColors
import app.theme.AuroraDefaults
import app.ui.artists.ArtistIcons
import app.ui.charts.ChartIcons
import app.ui.components.ScreenComponents
import app.ui.components2.PlayerScreens
import app.ui.icons.AuthService
import app.ui.icons.EmptyStateIcons
import app.ui.icons.ScreenIcons
import app.ui.screens.EmptyStates

// Shared composable content lambdas for buttons, list items and cards.
object ContentLambdas2 {
    /**
     * Sets no colour or size, so the text takes whatever content colour and text style the
     * surrounding button provides.
     */
    @JvmField val retryButton: @Composable RowScope.() -> Unit = { Text(text = "Riprova") }
    /**
     * Copies titleMedium with bold weight and a letter spacing of -0.3sp, so the header keeps the
     * theme's font size but is set slightly tighter.
     */
    @JvmField val popularHeader: @Composable LazyItemScope.() -> Unit = {
        val sectionStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold, letterSpacing = (-0.3).sp)
        val sectionColor = MaterialTheme.colorScheme.onBackground
        Text(text = "Popolari", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = sectionColor, style = sectionStyle)
    }
    /**
     * The black colour is fixed and does not change with the theme, unlike the other labels here
     * that read from AuroraColors or MaterialTheme.
     */
    @JvmField val connectAccountButton: @Composable RowScope.() -> Unit = { Text(text = "Collega al mio account", color = Color.Black, fontWeight = FontWeight.Bold) }
    /**
     * The accent colour is passed inside the copied style rather than as a color argument, so the
     * 12sp semibold style and the colour stay together.
     */
    @JvmField val forgotPasswordButton: @Composable RowScope.() -> Unit = { Text(text = "Password dimenticata?", style = MaterialTheme.typography.bodySmall.copy(color = AuroraColors.accent(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)) }
    /** SettingsComposeLambdaCache's name for it: the sign-in form's one entry here besides the two buttons it also holds. */
    @JvmField val sectionLabel = forgotPasswordButton
    /**
     * Uses the secondary text colour, so this choice looks less prominent than a plain button
     * label.
     */
    @JvmField val startFromZeroButton: @Composable RowScope.() -> Unit = { Text(text = "Inizia da zero", color = AuroraColors.textSecondary()) }
    /**
     * The 14dp icon has no content description because the "Aggiungi" text beside it already
     * labels the button. The 4dp spacer keeps the icon and text close together.
     */
    @JvmField val addFriendButton: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.PersonAdd, contentDescription = null, modifier = Modifier.size(14.dp), tint = AuroraColors.accent())
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Aggiungi", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
    /**
     * Differs from acceptButtonAlt only in size (13sp here, 12sp there), so choose the one that
     * matches the surrounding layout.
     */
    @JvmField val acceptButton: @Composable RowScope.() -> Unit = { Text(text = "Accetta", fontSize = 13.sp, fontWeight = FontWeight.Bold) }
    /**
     * Medium weight, against bold for the accept labels, makes reject the weaker of the two
     * actions.
     */
    @JvmField val rejectButton: @Composable RowScope.() -> Unit = { Text(text = "Rifiuta", fontSize = 13.sp, fontWeight = FontWeight.Medium) }
    /**
     * Adds only vertical space. On its own it occupies one lazy-list item.
     */
    @JvmField val spacer8: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(8.dp)) }
    /**
     * Passes the title, description and icon to EmptyStates.EmptyState, which does all of the
     * layout.
     */
    @JvmField val noFriendsMessage: @Composable LazyItemScope.() -> Unit = { EmptyStates.EmptyState(title = "Nessun amico ancora", description = "Cerca altri utenti Sonora per condividere la musica, vedere i loro ascolti e invitarli nei tuoi Sonora Party!", icon = EmptyStateIcons.noFriends()) }
    @JvmField val acceptButtonAlt: @Composable RowScope.() -> Unit = { Text(text = "Accetta", fontSize = 12.sp, fontWeight = FontWeight.Bold) }
    /**
     * spacer16Alt below draws the same thing but is a separate instance, so the two fields are not
     * equal by reference.
     */
    @JvmField val spacer16: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }
    @JvmField val topTracksHeader: @Composable LazyItemScope.() -> Unit = {
        Text(text = "Brani più ascoltati", modifier = Modifier.padding(bottom = 12.dp), style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold), color = MaterialTheme.colorScheme.onBackground)
    }
    /**
     * Despite the name, this draws one skeleton row with 6dp of bottom padding, not empty space.
     */
    @JvmField val spacer6: @Composable LazyItemScope.() -> Unit = { PlayerScreens.SkeletonRow(modifier = Modifier.padding(bottom = 6.dp)) }
    @JvmField val spacer16Alt: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }
    /**
     * The 30dp vertical padding is applied to the modifier before it goes into cardSurface. The
     * 24dp padding is chained onto the modifier cardSurface returns, so it comes after anything
     * cardSurface adds.
     */
    @JvmField val noDownloadedSongs: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = PlayerScreens.cardSurface(Modifier.fillMaxWidth().padding(vertical = 30.dp), cornerRadius = 20.dp).padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Column centres the icon and both texts on the horizontal axis. The Box's Center
            // alignment then places the whole group in the middle.
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(imageVector = ScreenIcons.emptyDownloads(), contentDescription = "Nessun brano scaricato", modifier = Modifier.size(50.dp), tint = AuroraColors.iconMuted())
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = "Nessun brano scaricato", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
                Spacer(modifier = Modifier.height(4.dp))
                // This sentence has no textAlign, so if it wraps, its lines follow the default
                // alignment rather than being centred.
                Text(text = "Scarica brani per ascoltarli offline senza connessione internet.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    /**
     * Shows four skeleton rows, 8dp apart, inside 12dp of vertical padding as a single list item.
     */
    @JvmField val spacerRepeatedFour: @Composable LazyItemScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(4) { PlayerScreens.SkeletonRow() }
        }
    }
    /**
     * The icon and the text both use onAccent, so they stay readable on the accent-coloured button
     * background.
     */
    @JvmField val searchSongsButton: @Composable RowScope.() -> Unit = {
        Icon(imageVector = AuthService.search(), contentDescription = "Cerca canzoni", tint = AuroraColors.onAccent())
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Cerca Canzoni", color = AuroraColors.onAccent(), fontWeight = FontWeight.Bold)
    }
    /**
     * The gap is uneven: 14dp above the divider and 8dp below it, so the divider sits closer to
     * the content that follows.
     */
    @JvmField val dividerSection: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(14.dp))
        ScreenComponents.SectionDivider()
        Spacer(modifier = Modifier.height(8.dp))
    }
    /**
     * The Box fills the width so the text can be centred across the whole list, with 40dp above
     * and below.
     */
    @JvmField val noDownloadedSongsOrAlbums: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
            Text(text = "Nessun brano o album scaricato offline.", color = AuroraColors.textSecondary(), style = MaterialTheme.typography.bodyMedium)
        }
    }
    /**
     * Uses the same secondary colour and bodyMedium style as noFollowedArtists and
     * noFavoriteSongs. Only the text and padding differ between them.
     */
    @JvmField val noSavedAlbums: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Nessun album salvato. Apri un album e premi il segnalibro.",
            modifier = Modifier.padding(vertical = 32.dp),
            color = AuroraColors.textSecondary(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    @JvmField val noFollowedArtists: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Nessun artista seguito. Apri un artista e premi SEGUI.",
            modifier = Modifier.padding(vertical = 32.dp),
            color = AuroraColors.textSecondary(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    /**
     * Uses 16dp padding on all sides, where the other empty messages use 32dp vertical padding
     * only.
     */
    @JvmField val noFavoriteSongs: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Non hai ancora aggiunto brani ai preferiti",
            modifier = Modifier.padding(16.dp),
            color = AuroraColors.textSecondary(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    /**
     * Has a ColumnScope receiver so it can be passed as a Card's content. The inner Column adds
     * the 28dp padding and the centring.
     */
    @JvmField val listeningStatsCard: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(28.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(imageVector = ScreenIcons.listeningStats(), contentDescription = "Statistiche di ascolto", modifier = Modifier.size(44.dp), tint = StatsComposables.mutedColor)
            Spacer(modifier = Modifier.height(14.dp))
            Text(text = "Nessuna riproduzione qualificata ancora.", color = StatsComposables.titleColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(4.dp))
            // textAlign Center is needed because the Column's horizontalAlignment centres only the
            // Text's box, not the lines of a paragraph that wraps.
            Text(
                text = "Ascolta un brano per almeno 30 secondi per iniziare a comporre il tuo Sonora Wrapped!",
                color = StatsComposables.mutedColor,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
    /**
     * The border is drawn with the same 18dp rounded shape as the Card, so the outline follows the
     * card's corners. Because the border comes after the horizontal padding, it sits inside the
     * 16dp inset.
     */
    @JvmField val wrappedSubtitle: @Composable LazyItemScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).border(1.dp, AuroraColors.border(), RoundedCornerShape(18.dp)),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = StatsComposables.cardColor),
            content = StatsCardLambdas.cardContent
        )
    }
    /**
     * The title, subtitle and icon are all handled by StatsComposables.SectionHeader, the same as
     * top10Header.
     */
    @JvmField val topArtistsHeader: @Composable LazyItemScope.() -> Unit = {
        StatsComposables.SectionHeader(title = "I tuoi artisti preferiti", subtitle = "Classifica per riproduzioni complessive", icon = ArtistIcons.topArtists())
    }
    /**
     * 24dp is the largest of the plain vertical gaps defined here.
     */
    @JvmField val spacer24: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(24.dp)) }
    @JvmField val top10Header: @Composable LazyItemScope.() -> Unit = {
        StatsComposables.SectionHeader(title = "La tua Top 10", subtitle = "I brani che hai ascoltato di più", icon = ChartIcons.topTracks())
    }
    // ToolbarOptions' names for the stats page's empty card and its Top 10 header, in this file's order.
    @JvmField val secondToolbarContent = listeningStatsCard
    /**
     * This is the same instance as top10Header, so it draws that header rather than a spacer.
     * Changing top10Header changes this as well.
     */
    @JvmField val spacerPlaceholder = top10Header
    /**
     * Sets AuroraDefaults.fontFamily explicitly, so this label uses that font whatever font the
     * button supplies. The icon has no description because the "Copia" text labels it.
     */
    @JvmField val copyButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(imageVector = ScreenIcons.copy(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Copia", fontSize = 13.sp, fontFamily = AuroraDefaults.fontFamily)
    }

    /**
     * Like retryButton, this is plain text that takes its colour and style from the enclosing
     * button.
     */
    @JvmField val cancelButton: @Composable RowScope.() -> Unit = { Text(text = "Annulla") }
}
