/*
 * Builds the account profile page, a new-playlist dialog and a vertical navigation rail in
 * Compose, and also holds three helpers that are not UI: a TaskRunner log line, a nanosecond
 * duration formatter and a CameraX quirk-list builder. LibraryScreen narrows loosely typed route
 * values and passes them by position into showHomeScreen. showHomeScreen keeps two dialog flags,
 * fills a LazyColumn through homeScreenItems, and shows editProfileDialog or showActionsDialog
 * while the matching flag is set. showBottomNavBar lists six RailDestination entries and takes the
 * home vector from homeIcon, which caches it in cachedHomeIcon. buildCameraQuirks reads the quirk
 * settings once and adds each quirk whose device test passes or whose settings force it on.
 */
@file:JvmName("AppScreens2")

package app.ui.screens

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.camera.core.Logger
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettingsHolder
import androidx.camera.core.impl.Quirks
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import java.util.Locale
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.LibraryMusic
import androidx.compose.material.icons.outlined.Search
import app.ui.artist.CreatePlaylistScreen
import app.ui.artist.NavigationRailContent
import app.ui.artist.RailDestination
import dimens.LocalDimensions
import theme.cardBorderColor
import androidx.camera.camera2.internal.compat.quirk.a
import androidx.camera.camera2.internal.compat.quirk.b
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.auth.AuthRepository
import app.auth.UserDevice
import app.sync.SyncState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ui.artist.ActionSheetLambda
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.launch

/**
 * Null until homeIcon first runs. After that, homeIcon returns this same instance instead of
 * tracing the path again. Because it is a public var, setting it back to null makes the next
 * homeIcon call rebuild the vector.
 */
var cachedHomeIcon: ImageVector? = null

/**
 * Wraps CreatePlaylistScreen in a Dialog and hands it three remembered states, which start as an
 * empty title, an empty description and public set to true. onDismiss is used both as the dialog's
 * own dismiss handler and as the screen's cancel callback. onCreate is passed through untouched,
 * with its String, String, Boolean signature.
 */
@Composable
fun showNewPlaylistDialog(
onDismiss: () -> Unit,
onCreate: (String, String, Boolean) -> Unit
) {
// The three states last only while this dialog stays in composition. Closing and reopening it
// starts again from empty fields with public set to true.
val title = remember { mutableStateOf("") }
val description = remember { mutableStateOf("") }
val isPublic = remember { mutableStateOf(true) }

// Compose's Dialog calls onDismissRequest on back press or on a tap outside, so the caller must
// hide this composable from there; nothing here hides it.
Dialog(onDismissRequest = onDismiss) {
CreatePlaylistScreen(
title,
description,
isPublic,
onDismiss,
onCreate
)
}
}

/**
 * The account's profile page (route "profile"). The parameters are, in order: the profile, the
 * tracks played lately, the account's playlists, the liked-track count, the playlist count, the
 * id of the track playing, the liked track ids, whether the account has Pro, the cloud sync state;
 * back, the route's no-capture action, listening stats, community; play a track, like a track,
 * open a playlist, a track's options, open an artist, open an album, open a playlist with its
 * detail; save the edited profile (name, avatar, bio); load the account's devices, sign a device
 * out by id.
 */
