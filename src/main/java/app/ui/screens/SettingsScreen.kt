package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.UserSession
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.example.spotifyclone.model.UserProfile

private val audioQualities = listOf("Automatica", "Bassa (96 kbps)", "Normale (160 kbps)", "Alta (256 kbps)")

/**
 * The settings route: the stored switches and choices of [app.viewmodel.SettingsViewModel], the
 * visual profile, the cache and the account's backup. Each change goes to its callback; the values
 * come back through the settings flows.
 */
@Composable
fun SettingsScreen(
    profile: UserProfile,
    notificationsEnabled: Boolean,
    autoplayEnabled: Boolean,
    offlineMode: Boolean,
    theme: UserSession,
    audioQuality: String,
    backupInProgress: Boolean,
    viewModel: MainViewModel,
    onNotificationsChange: (Boolean) -> Unit,
    onAutoplayChange: (Boolean) -> Unit,
    onOfflineModeChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    onBackup: (String, (Boolean) -> Unit) -> Unit,
    onThemeChange: (UserSession) -> Unit,
    onAudioQualityChange: (String) -> Unit,
    onDownloadQualityChange: (String) -> Unit,
    onClearCache: () -> Unit,
    onRestore: ((Boolean) -> Unit) -> Unit,
    onLogin: () -> Unit,
    settings: SettingsViewModel,
) {
    val volumeNorm by settings.volumeNorm.collectAsState()
    val wifiOnly by settings.wifiOnly.collectAsState()
    val dataSaver by settings.dataSaver.collectAsState()
    val crossfade by settings.crossfade.collectAsState()
    val downloadQuality by settings.downloadQuality.collectAsState()
    // The outcome of the last backup or restore, shown under its buttons.
    var backupMessage by remember { mutableStateOf<String?>(null) }
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro") }
                Text("Impostazioni")
            }
        }
        item {
            if (profile.id.isBlank()) Button(onClick = onLogin) { Text("Accedi") } else Text(profile.name)
        }
        item { SettingSwitch("Notifiche", notificationsEnabled, onNotificationsChange) }
        item { SettingSwitch("Riproduzione automatica", autoplayEnabled, onAutoplayChange) }
        item { SettingSwitch("Modalità offline", offlineMode, onOfflineModeChange) }
        item { SettingSwitch("Normalizzazione volume", volumeNorm, settings::setVolumeNorm) }
        item { SettingSwitch("Crossfade", crossfade, settings::setCrossfade) }
        item { SettingSwitch("Risparmio dati", dataSaver, settings::setDataSaver) }
        item { SettingSwitch("Scarica solo con Wi-Fi", wifiOnly, settings::setWifiOnly) }
        item { Text("Stile visivo") }
        UserSession.entries.forEach { session ->
            item { SettingChoice(session.name, session == theme) { onThemeChange(session) } }
        }
        item { Text("Qualità Streaming Audio") }
        audioQualities.forEach { quality ->
            item { SettingChoice(quality, quality == audioQuality) { onAudioQualityChange(quality) } }
        }
        item { Text("Qualità Download Audio") }
        audioQualities.drop(1).forEach { quality ->
            item { SettingChoice(quality, quality == downloadQuality) { onDownloadQualityChange(quality) } }
        }
        item { Button(onClick = onClearCache) { Text("Svuota cache") } }
        item {
            Button(enabled = !backupInProgress, onClick = {
                onBackup("sonora_backup_" + System.currentTimeMillis() + ".json") { ok ->
                    backupMessage = if (ok) "Backup completato" else "Backup non riuscito"
                }
            }) { Text(if (backupInProgress) "Backup in corso..." else "Crea backup") }
        }
        item {
            Button(enabled = !backupInProgress, onClick = {
                onRestore { ok -> backupMessage = if (ok) "Backup ripristinato" else "Nessun backup da ripristinare" }
            }) { Text("Ripristina backup") }
        }
        backupMessage?.let { message -> item { Text(message) } }
    }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

@Composable
private fun SettingChoice(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
