/*
 * Renders two pieces of screen content: a sheet for sharing selected quote lines of a track, and
 * the header block of a profile screen. QuoteShareSheet draws a preview card while recording it
 * into a caller-supplied GraphicsLayer. Its copy and share buttons pass the lines, track and
 * dismiss callback on to copyQuoteToClipboard and shareQuoteImage, and the share call also
 * receives that layer. ProfileScreenContent opens no dialogs of its own. Its controls only set
 * MutableState flags that the caller owns and reads, and it shows plan and sync status from the
 * values it is given.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.MediaResolver
import app.sync.SyncState
import app.sync.timestamp
import app.theme.AuroraColors
import app.theme.DisplayFontFamily
import app.theme.QuoteCardStyle
import app.viewmodel.SyncViewModel
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.network.AuthUser
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@Composable
internal fun QuoteShareSheet(
    graphicsLayer: GraphicsLayer,
    quoteStyle: QuoteCardStyle,
    selectedLines: ArrayList<String>,
    track: Track,
    clipboardManager: ClipboardManager,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    context: Context,
    isSharing: MutableState<Boolean>
) {
    // The sheet uses a fixed dark fill and a faint white border, independent of the Material
    // theme.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = Color(0xFF141517),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.15f))
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Anteprima Sonora Quote",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = DisplayFontFamily
                )
            )
            Spacer(Modifier.height(16.dp))
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    // Records the card into the layer so it can be exported as an image
                    .drawWithContent {
                        // drawContent runs only inside record, so the card's pixels end up in the
                        // layer as of its latest draw pass, which is what the share action is
                        // given.
                        graphicsLayer.record { this@drawWithContent.drawContent() }
                        // Without this call the card would be captured but nothing would appear on
                        // screen, because the content is never drawn directly.
                        drawLayer(graphicsLayer)
                    },
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF1B1C1F))
            ) {
                QuotePreviewContent(quoteStyle, selectedLines, track)
            }
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weights 1 and 1.3, after the 8.dp gap the copy button gets 1/2.3 (about
                // 43%) of the row width and the share button about 57%.
                OutlinedButton(
                    onClick = { copyQuoteToClipboard(selectedLines, track, clipboardManager, onDismiss) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.2f))
                ) {
                    CopyQuoteLabel()
                }
                // isSharing goes both to shareQuoteImage and to ShareButtonLabel, so any change
                // the share call makes to the flag recomposes the label.
                Button(
                    onClick = {
                        shareQuoteImage(scope, isSharing, graphicsLayer, context, onDismiss, selectedLines, track)
                    },
                    modifier = Modifier.weight(1.3f),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AuroraColors.AccentCyan)
                ) {
                    ShareButtonLabel(isSharing)
                }
            }
        }
    }
}

@Composable
internal fun ProfileScreenContent(
    profile: UserProfile,
    isPro: MutableState<Boolean>,
    authUser: MutableState<AuthUser?>,
    isLifetimePro: MutableState<Boolean>,
    showAccountMenu: MutableState<Boolean>,
    syncViewModel: SyncViewModel?,
    showUpgradeDialog: MutableState<Boolean>,
    showSyncDetails: MutableState<Boolean>,
    showDevicesDialog: MutableState<Boolean>
) {
    // Profile Header
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If resolveMediaUrl yields null, the raw avatarUrl string is used as is.
        val avatarSrc = MediaResolver.resolveMediaUrl(profile.avatarUrl) ?: profile.avatarUrl
        val file = File(avatarSrc)
        if (avatarSrc.isNotBlank() && (file.exists() || avatarSrc.startsWith("http"))) {
            // An existing file is preferred and passed as a File, so a source that is both a file
            // and an http string never reaches the loader as a URL.
            val model = if (file.exists()) file else avatarSrc
            AsyncImage(
                model = model,
                contentDescription = profile.name,
                modifier = Modifier.size(54.dp).clip(CircleShape)
            )
        } else {
            // The placeholder's background and icon tint change with isPro, so it recomposes when
            // that state flips.
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape)
                    .background(if (isPro.value) Color(0xFF2E1C2F) else AuroraColors.AccentCyan),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    if (isPro.value) Z7.a_2.B() else t4.a_2.v(),
                    stringResource(2131820998),
                    modifier = Modifier.size(30.dp),
                    tint = if (isPro.value) Color(0xFFD4A5FF) else MaterialTheme.colorScheme.onPrimary
                )
            }
        }
        Spacer(Modifier.width(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            // A blank display_name falls back to username. If username is null, the chain
            // continues to profile.name, and then to the fixed label when that is blank too. A
            // null display_name skips username and goes straight to profile.name.
            val displayName = authUser.value?.display_name
                ?.let { if (it.isBlank()) authUser.value?.username else it }
                ?: profile.name.ifBlank { "Utente Sonora" }
            Text(
                displayName,
                color = AuroraColors.TextPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(Modifier.height(2.dp))
            // isPro is checked first, so a user who has both flags sees only the first label.
            if (isPro.value) {
                Text(
                    "\ud83d\udc51 Sonora Pro Cloud (Attivo)",
                    color = Color(0xFFD4A5FF),
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.ExtraBold)
                )
            } else if (isLifetimePro.value) {
                Text(
                    "\ud83d\udc51 Sonora Pro a Vita (Dispositivo)",
                    color = Color(0xFFD4A5FF),
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.ExtraBold)
                )
            } else {
                // Without a signed-in user (or a username), a fixed word is shown in the
                // parentheses.
                val username = authUser.value?.username ?: "Connesso"
                Text(
                    "\ud83d\udce2 Sonora Free ($username)",
                    color = AuroraColors.AccentCyan,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Tapping only sets showAccountMenu, and the caller decides what to show.
        IconButton(
            onClick = { showAccountMenu.value = true },
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.06f))
        ) {
            AccountMenuIcon()
        }
    }

    Spacer(Modifier.height(14.dp))

    // Plan and sync status
    val hasPro = isPro.value || isLifetimePro.value
    // When the upgrade button is hidden, the status column (weight 1) takes all the row width that
    // the sync TextButton leaves. Otherwise the two weighted children split that width equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The upgrade entry is hidden when either cloud or lifetime Pro is active.
        if (!hasPro) {
            Button(
                onClick = { showUpgradeDialog.value = true },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AuroraColors.AccentCyan)
            ) {
                UpgradeButtonLabel()
            }
        }
        // Without a sync view model the status stays on Idle
        val syncState = syncViewModel?.syncState?.collectAsState()
            ?: remember { mutableStateOf<SyncState>(SyncState.Idle) }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // Every SyncState case gets its own status line. Error and SessionExpired use the
            // reddish colour, and Synced adds a second line with the time.
            when (val state = syncState.value) {
                is SyncState.Synced -> {
                    // The formatter is remembered at this position inside the Synced branch, so it
                    // is dropped when the state leaves Synced and is created again on return. The
                    // pattern prints day/month and 24-hour time, for example "05/03 14:07", in the
                    // device time zone.
                    val formatter: DateFormat = remember { SimpleDateFormat("dd/MM HH:mm", Locale.ITALY) }
                    Text(
                        "Stato: Sincronizzato",
                        color = AuroraColors.AccentCyan,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Date(long) reads its argument as milliseconds since the epoch, so the
                    // timestamp must be in milliseconds for the shown time to be right.
                    Text(
                        "Ultima sincronizzazione: " + formatter.format(Date(state.timestamp)),
                        color = AuroraColors.TextSecondary,
                        fontSize = 10.sp
                    )
                }
                is SyncState.Syncing -> Text(
                    "Stato: Sincronizzazione in corso\u2026",
                    color = AuroraColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                is SyncState.Error -> Text(
                    "Stato: Errore di sincronizzazione",
                    color = Color(0xFFFF8E8E),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                is SyncState.Offline -> Text(
                    "Stato: Offline",
                    color = AuroraColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                is SyncState.Idle -> Text(
                    "Stato: In attesa",
                    color = AuroraColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                is SyncState.SessionExpired -> Text(
                    "Stato: Sessione scaduta",
                    color = Color(0xFFFF8E8E),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // This only sets showSyncDetails and does not trigger a sync.
        TextButton(
            onClick = { showSyncDetails.value = true },
            shape = RoundedCornerShape(10.dp)
        ) {
            SyncButtonLabel()
        }
    }

    // The whole devices row is one tap target. clickable sits after clip and before padding, so
    // the touch area and ripple cover the padded area inside the rounded 12.dp shape.
    Spacer(Modifier.height(10.dp))

    // Connected devices
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.05f))
            .clickable { showDevicesDialog.value = true }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // the two text lines instead.
        Icon(
            w4.r_2.s(),
            null,
            modifier = Modifier.size(18.dp),
            tint = AuroraColors.AccentCyan
        )
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                "Dispositivi Connessi",
                color = AuroraColors.TextPrimary,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(
                "Gestisci le sessioni attive sul tuo account",
                color = AuroraColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
            )
        }
        // The trailing icon is also decorative, since the row's click handler already carries the
        // action.
        Icon(
            z8.l.y(),
            null,
            modifier = Modifier.size(18.dp),
            tint = AuroraColors.TextSecondary
        )
    }
}