@Composable
fun showHomeScreen(userProfile: UserProfile, recentlyPlayedTracks: List<Track>, userPlaylists: List<Any>, viewModel: Int, updateManager: Int, BuildConfig: String?, versionName: Set<String>?, versionCode: Boolean, onClick: Any?, onBackClick: () -> Unit, onSearchClick: (() -> Unit)?, onListeningStatsClick: () -> Unit, onSettingsClick: (() -> Unit)?, onTrackSelect: (Track) -> Unit, onLikeToggle: (Track) -> Unit, onPlaylistClick: (Any) -> Unit, onAlbumClick: ((Any) -> Unit)?, onArtistClick: ((Any) -> Unit)?, onProfileClick: ((Any) -> Unit)?, onLogout: ((Any) -> Unit)?, onPlayAll: ((Any, Any, Any) -> Unit)?, onRefresh: suspend () -> Any?, onDeletePlaylist: suspend (String) -> Any?) {
// Brani ascoltati di recente senza duplicati, al massimo 10
val uniqueRecent = remember(recentlyPlayedTracks) { recentlyPlayedTracks.distinctBy { it.id }.take(10) }
// Set to true by the edit button that homeScreenItems receives as onEditProfile. It goes back to
// false on the dialog's dismiss and after a save.
var showEditProfile by remember { mutableStateOf(false) }
// Set to true by the lambda that homeScreenItems receives as onDevices, which is the Dispositivi
// button. Cleared by the devices sheet's dismiss.
var isActionsDialogVisible by remember { mutableStateOf(false) }

// The bottom padding comes from LocalDimensions.bottomContentPadding rather than a fixed value, so
// the last row can scroll past that reserved space.
LazyColumn(
modifier = Modifier
.fillMaxSize()
.background(MaterialTheme.colorScheme.background)
.padding(horizontal = 16.dp),
contentPadding = PaddingValues(bottom = LocalDimensions.current.bottomContentPadding)
) {
// Arguments match by position, not by name. onSearchClick becomes onTopBarAction, versionCode
// becomes isPro, onSettingsClick becomes onCommunity, viewModel and updateManager become the liked
// and playlist counts, BuildConfig becomes currentTrackId, and versionName becomes likedIds.
// onAlbumClick, onArtistClick, onProfileClick and onLogout become onTrackOptions, onArtistClick,
// onAlbumClick and onPlaylistOpen. The full recentlyPlayedTracks feeds only the count. For
// example, 15 plays of 12 distinct tracks show 15 in the stat row but 10 rows.
homeScreenItems(
recentlyPlayedTracks, uniqueRecent, onBackClick, onSearchClick, { showEditProfile = true },
userProfile, versionCode, onListeningStatsClick, onSettingsClick, userPlaylists, viewModel,
updateManager, { isActionsDialogVisible = true }, onPlaylistClick, BuildConfig, versionName,
onTrackSelect, onLikeToggle, onAlbumClick, onArtistClick, onProfileClick, onLogout
)
}

// The save lambda forwards its three values to onPlayAll only when onPlayAll is non-null, and
// closes the dialog in every case. With a null onPlayAll, the edit is dropped silently.
if (showEditProfile) {
editProfileDialog(
userProfile,
{ showEditProfile = false },
{ first, second, third ->
onPlayAll?.invoke(first, second, third)
showEditProfile = false
}
)
}
// onRefresh acts as the sheet's device loader, and onDeletePlaylist acts as its sign-out-by-id
// action. Both are suspend functions, so showActionsDialog decides when they run.
if (isActionsDialogVisible) {
showActionsDialog({ isActionsDialogVisible = false }, onRefresh, onDeletePlaylist)
}
}

/**
 * Draws a full-height vertical NavigationRail, 88 dp wide, whose header leads home. page,
 * versionName and BuildConfig go to NavigationRailContent together with the destinations and the
 * two colours.
 */
@Composable
fun showBottomNavBar(page: String?, onNavigate: (String) -> Unit, userProfile: String?, BuildConfig: String?, versionName: Boolean, modifier: Modifier = Modifier) {
// Six destinations in display order. Each has a route string, an Italian label, then the filled
// icon and the outlined icon. The list is rebuilt on every recomposition, and homeIcon's cache
// keeps that from re-tracing the home vector each time.
val items = listOf(
RailDestination("home", "Home", homeSelectedIcon(), homeIcon()),
RailDestination("search", "Cerca", searchSelectedIcon(), Icons.Outlined.Search),
RailDestination("library", "Libreria", librarySelectedIcon(), Icons.Outlined.LibraryMusic),
RailDestination("liked_songs", "Preferiti", Icons.Filled.Favorite, Icons.Outlined.FavoriteBorder),
RailDestination("party", "Party", Icons.Filled.Groups, Icons.Outlined.Groups),
RailDestination("settings", "Impostazioni", Icons.Filled.Settings, Icons.Outlined.Settings)
)
// The surface colour is used at 96% alpha and painted by the modifier's background. Because the
// rail's containerColor is Transparent, this background is the only fill.
val containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.96f)
val selectedColor = MaterialTheme.colorScheme.primary
val unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant

// In the modifier chain the background comes before the border. The border's shape rounds only the
// top-end and bottom-end corners.
NavigationRail(
modifier = modifier
.fillMaxHeight()
.width(88.dp)
.background(containerColor)
.border(1.dp, cardBorderColor(), RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)),
containerColor = Color.Transparent,
contentColor = MaterialTheme.colorScheme.onSurface,
header = { railHeader(onNavigate) }
) {
// Everything the rail body needs goes to NavigationRailContent, including the current page and the
// two flags passed through from this function's caller.
NavigationRailContent(onNavigate, items, page, selectedColor, unselectedColor, versionName, BuildConfig)
}
}

// Scrive nel log del TaskRunner il nome della coda, il messaggio allineato e il nome del task.
fun log(task: Task, queue: TaskQueue, message: String) {
    // "%-22s" left-aligns the message and pads it to 22 characters, so the task names line up. For
    // example, "scheduled" gets 13 trailing spaces. Longer messages are not cut. The string is
    // built before fine() is called, so the cost is paid even when FINE logging is off.
    TaskRunner.logger.fine(queue.toString() + " " + String.format("%-22s", message) + ": " + task.name)
}

