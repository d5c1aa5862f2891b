/*
 * Bundles many unrelated UI and background actions into one callable object: four untyped slots
 * plus an integer branch decide which action invoke runs and how each slot is cast. Callers build
 * an instance holding the values the chosen branch expects, either through the primary constructor
 * or through one of the two secondary constructors, which fix the branch at 14 or 15 and reorder
 * their arguments into slots. Most branches read or write ObservableState values, fire callbacks
 * or launch coroutine jobs on a given scope. Branch 0 moves queued work into the foreground,
 * branch 5 imports a playlist into the library, and branch 9 copies an invitation to the
 * clipboard. The instance holds only read-only slots, so every side effect lands on the objects
 * passed in.
 */
package app.sonora.actions

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64
import android.widget.Toast
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import androidx.work.impl.foreground.SystemForegroundService
import app.diagnostics.AppLogger
import app.dispatch2.AppNavigator
import app.home.AcceptPartyInviteAction
import app.home.StateSetterLambda
import app.party.ui.CoroutineBuildersKt
import app.party.ui.DispatcherHolder
import app.party.ui.LaunchScope
import app.state.NumericState
import app.state.ObservableState
import app.state.numericValue
import app.sync.PersistPlaylistJob
import app.ui.SavePlaylistNotice
import app.ui.artist.FetchTracksCoroutine
import app.ui.artist.PulseAnimationJob
import app.ui.screens.AccountScreenStates
import app.ui.screens.PlaylistScreenStates
import app.ui.screens2.CheckForUpdatesJob
import app.util.ErrorLogs
import app.util.IoDispatcher
import app.util.deferred.HapticTrigger
import app.util.deferred.ImageLoader
import app.util.deferred.MessageHost
import app.viewmodel.MainViewModel
import app.viewmodel.SignOutCoroutine
import com.example.spotifyclone.model.PartyInviteNotification
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import compat.ServiceStarter
import encoding.SpanEncoder
import focus.FocusController
import foreground.ForegroundDispatcher
import graphics.Colors
import kotlin.jvm.internal.WorkStates
import platform.ClipboardAccess
import platform.DefaultKeyboardController
import platform.KeyboardController
import richtext.StyleRange
import richtext.StyledString
import richtext.TextSpanStyle
import specs.WorkSpecIds
import units.TextUnits
import work.ForegroundDetails
import work.WorkLogger
import java.util.UUID

/**
 * The meaning and type of each slot depend entirely on branch, so a caller must fill the slots in
 * exactly the order that branch casts them. Implementing a no-argument function type lets an
 * instance be passed anywhere a plain callback is expected.
 */
class DispatchingAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : () -> Any? {

    /**
     * Maps viewModel to first, dialogVisible to second, optionState to third and context to
     * fourth, which is the slot order branch 14 reads. Note the parameter order differs from the
     * slot order.
     */
    constructor(viewModel: MainViewModel, context: Context, dialogVisible: ObservableState, optionState: ObservableState) : this(
        viewModel,
        dialogVisible,
        optionState,
        context,
        14,
    )

    /**
     * Places inProgress in second and resultState in third, matching the else branch. The branch
     * value 15 has no case of its own, so it reaches that fallback.
     */
    constructor(scope: LaunchScope, inProgress: ObservableState, context: Context, resultState: ObservableState) : this(
        scope,
        inProgress,
        resultState,
        context,
        15,
    )

