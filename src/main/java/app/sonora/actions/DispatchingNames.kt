@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.sonora.actions

import android.content.Context
import android.os.Parcel
import android.os.PowerManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.newWakeLock as workWakeLock
import androidx.work.impl.utils.WorkForegroundUpdater
import app.sync.CloudSyncRepository
import app.sync.LibraryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import app.util.reflect.declaredField as field

// The names DispatchingAction's cases use for WorkManager's, compose-ui's and the library's members.

/** WorkManager's WorkForegroundUpdater (case 0 copies its setForegroundAsync over Processor.startForeground). */
typealias ForegroundUpdater = WorkForegroundUpdater

/** WorkForegroundUpdater's package-private mWorkSpecDao. */
val WorkForegroundUpdater.workSpecDao: WorkSpecDao
    get() = field(WorkForegroundUpdater::class.java, "mWorkSpecDao").get(this) as WorkSpecDao

/** WorkForegroundUpdater's package-private mForegroundProcessor (the Processor). */
val WorkForegroundUpdater.processor: Processor
    get() = field(WorkForegroundUpdater::class.java, "mForegroundProcessor").get(this) as Processor

/** Processor's private mLock. */
val Processor.lock: Any get() = field(Processor::class.java, "mLock").get(this)!!

/** Processor's private mEnqueuedWorkMap. */
@Suppress("UNCHECKED_CAST")
val Processor.enqueuedWork: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mEnqueuedWorkMap").get(this) as MutableMap<String, WorkerWrapper>

/** Processor's private mForegroundWorkMap. */
@Suppress("UNCHECKED_CAST")
val Processor.foregroundWork: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mForegroundWorkMap").get(this) as MutableMap<String, WorkerWrapper>

/** Processor's private mForegroundLock (read and written). */
var Processor.foregroundLock: PowerManager.WakeLock?
    get() = field(Processor::class.java, "mForegroundLock").get(this) as PowerManager.WakeLock?
    set(value) = field(Processor::class.java, "mForegroundLock").set(this, value)

/** Processor's private mAppContext. */
val Processor.appContext: Context get() = field(Processor::class.java, "mAppContext").get(this) as Context

/** WorkManager's WakeLocks.newWakeLock. */
object WakeLockFactory {
    fun newWakeLock(context: Context, tag: String): PowerManager.WakeLock = workWakeLock(context, tag)
}

/** AndroidClipboardManager's platform clipboard (its private clipboardManager is the public nativeClipboard). */
val ClipboardManager.clipboardManager: android.content.ClipboardManager get() = nativeClipboard

/** SpanStyle's text foreground (internal textForegroundStyle), whose color() is the span's color. */
class SpanForeground(private val style: SpanStyle) {
    fun color(): Color = style.color
}

val SpanStyle.foreground: SpanForeground get() = SpanForeground(this)

/** SpanStyle's textGeometricTransform and textDecoration. */
val SpanStyle.geometricTransform get() = textGeometricTransform
val SpanStyle.decoration get() = textDecoration

/** EncodeHelper.encode(Color): the color's packed value as a long. */
fun Parcel.writeLong(color: Color) = writeLong(color.value.toLong())

/** FontSynthesis's internal value: All 0xffff, Weight 1, Style 2, None 0. */
val FontSynthesis.value: Int
    get() = when (this) {
        FontSynthesis.All -> 65535
        FontSynthesis.Weight -> 1
        FontSynthesis.Style -> 2
        else -> 0
    }

/** Offset's packed value (x's bits high, y's bits low), shifted or masked. */
private fun Offset.packed(): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

infix fun Offset.shr(bits: Int): Long = packed() shr bits

infix fun Offset.and(mask: Long): Long = packed() and mask

/** HapticFeedback.performHapticFeedback with the raw type (b1.a_2.a). */
fun b1.a_2.trigger(type: Int) = a(type)

/** StateFlowImpl.updateState(expected, new): [expected] null sets the value unconditionally. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.updateState(expected: Any?, value: T): Boolean =
    if (expected == null) { this.value = value; true } else compareAndSet(expected as T, value)

/** The library's cloud sync (its delta events). */
val LibraryRepository.syncSession: CloudSyncRepository? get() = cloudSync

fun CloudSyncRepository.sendEvent(action: String, payload: Map<String, Any?>) = recordDeltaMutation(action, payload)

fun CloudSyncRepository.scheduleSync(delayMillis: Long) = scheduleDeltaSync(delayMillis)