/**
 * Formatta una durata in nanosecondi arrotondandola a s, ms o µs,
 * allineata a destra su 6 caratteri.
 */
fun Long.formatDuration(): String = String.format("%6s", when {
    // Each branch rounds to the nearest unit by adding half a unit, or subtracting it for
    // negatives, before integer division, which truncates toward zero. Negatives therefore round
    // away from zero just as positives do. The thresholds sit at 999.5 of the smaller unit, so a
    // value that would round up to 1000 moves to the next unit instead. Seconds carry a trailing
    // space so every unit takes two characters. "%6s" right-aligns but never truncates.
    this <= -999_500_000L ->
        "${(this - 500_000_000) / 1_000_000_000} s "
    this <= -999_500L ->
        "${(this - 500_000) / 1_000_000} ms"
    this <= 0L ->
        "${(this - 500) / 1_000} \u00b5s"
    // Worked values: 0 gives (0+500)/1000 = "0 µs", 999_499 gives 999 µs, and -1_499 gives
    // (-1_499-500)/1000 = "-1 µs". Zero itself takes the negative branch above, and (0-500)/1000
    // is also 0.
    this < 999_500L ->
        "${(this + 500) / 1_000} \u00b5s"
    // At 999_500 ns the microsecond branch is skipped, giving (999_500+500_000)/1_000_000 = "1 ms"
    // rather than "1000 µs". Likewise 1_500_000_000 lands in else and gives "2 s ".
    this < 999_500_000L ->
        "${(this + 500_000) / 1_000_000} ms"
    else ->
        "${(this + 500_000_000) / 1_000_000_000} s "
})