    /**
     * Each branch casts the slots unchecked, so a mismatched instance fails with a
     * ClassCastException at call time rather than at construction. Branch 0 returns null and every
     * other path returns Unit.
     */
    override fun invoke(): Any? {
        return when (branch) {
            0 -> {
                // Branch 0 hands a running work item to a foreground service and then tells that
                // service which notification to show.
                val updater = first as ForegroundUpdater
                val id = second as UUID
                val foregroundInfo = third as ForegroundDetails
                val context = fourth as Context
                val workSpecId = id.toString()
                val workSpec = updater.workSpecDao.getWorkSpec(workSpecId)
                // A missing or already finished work spec means the worker has reported its
                // result, so promoting it now is rejected with an exception.
                if (workSpec == null || WorkStates.isFinished(workSpec.state)) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.processor
                // The processor lock guards both work maps and the shared wake lock, so the move
                // from enqueued to foreground stays atomic with respect to other users of that
                // lock.
                synchronized(processor.lock) {
                    WorkLogger.get()
                    val worker = processor.enqueuedWork.remove(workSpecId)
                    // When the id is not in enqueuedWork, nothing is moved or started, but the
                    // notify intent below is still sent.
                    if (worker != null) {
                        // The wake lock is created and acquired only for the first foreground
                        // worker. Later workers reuse the same lock, so it is acquired once,
                        // however many workers are promoted.
                        if (processor.foregroundLock == null) {
                            WakeLockFactory.newWakeLock(processor.appContext, "ProcessorForegroundLck")
                                .also { processor.foregroundLock = it }
                                .acquire()
                        }
                        processor.foregroundWork.put(workSpecId, worker)
                        val startIntent = ForegroundDispatcher.createStartIntent(
                            processor.appContext,
                            WorkSpecIds.generationalId(worker.workSpec),
                            foregroundInfo
                        )
                        val appContext = processor.appContext
                        // On API 26 and above the start goes through the foreground-start helper;
                        // older releases use a plain startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ServiceStarter.startForeground(appContext, startIntent)
                        } else {
                            appContext.startService(startIntent)
                        }
                    }
                }
                // The notify intent carries the id and generation separately, taken from the work
                // spec looked up at the top, together with the notification details from
                // foregroundInfo.
                val generationalId = WorkSpecIds.generationalId(workSpec)
                val tag = ForegroundDispatcher.TAG
                val intent = Intent(context, SystemForegroundService::class.java).apply {
                    action = "ACTION_NOTIFY"
                    putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                    putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                    putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                    putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                    putExtra("KEY_GENERATION", generationalId.generation)
                }
                context.startService(intent)
                null
            }
            1 -> {
                // Branch 1 accepts a party invite only when one is present; a null notification
                // makes the branch a no-op that still returns Unit.
                val notification = first as PartyInviteNotification?
                if (notification != null) {
                    val viewModel = third as MainViewModel
                    val navController = fourth as AppNavigator
                    val action = AcceptPartyInviteAction(viewModel, notification, navController, null)
                    CoroutineBuildersKt.launch(second as LaunchScope, null, null, action, 3)
                }
                Unit
            }
            2 -> {
                val firstState = third as ObservableState
                // Branch 2 wraps each state in a setter and launches the track fetch. The setter
                // for the fourth slot is passed before the one for the third, so swapping them
                // would route the results into the wrong states.
                val firstSetter = StateSetterLambda(firstState, 10)
                val secondState = fourth as ObservableState
                val secondSetter = StateSetterLambda(secondState, 11)
                val viewModel = second as MainViewModel
                val job = FetchTracksCoroutine(secondSetter, firstSetter, viewModel, null)
                CoroutineBuildersKt.launch(first as LaunchScope, null, null, job, 3)
                Unit
            }
            3 -> {
                val value = (third as ObservableState).value as String
                // A blank value falls back to the fourth state. For example, a third value of "  "
                // is blank, so the fourth value is used; "abc" is used as is.
                val targetId = if (value.isBlank()) (fourth as ObservableState).value as String else value

                (first as (String) -> Unit)
                    .invoke(targetId)

                (second as () -> Unit)
                    .invoke()

                Unit
            }
            4 -> {
                (first as HapticTrigger)
                    .trigger(0)

                (second as () -> Unit)
                    .invoke()

                val loader = fourth as ImageLoader
                val job = PulseAnimationJob(loader, null)
                CoroutineBuildersKt.launch(third as LaunchScope, null, null, job, 3)
                Unit
            }
            5 -> {
                // Branch 5 copies a curated playlist into the user's library under a fresh random
                // id and shows a notice only on success.
                val viewModel = first as MainViewModel
                val source = second as Playlist
                val repo = viewModel.library
                try {
                    val id = UUID.randomUUID().toString()
                    val title = source.title
                    val description = source.description
                    // An empty or whitespace-only description is replaced with the fixed default
                    // text; any other description is kept.
                    val savedDescription = if (description.isBlank()) "Salvata da Sonora" else description
                    val coverUrl = source.coverUrl
                    val customCoverUrl = source.customCoverUrl
                    val trackCount = source.tracks.size
                    val tracks = source.tracks
                    var playlist = Playlist(id, title, savedDescription, coverUrl, trackCount, tracks, customCoverUrl)
                    val playlistsState = repo.playlists
                    // The state's current list is copied into a new ArrayList before editing, and
                    // the new list is then written back whole through updateState.
                    val currentList = ArrayList(playlistsState.value)
                    // Cerca se esiste già una playlist con lo stesso titolo, se esiste la sovrascriviamo
                    val existingIndex = currentList.indexOfFirst { it.title.equals(source.title, ignoreCase = true) }
                    // When a title matches, the new playlist keeps the old entry's id and
                    // position. For example, importing "Chill" over an existing "chill" at index 3
                    // replaces index 3 and keeps that entry's id. Without a match, the playlist is
                    // prepended at index 0.
                    if (existingIndex != -1) {
                        playlist = playlist.copy(id = currentList[existingIndex].id)
                        currentList[existingIndex] = playlist
                    } else {
                        currentList.add(0, playlist)
                    }
                    // The in-memory list is updated first, so the UI reflects the import before
                    // the persist job, which runs on the IO dispatcher, has finished.
                    playlistsState.updateState(null, currentList)
                    CoroutineBuildersKt.launch(repo.scope, IoDispatcher.value, null, PersistPlaylistJob(repo, playlist, null), 2)
                    repo.refresh()
                    // Both sync calls use a safe call, so with no sync session the import still
                    // completes locally. The schedule call passes a delay of 2500.
                    repo.syncSession?.sendEvent("CREATE_PLAYLIST", mapOf("playlist" to playlist))
                    repo.syncSession?.scheduleSync(2500L)
                    val logLock = AppLogger.lock
                    AppLogger.d("library", "Imported curated playlist: ${playlist.title} with ${playlist.tracks.size} tracks", null)
                } catch (e: Exception) {
                    // Any exception in the import is logged and ends the action early, returning
                    // Unit.
                    ErrorLogs.log("Error importing curated playlist: ", e.message, "UserLibraryCoordinator")
                    return Unit
                }

                // The notice is launched outside the try block, and runs only when the import
                // does not throw.
                val messageHost = fourth as MessageHost
                val notice = SavePlaylistNotice(messageHost, source, null)
                CoroutineBuildersKt.launch(third as LaunchScope, null, null, notice, 3)
                Unit
            }
            6 -> {
                // Branch 6 treats a tap on the playlist as play or pause when it is already
                // current and a track is set; otherwise it starts the playlist from index 0.
                val currentPlaylistId = (fourth as ObservableState).value as String?
                val playlist = first as Playlist
                val isCurrent = currentPlaylistId == playlist.id
                val viewModel = third as MainViewModel
                // When the playlist is current but the track is null, control falls through to
                // restarting from the first track. An empty playlist that is not current does
                // nothing.
                if (isCurrent && (second as Track?) != null) {
                    viewModel.togglePlayback()
                } else if (playlist.tracks.isNotEmpty()) {
                    viewModel.playTracks(playlist.tracks, playlist.id, 0)
                }
                Unit
            }
            7 -> {
                (first as MainViewModel).showSnack(
                    second as String,
                    third as String?,
                    fourth as String?,
                )
                Unit
            }
            8 -> {
                val track = second as Track
                // Branch 8 compares the first slot against the track id: on a match the third
                // callback runs without arguments, otherwise the fourth receives the track.
                if (first as String? == track.id) {
                    (third as () -> Unit).invoke()
                } else {
                    (fourth as (Track) -> Unit).invoke(track)
                }
                Unit
            }
            9 -> {
                // Branch 9 builds the invitation text from the participant list joined one per
                // line; for example, ["Ana", "Luca"] becomes "Ana\nLuca" before it is wrapped by
                // the escaped characters.
                val participants = (first as ArrayList<*>).joinToString("\n")
                val track = second as Track
                val title = track.title
                val artist = track.artist

                val invitationMessage = "\u00ab$participants\u00bb\n\n\ud83c\udfb5 $title - $artist\nAscolta su Sonora"
                var text: CharSequence = invitationMessage
                val styled = StyledString(invitationMessage)
                val clipboardAccess = third as ClipboardAccess
                var styles: List<*> = emptyList<Any>()
                val spanStyles = styled.spanStyles
                // When spanStyles is null the empty list is checked instead, so the plain string
                // is copied without any span encoding.
                if (!(spanStyles ?: styles).isEmpty()) {
                    // Each span style is serialized into an Annotation so the styling survives the clipboard
                    val spannable = SpannableString(text)
                    val encoder = SpanEncoder(1)
                    // A parcel must exist before the loop because each pass recycles the previous
                    // parcel before obtaining a fresh one, which also keeps one range's fields out
                    // of the next range's annotation.
                    encoder.parcel = Parcel.obtain()
                    if (spanStyles != null) {
                        styles = spanStyles
                    }
                    val size = styles.size
                    for (i in 0 until size) {
                        val range = styles[i] as StyleRange
                        val style = range.item as TextSpanStyle
                        encoder.parcel.recycle()
                        encoder.parcel = Parcel.obtain()
                        // Each present field is written as a tag byte from 1 to 12 followed by its
                        // value; unspecified colors and units and null fields are skipped, so a
                        // reader must dispatch on the tag bytes.
                        val foregroundColor = style.foreground.color()
                        val unspecifiedColor = Colors.unspecified
                        if (!Colors.areEqual(foregroundColor, unspecifiedColor)) {
                            encoder.writeByte(1)
                            val color = style.foreground.color()
                            encoder.parcel.writeLong(color)
                        }
                        val unspecifiedUnit = TextUnits.unspecified
                        val fontSize = style.fontSize
                        if (!TextUnits.areEqual(fontSize, unspecifiedUnit)) {
                            encoder.writeByte(2)
                            encoder.writeTextUnit(fontSize)
                        }
                        val fontWeight = style.fontWeight
                        if (fontWeight != null) {
                            encoder.writeByte(3)
                            encoder.parcel.writeInt(fontWeight.weight)
                        }
                        val fontStyle = style.fontStyle
                        if (fontStyle != null) {
                            encoder.writeByte(4)
                            val styleValue = fontStyle.value
                            // The written byte is 1 only when the style value equals 1; every
                            // other value, including 0, writes 0.
                            encoder.writeByte((if (styleValue == 0 || styleValue != 1) 0 else 1).toByte())
                        }
                        val fontSynthesis = style.fontSynthesis
                        if (fontSynthesis != null) {
                            encoder.writeByte(5)
                            val synthesisValue = fontSynthesis.value
                            // The synthesis value maps 0 to 0, 65535 to 1, 1 to 2 and 2 to 3, and
                            // any other value to 0.
                            val synthesisCode = if (synthesisValue != 0) {
                                if (synthesisValue == 65535) {
                                    1
                                } else if (synthesisValue == 1) {
                                    2
                                } else if (synthesisValue == 2) {
                                    3
                                } else {
                                    0
                                }
                            } else {
                                0
                            }
                            encoder.writeByte(synthesisCode.toByte())
                        }
                        val featureSettings = style.fontFeatureSettings
                        if (featureSettings != null) {
                            encoder.writeByte(6)
                            encoder.parcel.writeString(featureSettings)
                        }
                        val letterSpacing = style.letterSpacing
                        if (!TextUnits.areEqual(letterSpacing, unspecifiedUnit)) {
                            encoder.writeByte(7)
                            encoder.writeTextUnit(letterSpacing)
                        }
                        val baselineShift = style.baselineShift
                        if (baselineShift != null) {
                            encoder.writeByte(8)
                            encoder.writeFloat(baselineShift.multiplier)
                        }
                        val transform = style.geometricTransform
                        if (transform != null) {
                            encoder.writeByte(9)
                            encoder.writeFloat(transform.scaleX)
                            encoder.writeFloat(transform.skewX)
                        }
                        val background = style.background
                        if (!Colors.areEqual(background, unspecifiedColor)) {
                            encoder.writeByte(10)
                            encoder.parcel.writeLong(background)
                        }
                        val decoration = style.decoration
                        if (decoration != null) {
                            encoder.writeByte(11)
                            encoder.parcel.writeInt(decoration.mask)
                        }
                        val shadow = style.shadow
                        if (shadow != null) {
                            encoder.writeByte(12)
                            encoder.parcel.writeLong(shadow.color)
                            val offset = shadow.offset
                            // The offset packs two floats into one long: the high 32 bits are
                            // written first and the low 32 bits second. For example, the bits of
                            // 2f in the high half and the bits of 3f in the low half write 2f and
                            // then 3f.
                            encoder.writeFloat(Float.fromBits((offset shr 32).toInt()))
                            encoder.writeFloat(Float.fromBits((offset and 0xffffffffL).toInt()))
                            encoder.writeFloat(shadow.blurRadius)
                        }
                        // The marshalled parcel bytes are Base64-encoded so they can live as the
                        // string value of a text Annotation covering the range's start and end.
                        val encoded = Base64.encodeToString(encoder.parcel.marshall(), 0)
                        val annotation = Annotation("androidx.compose.text.SpanStyle", encoded)
                        val end = range.end
                        spannable.setSpan(annotation, range.start, end, 33)
                    }
                    text = spannable
                }

                // The clip holds the spannable when styles were encoded and the plain string
                // otherwise; the fourth callback runs only after the clipboard is set.
                val clip = ClipData.newPlainText("plain text", text)
                clipboardAccess.clipboardManager.setPrimaryClip(clip)
                (fourth as () -> Unit).invoke()
                Unit
            }
            10 -> {
                val name = (third as ObservableState).value as String
                // Branch 10 passes only the map's values, in the map's own iteration order, to the
                // callback along with the id and name.
                val values = ((fourth as ObservableState).value as Map<*, *>).values.toList()
                val id = second as String
                (first as (String, String, List<*>) -> Unit).invoke(
                    id,
                    name,
                    values
                )
                Unit
            }
            11 -> {
                (first as HapticTrigger).trigger(9)
                // Branch 11 converts the numeric state with toInt before the callback, then sets
                // the fourth state to false only after the callback has returned.
                val amount: Int = (third as NumericState).numericValue().toInt()
                (second as (Int) -> Unit)
                    .invoke(amount)
                (fourth as ObservableState).value = false
                Unit
            }
            12 -> {
                // Branch 12 closes the menu and seeds the rename text with the current title
                // before showing the dialog, so the dialog opens prefilled.
                PlaylistScreenStates.setMenuExpanded(second as ObservableState, false)
                val title = (first as Playlist).title
                (third as ObservableState).value = title
                PlaylistScreenStates.setRenameDialogVisible(fourth as ObservableState, true)
                Unit
            }
            13 -> {
                // Branch 13 hides the keyboard only when a controller exists, always clears focus,
                // and then invokes the optional callback with the fourth slot.
                val keyboardController = first as KeyboardController?
                if (keyboardController != null) {
                    (keyboardController as DefaultKeyboardController).hide()
                }
                FocusController.clear(second as FocusManager)
                val callback = third as ((String?) -> Unit)?
                callback?.invoke(fourth as String?)
                Unit
            }
            14 -> {
                (second as ObservableState).value = false
                val viewModel = first as MainViewModel?
                val context = fourth as Context
                if (viewModel != null) {
                    val option = AccountScreenStates.readToggle(third as ObservableState)
                    CoroutineBuildersKt.launch(
                        viewModel.viewModelScope,
                        DispatcherHolder.background,
                        null,
                        SignOutCoroutine(context, viewModel, option, null),
                        2
                    )
                }
                Toast.makeText(context, "Disconnesso", 0).show()
                Unit
            }
            else -> {
                val inProgress = second as ObservableState
                // The fallback branch starts an update check only when none is in progress.
                // Setting the flag to true before launching means a second tap that arrives before
                // the job runs sees true and does nothing.
                if (!(inProgress.value as Boolean)) {
                    inProgress.value = true
                    val context = fourth as Context
                    val resultState = third as ObservableState
                    val job = CheckForUpdatesJob(context, inProgress, resultState, null)
                    CoroutineBuildersKt.launch(first as LaunchScope, null, null, job, 3)
                }
                Unit
            }
        }
    }
}
