/*
 * Builds Compose screens and parts for a music app, along with two platform helpers. The device
 * sheet loads the user's devices once and shows them as rows. A row's revoke tap goes through a
 * confirmation dialog, which calls the suspend revoke callback and drops the device from local
 * state. The import screen keeps the typed text in local state and hands it, the clipboard and a
 * file-picker launcher to PlaylistImportLambdas, then adds account-based playlist selection driven
 * by PlaylistImportUiState. Brand composables draw a logo and title, and JvmStatic wrappers expose
 * them to Java callers. getSafeAreaRect computes window bounds in pixels, and parseStatusLine
 * turns an HTTP/1.x or ICY status line into an okhttp StatusLine.
 */
package app.ui.screens

import app.theme.AuroraDefaults
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.DisplayCutout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Laptop
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.importer.PlaylistImportUiState
import app.importer.PlaylistImportLambdas
import app.ui.artist.TrackDetailContent
import app.ui.artist.slot
import com.example.spotifyclone.network.UserDeviceDto
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine

/**
 * Functions are reached as members of a single object, and those marked JvmStatic can be called
 * from Java as static methods. cachedIcon is the only mutable field, and every caller in the
 * process shares it.
 */
object AppScreens {

    /**
     * Shows a modal list of the user's devices. Loading runs once when the sheet enters
     * composition. After that, the list changes only locally, when a revoke call returns true.
     * Rows only pick a device, and the dialog at the bottom performs the revoke.
     */
    @Composable
    fun DevicesSheet(
        onDismiss: () -> Unit,
        onLoadDevices: suspend () -> List<UserDeviceDto>,
        onRevokeDevice: suspend (UserDeviceDto) -> Boolean
    ) {
        val scope = rememberCoroutineScope()
        // null means not loaded yet. After loading it holds whatever onLoadDevices returned,
        // possibly an empty list, and orEmpty below renders both null and empty as no rows.
        var devices by remember { mutableStateOf<List<UserDeviceDto>?>(null) }
        // Starts true so the spinner shows on the first frame, before the LaunchedEffect has run.
        var isLoading by remember { mutableStateOf(true) }
        // A non-null value opens the confirmation dialog for that device, and clearing it closes
        // the dialog.
        var selectedDevice by remember { mutableStateOf<UserDeviceDto?>(null) }
        // True while the revoke request is in flight. It disables both dialog buttons and blocks
        // dismissing the dialog from outside.
        var isRevoking by remember { mutableStateOf(false) }

        // Keyed on Unit, so it runs once each time the sheet enters composition and is not
        // restarted by recomposition. Reopening the sheet reloads the list.
        LaunchedEffect(Unit) {
            isLoading = true
            devices = onLoadDevices()
            isLoading = false
        }

        ModalSheet(onDismiss = onDismiss) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weighted spacer takes all free width, which pushes the close button to
                    // the end of the row.
                    Spacer(Modifier.weight(1f))
                    IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = null) }
                }
                if (isLoading) {
                    LoadingIndicator()
                } else {
                    // Tapping revoke on a row only records the device. No request is sent until
                    // the dialog's confirm button is pressed.
                    devices.orEmpty().forEach { device ->
                        DeviceItem(dto = device, onRevoke = { selectedDevice = device })
                    }
                }
            }
        }

        // Copying the delegated state into a local val lets the compiler smart-cast it to
        // non-null. It also keeps the lambdas below bound to the device that was shown when the
        // dialog was composed.
        val device = selectedDevice
        if (device != null) {
            AlertDialog(
                onDismissRequest = { if (!isRevoking) selectedDevice = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            scope.launch {
                                isRevoking = true
                                // Suspends in the remembered scope, which is cancelled when the
                                // sheet leaves composition.
                                val revoked = onRevokeDevice(device)
                                // On success, every list entry equal to device is removed. On
                                // false, the list stays as it was. In both cases the dialog closes
                                // after isRevoking is reset.
                                if (revoked) devices = devices?.filterNot { it == device }
                                isRevoking = false
                                selectedDevice = null
                            }
                        },
                        enabled = !isRevoking
                    ) { Text("Disconnetti") }
                },
                dismissButton = {
                    TextButton(onClick = { selectedDevice = null }, enabled = !isRevoking) { Text("Annulla") }
                },
                title = { Text("Disconnettere il dispositivo?") },
                text = slot(TrackDetailContent(0, device)),
                shape = RoundedCornerShape(20.dp),
                containerColor = Color(0xFF202220)
            )
        }
    }

    /**
     * Draws one device row. The current device is tinted with the theme colour, gets a "Questo"
     * badge and has no revoke button. Other devices show a close button that calls onRevoke.
     */
    @Composable
    fun DeviceItem(dto: UserDeviceDto, onRevoke: () -> Unit) {
        val isCurrent = dto.is_current
        val deviceName = dto.device_name
        // Recomputed only when the type or name changes. The checks run in order, so the desktop
        // branch wins. Type "desktop", or a name containing "windows", "mac", "linux" or "pc",
        // gives a laptop icon. Otherwise, type "android" or a phone-like name gives a smartphone,
        // and anything else gives a music note. For example, "Samsung PC" contains "pc" and so
        // gets the laptop.
        val icon = remember(dto.device_type, deviceName) { 
            // Holds the lowercased device name, not the type. Matching is case-insensitive because
            // both values are lowercased copies.
            val normalizedType = deviceName.lowercase()
            val deviceTypeLower = dto.device_type.lowercase()
            when {
                deviceTypeLower == "desktop" || normalizedType.contains("windows") || normalizedType.contains("mac") || normalizedType.contains("linux") || normalizedType.contains("pc") -> Icons.Default.Laptop
                deviceTypeLower == "android" || normalizedType.contains("phone") || normalizedType.contains("pixel") || normalizedType.contains("samsung") || normalizedType.contains("galaxy") -> Icons.Default.Smartphone
                else -> Icons.Default.MusicNote
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF1E201E).copy(alpha = 0.9f))
                .border(
                    1.dp,
                    if (isCurrent) AppThemeValues.current.pg.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.06f),
                    RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(if (isCurrent) AppThemeValues.current.pg.copy(alpha = 0.15f) else Color.White.copy(alpha = 0.08f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = if (isCurrent) AppThemeValues.current.pg else Color.White)
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = if (deviceName.isNotBlank()) deviceName else "Dispositivo Sonora",
                        color = Color.White,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.ExtraBold)
                    )
                    if (isCurrent) {
                        Spacer(Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(AppThemeValues.current.pg.copy(alpha = 0.2f))
                                .border(0.5.dp, AppThemeValues.current.pg.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                "Questo",
                                color = AppThemeValues.current.pg,
                                style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                            )
                        }
                    }
                }
                Spacer(Modifier.height(2.dp))
                // Builds the relative last-seen text. last_active is compared with the current
                // time divided by 1000, so it is in seconds since the epoch. Zero or negative
                // values give "Sconosciuto".
                val lastSeen = run {
                    val ts = dto.last_active
                    if (ts <= 0) return@run "Sconosciuto"
                    val nowMs = System.currentTimeMillis().toDouble()
                    // diffMs holds whole seconds elapsed, truncated by toLong. A timestamp in the
                    // future gives a negative difference, which falls into the "Attivo ora"
                    // branch.
                    val diffMs = (nowMs / 1000.0 - ts).toLong()
                    // Worked values: 45 gives "Attivo ora", 150 gives 150/60 = "2m fa", 7200 gives
                    // "2h fa", and 259200 gives 259200/86400 = "3g fa". From 604800 seconds, seven
                    // days, a date is shown instead. Integer division truncates, so 7140 seconds
                    // shows as "1h fa".
                    when {
                        diffMs < 90 -> "Attivo ora"
                        diffMs < 3600 -> "${diffMs / 60}m fa"
                        diffMs < 86400 -> "${diffMs / 3600}h fa"
                        diffMs < 7L * 86400 -> "${diffMs / 86400}g fa"
                        else -> SimpleDateFormat("dd MMM", Locale.ITALIAN).format(Date((ts * 1000).toLong()))
                    }
                }
                Text(
                    text = "${dto.app_version} • $lastSeen",
                    color = if (isCurrent) AppThemeValues.current.pg.copy(alpha = 0.85f) else Color(0xFF9E9E9E),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The current device never gets a revoke button, so it can never be chosen for the
            // sheet's confirmation dialog.
            if (!isCurrent) {
                IconButton(
                    onClick = onRevoke,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.06f))
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }

    /**
     * Fills the available width with a rounded panel in the surface-variant colour and centres a
     * spinner tinted with the theme colour.
     */
    @Composable
    fun LoadingIndicator() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppThemeValues.current.pg)
            }
        }
    }

    /**
     * Renders the playlist import flow. The text field's contents live only in local state and are
     * passed out on demand: the keyboard's done action sends them to onFilter, and the check
     * button sends them to onToggle. PlaylistImportLambdas adds its items to the list. The account
     * section at the end reads configured, connected, playlists, selectedPlaylistIds and loading
     * from state.
     */
    @JvmStatic
    @Composable
    fun ImportPlaylistScreen(
        state: PlaylistImportUiState,
        onBackClick: () -> Unit,
        onUrlChanged: (String) -> Unit = {},
        onImportClick: () -> Unit = {},
        onImportFile: (Uri) -> Unit,
        onRetry: () -> Unit = {},
        onPlaylistSelected: (String, Boolean) -> Unit = { _, _ -> },
        onDismiss: () -> Unit = {},
        onLoad: () -> Unit = {},
        onFilter: (String) -> Unit,
        onToggle: (String) -> Unit,
        onBack: () -> Unit
    ) {
        // OpenDocument delivers null when the user backs out of the picker, so only a real
        // selection reaches onImportFile.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) onImportFile(uri)
        }
        val focusManager = LocalFocusManager.current
        // Held with remember, so the typed text survives recomposition but not recreation of the
        // activity. The same MutableState object is handed to PlaylistImportLambdas.
        val showMobile = remember { mutableStateOf("") }
        val clipboard = LocalClipboardManager.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClick) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
                Column {
                    Text("Importazione universale", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.headlineSmall)
                    Text("Porta le tue playlist da qualsiasi servizio", style = MaterialTheme.typography.bodySmall)
                }
            }
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 110.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                item {
                    // Focus is cleared before onFilter runs, so the soft keyboard closes on
                    // submit.
                    OutlinedTextField(
                        value = showMobile.value,
                        onValueChange = { showMobile.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                            onFilter(showMobile.value)
                        })
                    )
                }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        IconButton(onClick = { launcher.launch(arrayOf("*/*")) }) { Icon(Icons.Default.FolderOpen, contentDescription = null) }
                        IconButton(onClick = { onToggle(showMobile.value) }) { Icon(Icons.Default.Check, contentDescription = null) }
                        IconButton(onClick = onBack) { Icon(Icons.Default.Refresh, contentDescription = null) }
                    }
                }
                // Then the first commit's PlaylistImportLambdas kind 3: its leading item, the link card
                // (app.ui.artist.PlaylistImportLambda kind 2 through compose.PlaylistImportLambda 3: the field
                // on this text, "Incolla" from the clipboard, "Analizza link" = onFilter, the preview's
                // "Annulla" = onBack, its import = onToggle), the message, the error, the file steps, the file
                // picker (the launcher, text files) and the loading item.
                @Suppress("UNCHECKED_CAST")
                PlaylistImportLambdas(state, showMobile, clipboard, onFilter as (Any?) -> Any?, onBack, onToggle as (Any?) -> Any?, launcher as e.i_2)
                    .invoke(this)
                // A music service's account: connect it, then pick the playlists to import.
                if (state.configured) {
                    // The button calls onLoad and is disabled whenever state.loading is true.
                    item {
                        // The label depends on state.connected: before connecting it offers to
                        // link the service, and afterwards it offers to refresh its playlists.
                        Button(onClick = onLoad, enabled = !state.loading) { Text(if (state.connected) "Aggiorna le playlist di ${state.service.label}" else "Collega ${state.service.label}") }
                    }
                    // Each playlist becomes its own list item. Selection is read from state at
                    // composition, so the checkbox changes only after the caller updates
                    // selectedPlaylistIds.
                    state.playlists.forEach { playlist ->
                        val selected = playlist.id in state.selectedPlaylistIds
                        item {
                            // The whole row is the click target and passes the negated selection.
                            // For example, a selected playlist sends (id, false).
                            Row(Modifier.fillMaxWidth().clickable { onPlaylistSelected(playlist.id, !selected) }, verticalAlignment = Alignment.CenterVertically) {
                                // A null onCheckedChange makes the checkbox display-only and
                                // leaves clicks to the row.
                                Checkbox(checked = selected, onCheckedChange = null)
                                Text("${playlist.title} · ${playlist.trackCount} brani")
                            }
                        }
                    }
                    // Shown only once at least one playlist is selected. With three ids selected,
                    // the label reads "Importa 3 playlist".
                    if (state.selectedPlaylistIds.isNotEmpty()) item {
                        Button(onClick = onImportClick, enabled = !state.loading) { Text("Importa ${state.selectedPlaylistIds.size} playlist") }
                    }
                }
            }
        }
    }

    /**
     * Places the logo and the title side by side with 10dp between them. logoSize is a dp value
     * passed as a Float.
     */
    @Composable
    fun SonoraBrand(
        modifier: Modifier,
        logoSize: Float,
        fontSize: TextUnit,
        letterSpacing: TextUnit = 3.sp,
        color: Color = MaterialTheme.colorScheme.onBackground
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SonoraLogoImage(size = logoSize)
            SonoraTitle(fontSize = fontSize, letterSpacing = letterSpacing, color = color)
        }
    }

    /**
     * Stacks the logo, title and a fixed tagline, centred. The title's letter spacing is fixed at
     * 5sp here, and the tagline uses the caller's colour at 60% alpha.
     */
    @Composable
    fun PureSoundTagline(modifier: Modifier = Modifier, logoSize: Float, fontSize: TextUnit, color: Color = MaterialTheme.colorScheme.onBackground) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            SonoraLogoImage(size = logoSize)
            Spacer(Modifier.height(16.dp))
            SonoraTitle(fontSize = fontSize, letterSpacing = 5.sp, color = color)
            Spacer(Modifier.height(6.dp))
            Text(
                text = "PURE SOUND",
                style = TextStyle(
                    color = color.copy(alpha = 0.6f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AuroraDefaults.fontFamily,
                    letterSpacing = 4.sp
                )
            )
        }
    }

    /**
     * Draws the logo from a fixed drawable resource id, sized as a square of size dp.
     */
    @Composable
    fun SonoraLogoImage(size: Float, modifier: Modifier = Modifier) {
        Image(
            painter = painterResource(id = 2131231207),
            contentDescription = "Sonora Logo",
            modifier = modifier.size(size.dp)
        )
    }

    /**
     * Draws the fixed title word in the shared font family. Only the colour, size, spacing and
     * weight vary, with Black weight by default.
     */
    @Composable
    fun SonoraTitle(
        modifier: Modifier = Modifier,
        fontSize: TextUnit,
        letterSpacing: TextUnit,
        fontWeight: FontWeight = FontWeight.Black,
        color: Color
    ) {
        val style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = AuroraDefaults.fontFamily,
            letterSpacing = letterSpacing
        )
        Text(text = "SONORA", modifier = modifier, style = style)
    }

    // The brand composables as their restart lambdas in app.ui.artist call them from Java (DurationLambda,
    // FloatIntLambda, FloatLongLambda, ThemedColorLambda): raw colour and text-unit bits, the caller's composer.
    @JvmStatic fun Tagline(modifier: Modifier, logoSize: Float, fontSize: Long, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        runWith(composer) { PureSoundTagline(modifier, logoSize, v0.Raw.textUnit(fontSize), v0.Raw.color(color)) }
    /**
     * Unlike the other wrappers, this one takes changed and composer before modifier. size needs
     * no conversion because it already arrives as a Float.
     */
    @JvmStatic fun LogoImage(size: Float, changed: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier) =
        runWith(composer) { SonoraLogoImage(size, modifier) }
    /**
     * Converts fontSize, letterSpacing and color from their Long form, then calls SonoraBrand
     * inside the caller's composer.
     */
    @JvmStatic fun BrandLogo(modifier: Modifier, logoSize: Float, fontSize: Long, letterSpacing: Long, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        runWith(composer) { SonoraBrand(modifier, logoSize, v0.Raw.textUnit(fontSize), v0.Raw.textUnit(letterSpacing), v0.Raw.color(color)) }
    /**
     * Calls SonoraTitle. fontWeight passes through unchanged, while the other three styling values
     * arrive as Longs and are converted first.
     */
    @JvmStatic fun TimeProgressLabel(modifier: Modifier, fontSize: Long, letterSpacing: Long, fontWeight: FontWeight, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        runWith(composer) { SonoraTitle(modifier, v0.Raw.textUnit(fontSize), v0.Raw.textUnit(letterSpacing), fontWeight, v0.Raw.color(color)) }

    /**
     * Draws a full-width settings row: the icon, a weighted column with the title over the
     * subtitle, and the trailing text pinned to the end.
     */
    @JvmStatic
    @Composable
    fun SettingsItem(title: String, icon: ImageVector, subtitle: String, trailing: String) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null)
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleSmall)
                    Text(subtitle, style = MaterialTheme.typography.bodySmall)
                }
                Text(trailing, style = MaterialTheme.typography.labelSmall)
            }
        }
    }

    // Reads the hidden window configuration bounds via reflection, falling back to the display size.
    fun getSafeAreaRect(activity: Activity): Rect {
        // Starts empty and is filled by one of the two paths below. All later adjustments change
        // it in place.
        val result = Rect()
        val config = activity.resources.configuration
        try {
            // Reads the hidden windowConfiguration field of Configuration. isAccessible is needed
            // because the field is not public.
            val f = Configuration::class.java.getDeclaredField("windowConfiguration")
            f.isAccessible = true
            val wc = f[config]
            // In multi-window mode the whole window bounds are used, and otherwise the app bounds.
            // The later nav-bar and cutout steps are also skipped in multi-window mode.
            if (activity.isInMultiWindowMode) {
                val getBounds = wc.javaClass.getDeclaredMethod("getBounds")
                result.set(getBounds.invoke(wc) as Rect)
            } else {
                val getAppBounds = wc.javaClass.getDeclaredMethod("getAppBounds")
                result.set(getAppBounds.invoke(wc) as Rect)
            }
        } catch (e: NoSuchFieldException) { Log.w("b", e); activity.windowManager.defaultDisplay.getRectSize(result) } catch (e: NoSuchMethodException) { Log.w("b", e); activity.windowManager.defaultDisplay.getRectSize(result) } catch (e: IllegalAccessException) { Log.w("b", e); activity.windowManager.defaultDisplay.getRectSize(result) } catch (e: InvocationTargetException) { Log.w("b", e); activity.windowManager.defaultDisplay.getRectSize(result) }

        val display = activity.windowManager.defaultDisplay
        val realSize = Point()
        // getRealSize gives the full physical display size in pixels, including system bars. The
        // steps below compare result against it.
        display.getRealSize(realSize)

        if (!activity.isInMultiWindowMode) {
            val res = activity.resources
            // Looks up the platform dimension by name. getIdentifier returns 0 when the name does
            // not exist, and the height then counts as 0.
            val navBarHeightId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            val navBarHeight = if (navBarHeightId > 0) res.getDimensionPixelSize(navBarHeightId) else 0

            // Only the first matching case applies. Example: a real height of 2400, bottom 2274
            // and nav bar 126 give 2274 + 126 = 2400, so bottom becomes 2400. If instead right +
            // 126 equals the real width, right is extended. If left equals 126, left becomes 0.
            if (result.bottom + navBarHeight == realSize.y) {
                result.bottom += navBarHeight
            } else if (result.right + navBarHeight == realSize.x) {
                result.right += navBarHeight
            } else if (result.left == navBarHeight) {
                result.left = 0
            }
        }

        // Runs only if the rectangle is still smaller than the real display in width or height. A
        // full-size rectangle skips the cutout lookup.
        if ((result.width() < realSize.x || result.height() < realSize.y) && !activity.isInMultiWindowMode) {
            var cutout: DisplayCutout? = null
            try {
                // Builds a DisplayInfo through its no-argument constructor, lets the display fill
                // it, then reads its displayCutout field. Any of the six listed reflection
                // failures leaves cutout null and skips the cutout step.
                val diClass = Class.forName("android.view.DisplayInfo")
                val constructor = diClass.getConstructor()
                constructor.isAccessible = true
                val di = constructor.newInstance()
                val getDisplayInfo = display.javaClass.getDeclaredMethod("getDisplayInfo", di.javaClass)
                getDisplayInfo.isAccessible = true
                getDisplayInfo.invoke(display, di)
                val dcField = di.javaClass.getDeclaredField("displayCutout")
                dcField.isAccessible = true
                val value = dcField[di]
                // A null field, or a value of another type, leaves cutout null.
                if (value is DisplayCutout) { cutout = value }
            } catch (e: ClassNotFoundException) { Log.w("b", e) } catch (e: NoSuchMethodException) { Log.w("b", e) } catch (e: NoSuchFieldException) { Log.w("b", e) } catch (e: IllegalAccessException) { Log.w("b", e) } catch (e: InvocationTargetException) { Log.w("b", e) } catch (e: InstantiationException) { Log.w("b", e) }
            if (cutout != null) {
                // Each edge is widened to the screen edge only when its gap equals that edge's
                // safe inset exactly. Example: top 80 with safeInsetTop 80 sets top to 0, while a
                // gap of 80 against an inset of 96 is left alone.
                if (result.left == cutout.safeInsetLeft) result.left = 0
                if (realSize.x - result.right == cutout.safeInsetRight) result.right += cutout.safeInsetRight
                if (result.top == cutout.safeInsetTop) result.top = 0
                if (realSize.y - result.bottom == cutout.safeInsetBottom) result.bottom += cutout.safeInsetBottom
            }
        }
        return result
    }

    /**
     * Lives on the object, so every caller shares one value. It stays null until something assigns
     * it.
     */
    var cachedIcon: ImageVector? = null

    const val defaultFlags: Int = 0

    /**
     * Parses a status line into a protocol, a three-digit code and a message, and throws
     * ProtocolException for any shape it does not accept. i is the index where the code starts: 9
     * after "HTTP/1.x " and 4 after "ICY ". Traced: "HTTP/1.1 200 OK" gives HTTP_1_1, code 200 and
     * message "OK", while "ICY 200 OK" gives HTTP_1_0, 200 and "OK".
     */
    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): StatusLine {
        val protocol: Protocol
        val code: Int
        var i: Int
        if (statusLine.startsWith("HTTP/1.")) {
            val n = statusLine.length
            i = 9
            // startsWith only guarantees seven characters, so the length check must pass before
            // reading the version digit at index 7 and the space at index 8.
            if (n < i || statusLine.get(8) != ' ') {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            // Subtracting 48, the code of '0', turns the minor version character into its digit.
            // '0' maps to HTTP/1.0, '1' maps to HTTP/1.1, and anything else is rejected.
            when (statusLine.get(7).code - 48) {
                0 -> {
                    protocol = Protocol.HTTP_1_0
                }

                1 -> {
                    protocol = Protocol.HTTP_1_1
                }

                else -> throw ProtocolException("Unexpected status line: " + statusLine)
            }
        } else if (statusLine.startsWith("ICY ")) {
            // ICY lines are treated as HTTP/1.0 responses.
            protocol = Protocol.HTTP_1_0
            i = 4
        } else {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }
        val m: Int
        val n = statusLine.length
        // m is set to i + 3, the end of the code, and the line must be at least that long.
        if (n < (i + 3).also { m = it }) {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }
        try {
            // A non-numeric code becomes a ProtocolException, so callers handle a single exception
            // type.
            code = statusLine.substring(i, m).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }
        val message: String?
        if (statusLine.length <= m) {
            // A line that ends right after the code, such as "HTTP/1.1 200", gets an empty
            // message.
            message = ""
        } else if (statusLine.get(m).code != 32) {
            // Anything other than a space (code 32) after the code is rejected, so "HTTP/1.1 2000"
            // fails.
            throw ProtocolException("Unexpected status line: " + statusLine)
        } else {
            // i + 4 skips the code and the space that follows it.
            message = statusLine.substring(i + 4)
        }
        // Every branch above assigns a non-null string, so the !! cannot throw.
        return StatusLine(protocol, code, message!!)
    }
}