// Costruisce l'elenco dei quirk della fotocamera in base al dispositivo e alle sue caratteristiche.
fun buildCameraQuirks(characteristics: CameraCharacteristicsCompat): Quirks {
// The settings are read once for the whole build. Every check below passes its device test to
// shouldEnableQuirk as the quirk's default, so the settings can still force a quirk on or off
// whatever the test says.
val quirkSettings = QuirkSettingsHolder.instance().get()
val quirkList = mutableListOf<Quirk>()
// Either value is null when the characteristics lack the key. Then isLegacy is false and every
// facing comparison fails, so only tests that ignore the lens can still add quirks.
val level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
// Seven quirks below use this flag alone as their default. One more combines it with an SDK check.
val isLegacy = level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY

if (quirkSettings.shouldEnableQuirk(AeFpsRangeLegacyQuirk::class.java, isLegacy)) {
    quirkList.add(AeFpsRangeLegacyQuirk(characteristics))
}
// The default is false, so only the quirk settings can add this quirk.
if (quirkSettings.shouldEnableQuirk(AspectRatioLegacyApi21Quirk::class.java, false)) {
    quirkList.add(AspectRatioLegacyApi21Quirk())
}

// Lowercasing with Locale.US keeps the match independent of the phone's own locale. The match is
// then exact against the entries of a.
val device = Build.DEVICE.lowercase(Locale.US)
if (quirkSettings.shouldEnableQuirk(JpegHalCorruptImageQuirk::class.java, JpegHalCorruptImageQuirk::class.a.contains(device))) {
    quirkList.add(JpegHalCorruptImageQuirk())
}

val model = Build.MODEL
// Each model-based check normalises Build.MODEL to one fixed case before an exact match. It is
// lowercase here, uppercase for the two checks that follow, and lowercase again further down. This
// quirk needs a match together with the front lens.
val isJpegDownsizing = JpegCaptureDownsizingQuirk::class.a.contains(model.lowercase(Locale.US)) &&
facing == CameraCharacteristics.LENS_FACING_FRONT
if (quirkSettings.shouldEnableQuirk(JpegCaptureDownsizingQuirk::class.java, isJpegDownsizing)) {
    quirkList.add(JpegCaptureDownsizingQuirk())
}
// This quirk, AeFpsRangeLegacyQuirk and TorchFlashRequiredFor3aUpdateQuirk are built from the
// characteristics. Every other quirk here is built with no arguments.
if (quirkSettings.shouldEnableQuirk(CamcorderProfileResolutionQuirk::class.java, isLegacy)) {
    quirkList.add(CamcorderProfileResolutionQuirk(characteristics))
}

// Samsung Exynos 7420 back cam
val hw = Build.HARDWARE
val isExynos7420 = "samsungexynos7420".equals(hw, true) ||
"universal7420".equals(hw, true)
// This quirk needs one of the two hardware names together with the back lens. The hardware names
// are compared without regard to case.
if (quirkSettings.shouldEnableQuirk(CaptureNoResponseQuirk::class.java,
        isExynos7420 && facing == CameraCharacteristics.LENS_FACING_BACK)) {
    quirkList.add(CaptureNoResponseQuirk())
}
if (quirkSettings.shouldEnableQuirk(LegacyCameraOutputConfigNullPointerQuirk::class.java, isLegacy)) {
    quirkList.add(LegacyCameraOutputConfigNullPointerQuirk())
}
// Needs both an SDK below 29 and the legacy hardware level.
if (quirkSettings.shouldEnableQuirk(LegacyCameraSurfaceCleanupQuirk::class.java,
        Build.VERSION.SDK_INT < 29 && isLegacy)) {
    quirkList.add(LegacyCameraSurfaceCleanupQuirk())
}

val isWashedOut = ImageCaptureWashedOutImageQuirk::class.a.contains(model.uppercase(Locale.US)) &&
facing == CameraCharacteristics.LENS_FACING_BACK
// Needs the uppercased model to be in a together with the back lens. The next check uses the same
// pattern.
if (quirkSettings.shouldEnableQuirk(ImageCaptureWashedOutImageQuirk::class.java, isWashedOut)) {
    quirkList.add(ImageCaptureWashedOutImageQuirk())
}
val isNoResponseOnFlash = CameraNoResponseWhenEnablingFlashQuirk::class.a.contains(model.uppercase(Locale.US)) &&
facing == CameraCharacteristics.LENS_FACING_BACK
if (quirkSettings.shouldEnableQuirk(CameraNoResponseWhenEnablingFlashQuirk::class.java, isNoResponseOnFlash)) {
    quirkList.add(CameraNoResponseWhenEnablingFlashQuirk())
}

val brand = Build.BRAND
// && binds tighter than ||, so each line is one brand-and-model pair, and any single pair is
// enough. Every comparison ignores case. The lens is not checked, so a listed model gets this
// quirk on every camera.
val isYuvShifted = "motorola".equals(brand, true) && "MotoG3".equals(model, true) ||
"samsung".equals(brand, true) && "SM-G532F".equals(model, true) ||
"samsung".equals(brand, true) && "SM-J700F".equals(model, true) ||
"samsung".equals(brand, true) && "SM-A920F".equals(model, true) ||
"samsung".equals(brand, true) && "SM-J415F".equals(model, true) ||
"xiaomi".equals(brand, true) && "Mi A1".equals(model, true)
if (quirkSettings.shouldEnableQuirk(YuvImageOnePixelShiftQuirk::class.java, isYuvShifted)) {
    quirkList.add(YuvImageOnePixelShiftQuirk())
}

// Il primo prefisso che corrisponde al modello decide in base alla fotocamera posteriore
var isFlashTooSlow = false
// The break stops at the first entry of a that the uppercased model starts with, so later entries
// are never tried. If no entry is a prefix, the flag stays false.
for (m in FlashTooSlowQuirk::class.a) {
    if (Build.MODEL.uppercase(Locale.US).startsWith(m)) {
        isFlashTooSlow = facing == CameraCharacteristics.LENS_FACING_BACK
        break
    }
}
if (quirkSettings.shouldEnableQuirk(FlashTooSlowQuirk::class.java, isFlashTooSlow)) {
    quirkList.add(FlashTooSlowQuirk())
}

// Limited to one brand, SDK levels below 33, and the front lens. The brand is compared without
// regard to case.
val isAfRegionFlipped = Build.BRAND.equals("SAMSUNG", true) && Build.VERSION.SDK_INT < 33 &&
facing == CameraCharacteristics.LENS_FACING_FRONT
if (quirkSettings.shouldEnableQuirk(AfRegionFlipHorizontallyQuirk::class.java, isAfRegionFlipped)) {
    quirkList.add(AfRegionFlipHorizontallyQuirk())
}
if (quirkSettings.shouldEnableQuirk(ConfigureSurfaceToSecondarySessionFailQuirk::class.java, isLegacy)) {
    quirkList.add(ConfigureSurfaceToSecondarySessionFailQuirk())
}
// PreviewOrientationIncorrectQuirk and CaptureSessionStuckQuirk, like the check above, take the
// legacy level alone as their default.
if (quirkSettings.shouldEnableQuirk(PreviewOrientationIncorrectQuirk::class.java, isLegacy)) {
    quirkList.add(PreviewOrientationIncorrectQuirk())
}
if (quirkSettings.shouldEnableQuirk(CaptureSessionStuckQuirk::class.java, isLegacy)) {
    quirkList.add(CaptureSessionStuckQuirk())
}

val lowerModel = model.lowercase(Locale.US)
// && binds tighter than ||. A model in b therefore needs the front lens, while a model in a
// matches on any lens.
val isFlashNotFired = ImageCaptureFlashNotFireQuirk::class.b.contains(lowerModel) &&
facing == CameraCharacteristics.LENS_FACING_FRONT ||
ImageCaptureFlashNotFireQuirk::class.a.contains(lowerModel)
if (quirkSettings.shouldEnableQuirk(ImageCaptureFlashNotFireQuirk::class.java, isFlashNotFired)) {
    quirkList.add(ImageCaptureFlashNotFireQuirk())
}
// Needs the lowercased model to be in a together with the back lens.
val isUnderexposed = ImageCaptureWithFlashUnderexposureQuirk::class.a.contains(lowerModel) &&
facing == CameraCharacteristics.LENS_FACING_BACK
if (quirkSettings.shouldEnableQuirk(ImageCaptureWithFlashUnderexposureQuirk::class.java, isUnderexposed)) {
    quirkList.add(ImageCaptureWithFlashUnderexposureQuirk())
}

// ImageCaptureFailWithAutoFlashQuirk
val isAutoFlashFailing = ImageCaptureFailWithAutoFlashQuirk::class.a.contains(lowerModel) &&
facing == CameraCharacteristics.LENS_FACING_FRONT
// Needs the lowercased model to be in a together with the front lens.
if (quirkSettings.shouldEnableQuirk(ImageCaptureFailWithAutoFlashQuirk::class.java, isAutoFlashFailing)) {
    quirkList.add(ImageCaptureFailWithAutoFlashQuirk())
}
if (quirkSettings.shouldEnableQuirk(IncorrectCaptureStateQuirk::class.java, isLegacy)) {
    quirkList.add(IncorrectCaptureStateQuirk())
}

// TorchFlashRequiredFor3aUpdateQuirk
var isTorchRequired = false
// Unlike the prefix loop for FlashTooSlowQuirk, this loop needs the uppercased model to equal an
// entry exactly. The first equal entry decides, by whether the lens faces front.
for (m in TorchFlashRequiredFor3aUpdateQuirk::class.a) {
    if (Build.MODEL.uppercase(Locale.US) == m) {
        isTorchRequired = facing == CameraCharacteristics.LENS_FACING_FRONT
        break
    }
}
if (quirkSettings.shouldEnableQuirk(TorchFlashRequiredFor3aUpdateQuirk::class.java, isTorchRequired)) {
    quirkList.add(TorchFlashRequiredFor3aUpdateQuirk(characteristics))
}

val manufacturer = Build.MANUFACTURER
// Each line pairs a manufacturer with a model, and all comparisons ignore case, so the mixed-case
// literals still match. The lens is not checked.
val isPreviewStretched = "HUAWEI".equals(manufacturer, true) && "HUAWEI ALE-L04".equals(Build.MODEL, true) ||
"Samsung".equals(manufacturer, true) && "sm-j320f".equals(Build.MODEL, true) ||
"Samsung".equals(manufacturer, true) && "sm-j700f".equals(Build.MODEL, true) ||
"Samsung".equals(manufacturer, true) && "sm-j111f".equals(Build.MODEL, true) ||
"OPPO".equals(manufacturer, true) && "A37F".equals(Build.MODEL, true) ||
"Samsung".equals(manufacturer, true) && "sm-j510fn".equals(Build.MODEL, true)
if (quirkSettings.shouldEnableQuirk(PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java, isPreviewStretched)) {
    quirkList.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
}
// Applies to every model of that one manufacturer and to any lens.
if (quirkSettings.shouldEnableQuirk(PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java, "Huawei".equals(manufacturer, true))) {
    quirkList.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
}

// Most lines pair a brand with a model. One line tests a model together with SDK level exactly 29,
// with no brand. The last line tests the brand against two Build.DEVICE names instead of a model.
val isCaptureFailingWithVideo = "blu".equals(brand, true) && "studio x10".equals(Build.MODEL, true) ||
"itel".equals(brand, true) && "itel w6004".equals(Build.MODEL, true) ||
"vivo".equals(brand, true) && "vivo 1805".equals(Build.MODEL, true) ||
"positivo".equals(brand, true) && "twist 2 pro".equals(Build.MODEL, true) ||
"pixel 4 xl".equals(Build.MODEL, true) && Build.VERSION.SDK_INT == 29 ||
"motorola".equals(brand, true) && "moto e13".equals(Build.MODEL, true) ||
"samsung".equals(brand, true) && ("gta8".equals(Build.DEVICE, true) || "gta8wifi".equals(Build.DEVICE, true))
if (quirkSettings.shouldEnableQuirk(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java, isCaptureFailingWithVideo)) {
    quirkList.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
}

// A single model, front lens only.
val isTemporalNoise = "Pixel 8".equals(Build.MODEL, true) && facing == CameraCharacteristics.LENS_FACING_FRONT
if (quirkSettings.shouldEnableQuirk(TemporalNoiseQuirk::class.java, isTemporalNoise)) {
    quirkList.add(TemporalNoiseQuirk())
}

// ImageCaptureFailedForVideoSnapshotQuirk
val isSnapshotFailing = ImageCaptureFailedForVideoSnapshotQuirk::class.a.contains(Build.MODEL.lowercase(Locale.US)) ||
Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(Build.SOC_MANUFACTURER, true) ||
hw.lowercase(Locale.US).startsWith("ums") ||
"itel".equals(brand, true) && hw.lowercase(Locale.US).startsWith("sp") ||
"HUAWEI".equals(brand, true) && "FIG-LX1".equals(Build.MODEL, true)
// Any of five tests is enough: the model is in a, a SoC manufacturer match, a hardware prefix, a
// brand with a hardware prefix, or a brand-and-model pair. The && short-circuits, so
// Build.SOC_MANUFACTURER is read only on SDK 31 and above.
if (quirkSettings.shouldEnableQuirk(ImageCaptureFailedForVideoSnapshotQuirk::class.java, isSnapshotFailing)) {
    quirkList.add(ImageCaptureFailedForVideoSnapshotQuirk())
}

// The Quirks object keeps the quirks in the order they were added. The full list is then written
// at debug level under the tag CameraQuirks.
val quirks = Quirks(quirkList)
Logger.d("CameraQuirks", Quirks.toString(quirks))
return quirks
}

