// The update card's content (AudioSettingsContent kind 0): the release, its download and install.
package app.ui.artist

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The card's column: title, versions and notes of [info], the download progress while
 * [downloadingState] is true, the error [errorState] holds, and the buttons. "Aggiorna" (or
 * "Installa" once [installState] is set and [fileState] holds the file) runs [DialogActionLambda]
 * kind 0; "Più tardi" ([onDismiss]) shows only for an update that is not mandatory.
 * [extraState] is passed through unread.
 */
@Suppress("UNCHECKED_CAST")
class UpdateCardContent(
    private val info: AppUpdateInfo,
    private val context: Context,
    private val installState: MutableState<*>,
    private val fileState: MutableState<*>,
    private val downloadingState: MutableState<*>,
    private val progressState: MutableFloatState,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val errorState: MutableState<*>,
    extraState: MutableState<*>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope0: ColumnScope) {
        // A title that is empty or only whitespace falls back to "Aggiornamento disponibile".
        Text(
            text = info.title.ifBlank { "Aggiornamento disponibile" },
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp)
        )
        // Shows the offered version beside the installed one, both read as they stand from info.
        Text(
            text = "Versione ${info.latestVersionName} (installata ${info.currentVersionName})",
            color = Color.Gray,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
        )
        // Notes that are blank add no line at all, rather than an empty padded Text.
        if (info.releaseNotes.isNotBlank()) {
            Text(info.releaseNotes, color = Color.White, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        }
        // The state is untyped, so it is compared with true: null or any non-Boolean value hides
        // the bar. Progress is passed as a lambda, so floatValue is read when the bar draws.
        if (downloadingState.value == true) {
            LinearProgressIndicator(
                progress = { progressState.floatValue },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
        (errorState.value as? String)?.let {
            // The error line shows only while errorState holds a String; null or a value of any
            // other type hides it.
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        }
        // The action is rebuilt only when info or context changes. The states and scope are not
        // keys, so a change to them alone keeps the first action. The unchecked casts let
        // DialogActionLambda write into the untyped states.
        val onUpdate = remember(info, context) {
            DialogActionLambda(
                context, scope,
                installState as MutableState<Any?>, fileState as MutableState<Any?>,
                downloadingState as MutableState<Any?>, errorState as MutableState<Any?>,
                info, progressState, 0,
            )
        }
        Row(modifier = Modifier.padding(16.dp)) {
            // The button is disabled while a download runs, so a second tap cannot start another
            // one. A null state counts as not downloading.
            Button(onClick = onUpdate, enabled = downloadingState.value != true) {
                // The button reads "Installa" only when installState holds true and fileState is
                // non-null. For example, true with no file still reads "Aggiorna". Both labels run
                // the same onUpdate.
                Text(if (installState.value == true && fileState.value != null) "Installa" else "Aggiorna")
            }
            // A mandatory update leaves out the spacer and the dismiss button, so only the update
            // button remains.
            if (!info.isMandatory) {
                Spacer(Modifier.width(8.dp))
                TextButton(onClick = onDismiss) { Text("Più tardi") }
            }
        }
    }
}
