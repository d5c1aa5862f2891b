package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.QuoteCardStyle
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.network.AuthUser
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces ProfileScreenContent.kt (profile header and quote share sheet) calls that no file held.

/** The quote card: the selected lines, then the track, in the style's colours. */
@Composable
internal fun QuotePreviewContent(quoteStyle: QuoteCardStyle, selectedLines: List<String>, track: Track) {
    Column(modifier = Modifier.fillMaxWidth().background(quoteStyle.background).padding(20.dp)) {
        Text("«" + selectedLines.joinToString("\n") + "»", color = quoteStyle.textColor, fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text("${track.title} - ${track.artist}", color = quoteStyle.textColor.copy(alpha = 0.7f), fontSize = 13.sp)
    }
}

/** Puts the quote as text (the same form ShareLyricsAction's text share sends) on the clipboard, then closes. */
internal fun copyQuoteToClipboard(selectedLines: List<String>, track: Track, clipboardManager: ClipboardManager, onDismiss: () -> Unit) {
    clipboardManager.setText(AnnotatedString("«${selectedLines.joinToString("\n")}»\n\n🎵 ${track.title} - ${track.artist}\nAscolta su Sonora"))
    onDismiss()
}

/** Shares the recorded card image through [ShareLyricsAction], which clears [isSharing] when done. */
internal fun shareQuoteImage(
    scope: CoroutineScope, isSharing: MutableState<Boolean>, graphicsLayer: GraphicsLayer, context: Context,
    onDismiss: () -> Unit, selectedLines: List<String>, track: Track
) {
    isSharing.value = true
    scope.launch { ShareLyricsAction(track, selectedLines, context, isSharing, onDismiss, graphicsLayer) }
}

@Composable
internal fun RowScope.CopyQuoteLabel() = ContentLambdas2.copyButtonLambda(this)

/** A spinner while the image is being shared, else the label. */
@Composable
internal fun ShareButtonLabel(isSharing: MutableState<Boolean>) {
    if (isSharing.value) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        Text("Condividi", fontWeight = FontWeight.Bold)
    }
}

@Composable
internal fun AccountMenuIcon() = Icon(H2.j_2.A(), "Account", tint = Color.White)

/** The upgrade button's label is ComposeContentRenderer kind 17 (Pro icon and "Passa a Pro"). */
@Composable
internal fun RowScope.UpgradeButtonLabel() = ComposeContentRenderer.slot17(this, currentComposer, 0)

@Composable
internal fun SyncButtonLabel() = Text("Sincronizza", fontSize = 12.sp, fontWeight = FontWeight.Bold)

/**
 * TrackOptionsContent's call: the profile section's content. Its fields hold the section's states
 * under the mini player's field types; the sync state comes from the view model's cloud sync.
 */
@Suppress("UNCHECKED_CAST")
internal fun ProfileScreenContent(
    profile: UserProfile, isPro: MutableState<Boolean>, authUser: MutableState<*>, isLifetimePro: MutableState<*>,
    showAccountMenu: MutableState<*>, viewModel: MainViewModel, showUpgradeDialog: MutableState<Boolean>,
    showSyncDetails: MutableState<Boolean>, showDevicesDialog: MutableState<*>
): @Composable ColumnScope.() -> Unit = {
    ProfileScreenContent(profile, isPro, authUser as MutableState<AuthUser?>, isLifetimePro as MutableState<Boolean>,
        showAccountMenu as MutableState<Boolean>, viewModel.cloudSync, showUpgradeDialog, showSyncDetails,
        showDevicesDialog as MutableState<Boolean>)
}