// Icona Outlined.Home, costruita una sola volta e poi riutilizzata
fun homeIcon(): ImageVector {
// On the first call this check fails, and the builder below traces the path and stores the result
// through also. Every later call returns here with the stored vector.
cachedHomeIcon?.let { return it }
return ImageVector.Builder(
name = "Outlined.Home",
defaultWidth = 24.dp,
defaultHeight = 24.dp,
viewportWidth = 24f,
viewportHeight = 24f
).path(fill = SolidColor(Color.Black)) {
// There are two subpaths in a 24×24 viewport. The inner outline starting at (12, 5.69) runs the
// opposite way round to the outer house starting at (12, 3). Under the default non-zero fill rule,
// that leaves the inner area unfilled, which gives the outlined look. Black is only the path's own
// fill colour.
moveTo(12f, 5.69f)
lineToRelative(5f, 4.5f)
verticalLineTo(18f)
horizontalLineToRelative(-2f)
verticalLineToRelative(-6f)
horizontalLineTo(9f)
verticalLineToRelative(6f)
horizontalLineTo(7f)
verticalLineToRelative(-7.81f)
lineToRelative(5f, -4.5f)
moveTo(12f, 3f)
lineTo(2f, 12f)
horizontalLineToRelative(3f)
verticalLineToRelative(8f)
horizontalLineToRelative(6f)
verticalLineToRelative(-6f)
horizontalLineToRelative(2f)
verticalLineToRelative(6f)
horizontalLineToRelative(6f)
verticalLineToRelative(-8f)
horizontalLineToRelative(3f)
lineTo(12f, 3f)
close()
}.build().also { cachedHomeIcon = it }
}

/** The home tab's selected icon (the rail's and the tab bar's). */
fun homeSelectedIcon(): ImageVector = Icons.Filled.Home

/** The rail's header: the app's mark, which leads home. */
@Composable
private fun railHeader(onNavigate: (String) -> Unit) {
    // The whole padded box is the click target, so a tap on the logo or on its 12 dp padding
    // navigates to "home".
    Box(Modifier.padding(vertical = 12.dp).clickable { onNavigate("home") }) {
        AppLogo(size = 36)
    }
}

/**
 * The profile page's rows: top bar, header with the edit button, the Pro and sync lines, the stat
 * and shortcut row, the playlists and the tracks played lately.
 */
private fun LazyListScope.homeScreenItems(
    recentTracks: List<Track>,
    uniqueRecent: List<Track>,
    onBack: () -> Unit,
    onTopBarAction: (() -> Unit)?,
    onEditProfile: () -> Unit,
    profile: UserProfile,
    isPro: Boolean,
    onListeningStats: () -> Unit,
    onCommunity: (() -> Unit)?,
    playlists: List<Any>,
    likedCount: Int,
    playlistCount: Int,
    onDevices: () -> Unit,
    onPlaylistClick: (Any) -> Unit,
    currentTrackId: String?,
    likedIds: Set<String>?,
    onTrackSelect: (Track) -> Unit,
    onLikeToggle: (Track) -> Unit,
    onTrackOptions: ((Any) -> Unit)?,
    onArtistClick: ((Any) -> Unit)?,
    onAlbumClick: ((Any) -> Unit)?,
    onPlaylistOpen: ((Any) -> Unit)?,
) {
    // The first row is the top bar. The weighted Spacer pushes the optional action to the end.
    // With a null onTopBarAction, only the back button remains.
    item {
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Indietro") }
            Spacer(Modifier.weight(1f))
            // onTopBarAction (the route's StatelessAction 8) signs out; its icon is ActionSheetLambda 19.
            if (onTopBarAction != null) {
                IconButton(onClick = onTopBarAction) { ActionSheetLambda.disconnectItem.invoke(currentComposer, 0) }
            }
        }
    }
    item {
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(88.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
                // A local picture (the edit dialog copies it into the app's files) or a backend URL.
                val avatar = AuthRepository.resolveMediaUrl(profile.avatarUrl) ?: profile.avatarUrl
                // A blank path or URL shows the placeholder person icon, so AsyncImage never gets
                // an empty model.
                if (avatar.isBlank()) {
                    Icon(Icons.Filled.Person, null, Modifier.size(44.dp))
                } else {
                    // If a file exists at that path, AsyncImage gets the File. Otherwise it gets
                    // the string itself, for example a remote URL, which never exists as a file.
                    // The existence check runs on every recomposition of this item.
                    val model: Any = java.io.File(avatar).takeIf { it.exists() } ?: avatar
                    AsyncImage(model, profile.name, Modifier.fillMaxSize(), ContentScale.Crop)
                }
            }
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                // A blank name falls back to a fixed label. isPro replaces the plan text with the
                // Pro label regardless of what plan holds.
                Text(profile.name.ifBlank { "Utente Sonora" }, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(if (isPro) "Sonora Pro" else profile.plan, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                if (profile.bio.isNotBlank()) {
                    Text(profile.bio, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 3, overflow = TextOverflow.Ellipsis)
                }
            }
            IconButton(onClick = onEditProfile) { Icon(Icons.Filled.Edit, "Modifica profilo") }
        }
    }
    item {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(Modifier.weight(1f)) {
                // The three counters have equal weight. The third counter is the size of the full
                // recent list, duplicates included, not the de-duplicated list of at most 10 shown
                // below.
                Text(likedCount.toString(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Brani piaciuti", style = MaterialTheme.typography.bodySmall)
            }
            Column(Modifier.weight(1f)) {
                Text(playlistCount.toString(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Playlist", style = MaterialTheme.typography.bodySmall)
            }
            Column(Modifier.weight(1f)) {
                Text(recentTracks.size.toString(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Ascolti recenti", style = MaterialTheme.typography.bodySmall)
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onListeningStats, modifier = Modifier.weight(1f)) {
                Icon(Icons.Filled.BarChart, null, Modifier.size(18.dp))
                Text("Statistiche", Modifier.padding(start = 6.dp))
            }
            // When onCommunity is null, its button is left out and the other two buttons share the
            // full width at weight 1 each.
            if (onCommunity != null) {
                OutlinedButton(onClick = onCommunity, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Outlined.Groups, null, Modifier.size(18.dp))
                    Text("Amici", Modifier.padding(start = 6.dp))
                }
            }
            OutlinedButton(onClick = onDevices, modifier = Modifier.weight(1f)) {
                Icon(Icons.Filled.Devices, null, Modifier.size(18.dp))
                Text("Dispositivi", Modifier.padding(start = 6.dp))
            }
        }
    }
    // The section heading appears only when there is at least one item.
    if (playlists.isNotEmpty()) {
        item {
            Text("Le tue playlist", Modifier.padding(top = 24.dp, bottom = 8.dp), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        // Only Playlist, Album and Artist items draw anything. Any other type still takes a
        // lazy-list slot but renders nothing. The album and artist buttons do nothing when their
        // callbacks are null.
        items(playlists) { item ->
            // The list may mix library items: each opens its own page.
            when (item) {
                is Playlist -> PlaylistCard(item, { onPlaylistClick(item) }, Modifier.padding(vertical = 4.dp))
                is Album -> TextButton(onClick = { onAlbumClick?.invoke(item) }) { Text(item.title) }
                is Artist -> TextButton(onClick = { onArtistClick?.invoke(item) }) { Text(item.name) }
                else -> Unit
            }
        }
    }
    // The whole recent section is skipped when uniqueRecent is empty. Otherwise the same list
    // appears twice: as horizontal cards inside one item, and then as one row per track.
    if (uniqueRecent.isNotEmpty()) {
        item {
            Text("Ascoltati di recente", Modifier.padding(top = 24.dp, bottom = 8.dp), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(uniqueRecent) { track -> TrackCard(track, { onTrackSelect(track) }) }
            }
        }
        items(uniqueRecent) { track ->
            val playing = track.id == currentTrackId
            // Only the track whose id equals currentTrackId gets the primary colour. A tap
            // anywhere on the row selects the track.
            Row(Modifier.fillMaxWidth().clickable { onTrackSelect(track) }.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(track.title, color = if (playing) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(
                        track.artist,
                        Modifier.clickable(enabled = onArtistClick != null) { onArtistClick?.invoke(Artist(id = track.artistId.orEmpty(), name = track.artist)) },
                        style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
                    )
                }
                // A null likedIds counts as empty, so every track then shows as not liked.
                LikeButton(track.id in likedIds.orEmpty(), { onLikeToggle(track) }, Modifier, 22.dp, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onSurfaceVariant)
                if (onTrackOptions != null) {
                    IconButton(onClick = { onTrackOptions(track) }) { Icon(Icons.Filled.MoreVert, "Opzioni") }
                }
            }
        }
    }
}

/**
 * The account's signed-in devices: the first commit's [AppScreens.DevicesSheet] over the devices
 * [loadDevices] lists and [signOutDevice] (by the device's id, true when it was signed out).
 */
@Composable
private fun showActionsDialog(
    onDismiss: () -> Unit,
    loadDevices: suspend () -> Any?,
    signOutDevice: suspend (String) -> Any?,
) {
    // Whatever the loader returns that is not a List becomes an empty list, and items that are not
    // UserDevice are dropped. A sign-out counts as done only when the result equals Boolean true.
    // null, false and any other value all count as not signed out.
    AppScreens.DevicesSheet(onDismiss, { (loadDevices() as? List<*>).orEmpty().filterIsInstance<UserDevice>() }, { signOutDevice(it.id) == true })
}

/**
 * The profile page (AppScreens2.showHomeScreen) for the route's call with the composer passed by
 * hand, in showHomeScreen's argument order. The route's values arrive as it reads them from its
 * states: a missing profile is the empty one, and lists and sets keep only their items of the
 * page's types.
 */
fun LibraryScreen(
    profile: UserProfile?,
    recentTracks: List<*>?,
    playlists: List<*>?,
    likedCount: Int,
    playlistCount: Int,
    currentTrackId: String?,
    likedIds: Set<*>?,
    isPro: Boolean,
    syncState: SyncState?,
    onBack: () -> Unit,
    onTopBarAction: () -> Unit,
    onListeningStats: () -> Unit,
    onCommunity: () -> Unit,
    onTrackSelect: (Any?) -> Unit,
    onLikeToggle: (Any?) -> Unit,
    onPlaylistClick: (Any?) -> Unit,
    onTrackOptions: (Any?) -> Unit,
    onArtistClick: (Any?) -> Unit,
    onAlbumClick: (Any?) -> Unit,
    onPlaylistOpen: (Any?) -> Unit,
    onSaveProfile: (Any?, Any?, Any?) -> Unit,
    loadDevices: suspend () -> Any?,
    signOutDevice: suspend (String) -> Any?,
    composer: Composer,
    changed: Int,
) {
    // The values match showHomeScreen's parameters by position, not by name. For example,
    // likedCount lands in viewModel, currentTrackId in BuildConfig, likedIds in versionName, and
    // isPro in versionCode. playlists only loses its nulls, so any other type passes through to
    // homeScreenItems, which draws only playlists, albums and artists. toSet also removes repeated
    // ids.
    app.ui.screens.runWith(composer) {
        showHomeScreen(
            profile ?: UserProfile(),
            recentTracks.orEmpty().filterIsInstance<Track>(),
            playlists.orEmpty().filterNotNull(),
            likedCount,
            playlistCount,
            currentTrackId,
            likedIds.orEmpty().filterIsInstance<String>().toSet(),
            isPro,
            syncState,
            onBack, onTopBarAction, onListeningStats, onCommunity,
            onTrackSelect, onLikeToggle, onPlaylistClick, onTrackOptions, onArtistClick, onAlbumClick, onPlaylistOpen,
            onSaveProfile, loadDevices, signOutDevice,
        )
    }
}
