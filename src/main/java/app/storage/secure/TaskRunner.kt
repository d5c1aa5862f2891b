/*
 * Acts as a single callable that runs one of many unrelated deferred actions, chosen by an integer
 * kind and fed by an untyped payload that each branch casts to the type it needs. Branches cover
 * vibrator lookup, party room codes, a two-pass bitmap decode with EXIF orientation and sampling,
 * navigation SavedStateHandle access, OkHttp client creation, SQLite helper creation, WorkManager
 * enqueue and cancel, stats preferences, queue clearing and window insets control. Branches share
 * no state; each reads only its payload and system services. The caller must pair each kind with
 * the payload type that its branch casts to, or the cast throws.
 */
package app.storage.secure

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.ContextWrapper
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.lifecycle.K_2
import androidx.lifecycle.X_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.p_2
import com.example.spotifyclone.network.Ipv4FirstDns
import com.example.spotifyclone.network.SonoraHttpClient
import com.example.spotifyclone.party.PartyCoordinator
import com.example.spotifyclone.playback.MusicPlaybackService
import components.SelectionState
import java.io.File
import java.util.HashSet
import java.util.concurrent.Callable
import kotlin.jvm.functions.Function0
import kotlin.math.roundToInt
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import screens.PartyRoomCodeProvider
import screens.QueueClearAction
import services.ServiceKeepAlive
import settings.PlaybackSettings
import stats.StatsCache
import tracking.AppLifecycleObserver
import U4.a
import U4.b
import U4.c
import K4.k
import t2.c
import E4.d
import T3.S
import J4.d0
import K4.a
import K4.b
import K4.c
import K4.d
import K4.e
import K4.f
import K4.g
import K4.h
import K4.i
import T3.U
import T3.i
import T3.j
import T3.c
import T3.m
import T3.a
import Z0.a
import E4.v
import i4.a
import n4.N
import n4.O
import n4.P
import n4.Q
import n4.R
import n4.T
import w4.R
import w4.O
import w4.n
import w4.o
import w4.p
import w4.r
import w4.b
import w4.c
import w4.v
import w4.C
import w4.a
import w4.m
import w4.d
import z8.g
import I1.y
import H2.x

/**
 * Runs one of several deferred tasks; [kind] selects the task and [payload] carries its input.
 */
class TaskRunner(val kind: Int, val payload: Any?) : Function0<Any?> {
    /**
     * Branches are checked in order from 0 to 25, and each one returns. Any other kind value falls
     * through to the final branch, which treats the payload as a View.
     */
    override fun invoke(): Any? {
        if (kind == 0) {
            val controller = payload as HapticsController
            val context = controller.context
            return try {
                // On API 31 and above, the VibratorManager's default vibrator is preferred, and
                // the legacy vibrator service is used only when that is null. Any exception from
                // either lookup makes the result null.
                if (Build.VERSION.SDK_INT >= 31) {
                    val manager = context.getSystemService("vibrator_manager") as? VibratorManager
                    val defaultVibrator = manager?.defaultVibrator
                    if (defaultVibrator != null) {
                        return defaultVibrator
                    }
                    context.getSystemService("vibrator") as? Vibrator
                } else {
                    context.getSystemService("vibrator") as? Vibrator
                }
            } catch (ex: Exception) {
                null
            }
        }
        if (kind == 1) {
            val roomCode = (payload as PartyRoomCodeProvider).party.partyState.value.roomCode
            // A blank room code, such as "" or "  ", is reported as null so callers need only a
            // null check.
            return if (!roomCode.isBlank()) roomCode else null
        }
        if (kind == 2) return (payload as J4.p_2).d0.value as T4.i_2
        if (kind == 3) {
            val options = BitmapFactory.Options()
            val decoder = payload as K4.d_2
            val imageSource = decoder.a
            // The catching wrapper is read after each decode pass, and a stored exception is
            // rethrown. This stops a read failure from being treated as a valid decode.
            val catchingSource = H8.y_2(imageSource.i())
            val bufferedSource = F8.b_2.c(catchingSource)
            // First pass only reads the image bounds and mime type.
            options.inJustDecodeBounds = true
            // Decoding with inJustDecodeBounds fills outWidth, outHeight and outMimeType without
            // allocating pixels. The source is peeked, so the later passes still see the whole
            // stream.
            BitmapFactory.decodeStream(F8.i_2(F8.b_2.c(F8.D_2(bufferedSource)), 1), null, options)
            var exception = catchingSource.P as Exception?
            if (exception != null) {
                throw exception
            }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            val policy = decoder.d.ordinal
            val exifData: K4.g_2
            // Policy ordinal 0 skips EXIF. Ordinal 1 reads EXIF only when the mime type is in
            // K4.k.a. Ordinal 2 always reads it. Any other ordinal throws.
            if (policy == 0) {
                exifData = K4.g_2.c
            } else if (policy == 1 && (outMimeType == null || !K4.k.a.contains(outMimeType))) {
                exifData = K4.g_2.c
            } else if (policy == 1 || policy == 2) {
                val exifInterface = t2.g_2(K4.h_2(F8.i_2(F8.b_2.c(F8.D_2(bufferedSource)), 1)))
                val orientation = exifInterface.c(1, "Orientation")
                // EXIF orientations 2, 4, 5 and 7 are the mirrored variants, so they set the flip
                // flag. The rotation mapping below gives, for example, orientation 6 as 90 degrees
                // with no flip, and orientation 7 as 90 degrees with a flip.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exifInterface.c(1, "Orientation")) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                exifData = K4.g_2(flipped, degrees)
            } else {
                throw NoWhenBranchMatchedException()
            }
            exception = catchingSource.P as Exception?
            if (exception != null) {
                throw exception
            }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val requestOptions = decoder.b
            if (sdkInt >= 26) {
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    J2.M_2.k(options, colorSpace)
                }
            }
            options.inPremultiplied = requestOptions.h
            val rotationDegrees = exifData.b
            var config = requestOptions.b
            val isFlipped = exifData.a
            // A flipped or rotated image is redrawn through a Canvas later, so a null config, or
            // one for which f6.c_2.C returns true, is replaced with ARGB_8888.
            if ((isFlipped || rotationDegrees > 0) && (config == null || f6.c_2.C(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // When requestOptions.g is set, an ARGB_8888 JPEG is downgraded to RGB_565, because
            // JPEG carries no alpha and this halves memory.
            if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source whose native config is RGBA_F16 keeps that wide-gamut config unless
            // HARDWARE was requested.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val metadata = imageSource.c()
            val context = requestOptions.a
            val size = requestOptions.d
            // In this case there is no sampling. BitmapFactory scales by the ratio of the
            // metadata's density k to the screen densityDpi.
            if (metadata is K4.n_2 && size == U4.g_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.k
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // Rotated images swap their width and height.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val scale = requestOptions.e
                    // The target size is used only when size differs from U4.g_2.c. Otherwise the
                    // destination equals the rotated source, so the ratios below are 1.
                    val dstWidth = if (size == U4.g_2.c) srcWidth else W4.e_2.d(size.a, scale)
                    val dstHeight = if (size == U4.g_2.c) srcHeight else W4.e_2.d(size.b, scale)
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    // highestOneBit rounds each ratio down to a power of two. Example: a 4000x3000
                    // source with a 1000x1000 target gives ratios 4 and 2. Scale ordinal 0 takes
                    // the smaller value, so inSampleSize is 2.
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    // This continues the example. After sampling, the image is 2000x1500, so
                    // widthScale = 0.5 and heightScale ≈ 0.667. Ordinal 0 takes the larger value,
                    // 0.667, and ordinal 1 takes the smaller one.
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When requestOptions.f is set, upscaling is suppressed, so the multiplier
                    // never exceeds 1.0.
                    if (requestOptions.f && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val unscaled = multiplier == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (multiplier > 1.0) {
                            // The density pair encodes the multiplier as targetDensity/inDensity.
                            // Fixing one side at Int.MAX_VALUE keeps the ratio precise and avoids
                            // overflow. For 0.667, inDensity is MAX and inTargetDensity is about
                            // 0.667×MAX.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // Unknown bounds, from a non-positive width or height, skip sampling and
                    // scaling entirely and decode at full size.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // The final pass consumes and closes the buffered source, so no further peeks are
            // possible after this.
            var bitmap = bufferedSource.use { BitmapFactory.decodeStream(F8.i_2(it, 1), null, options) }
            exception = catchingSource.P as Exception?
            if (exception != null) {
                throw exception
            }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // The bitmap density is stamped with the screen density so that drawables built from
            // it are not rescaled again.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                // Rotating about the centre can move the bounds off the origin. For example, a
                // 200x100 bitmap rotated 90 degrees maps to left 50 and top -50. The translation
                // shifts the result back to (0,0).
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                // For 90 and 270 degrees the output swaps width and height to hold the rotated
                // pixels. The source bitmap is recycled once it has been drawn.
                val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, K4.j_2.a)
                bitmap.recycle()
                bitmap = transformed
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true when the decode was subsampled or density-scaled, meaning the
            // drawable is not at the source's native size.
            return K4.f_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        if (kind == 4) {
            val entryImpl = (payload as T3.j_2).U
            // Access is allowed only after the entry reaches CREATED and before it is DESTROYED.
            // Each case has its own exception message.
            if (!entryImpl.i) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (entryImpl.j.c == p_2.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            val factory = entryImpl.m.value
            val provider = Z0.f_2.n(entryImpl.a, factory, 4)
            val modelClass = W3.b_2::class
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key follows the ViewModelProvider default-key format, so the same W3.b_2
            // instance is returned for the same store on every call.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
            return ((provider.a as E4.i_2).v(modelClass, key) as W3.b_2).b
        }
        if (kind == 5) return T3.u_2(payload as String)
        if (kind == 6) {
            val okBuilder = OkHttpClient.Builder()
            // Every client built here shares SonoraHttpClient.pool and the IPv4-first resolver,
            // but it uses the dispatcher passed as the payload.
            okBuilder.dns(Ipv4FirstDns)
            okBuilder.dispatcher(payload as Dispatcher)
            okBuilder.connectionPool(SonoraHttpClient.pool)
            return okBuilder.build()
        }
        if (kind == 7) return X_2.f(payload as i0_2)
        if (kind == 8) {
            (payload as Runnable).run()
            return Unit
        }
        if (kind == 9) return (payload as Callable<*>).call()
        if (kind == 10) return (payload as b4.T_2).b()
        if (kind == 11) return PartyCoordinator.resolve(payload as PartyCoordinator)
        if (kind == 12) {
            // Service shutdown is prevented if either the keep-alive check passes or the
            // background-playback setting is on.
            return ServiceKeepAlive.shouldKeepRunning(payload as MusicPlaybackService)
                || PlaybackSettings.current.backgroundPlayback.value
        }
        // ":memory:" is SQLite's name for a private in-memory database that is not written to
        // disk.
        if (kind == 13) return (payload as E4.c_2).d(":memory:")
        if (kind == 14) return payload
        if (kind == 15) {
            val owner = payload as i4.g_2
            owner.lifecycle.a(i4.b_2(owner))
            return Unit
        }
        if (kind == 16) {
            val observer = payload as AppLifecycleObserver
            return runCatching { K_2.V.S.a(observer) }
        }
        if (kind == 17) {
            val helperFactory = payload as n4.i_2
            val helper: SQLiteOpenHelper
            // A database name is placed under noBackupFilesDir only when the name is non-null and
            // Q is set. Otherwise O is passed unchanged, and it may be null.
            if (helperFactory.O != null && helperFactory.Q) {
                val noBackupFilesDir = helperFactory.N.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, helperFactory.O).absolutePath
                helper = n4.h_2(helperFactory.N, absolutePath, l1.n_2(5), helperFactory.P, helperFactory.R)
            } else {
                helper = n4.h_2(helperFactory.N, helperFactory.O, l1.n_2(5), helperFactory.P, helperFactory.R)
            }
            // Write-ahead logging is applied before the helper is returned, so it takes effect
            // before the first database open.
            helper.setWriteAheadLoggingEnabled(helperFactory.T)
            return helper
        }
        if (kind == 18) {
            val cache = payload as StatsCache
            val applicationContext = cache.context?.applicationContext
                ?: runCatching { H2.j_2.x() }.getOrNull() as Context?
            if (applicationContext != null) {
                val sharedPreferences = applicationContext.getSharedPreferences("sonora_stats_cache", 0)
                if (sharedPreferences != null) {
                    return sharedPreferences
                }
            }
            // Falls back to the repository's own preferences when no context is available.
            return cache.repository.store.preferences
        }
        if (kind == 19) {
            (payload as SelectionState).selected.value = null
            return Unit
        }
        if (kind == 20) {
            R0.r_2.b(payload as androidx.compose.ui.focus.FocusRequester)
            return Unit
        }
        if (kind == 21) {
            val continuation = payload as w4.m_2
            // This check throws if any of this continuation's own ids appear among its
            // prerequisites. When there are none, the ids are removed again, leaving the set
            // empty.
            val visited = HashSet<String>()
            visited.addAll(continuation.R)
            val prerequisites = androidx.work.impl.WorkContinuationImpl.prerequisitesFor(continuation)
            var hasCycles = false
            val iterator = visited.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    visited.removeAll(continuation.R)
                    break
                }
                if (prerequisites.contains(iterator.next())) {
                    hasCycles = true
                    break
                }
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val workManager = continuation.O
            val database = workManager.p
            val configuration = workManager.o
            // Enqueueing runs between database.c() and database.r(), with r() in a finally block.
            // database.v() is reached only when both calls succeed.
            database.c()
            val needsScheduling = try {
                z8.d_2.g(database, configuration, continuation)
                val enqueued = F4.b_2.a(continuation)
                database.v()
                enqueued
            } finally {
                database.r()
            }
            // Schedulers are invoked only when the enqueue step reports that scheduling is needed.
            if (needsScheduling) {
                w4.h_2.b(configuration, workManager.p, workManager.r)
            }
            return Unit
        }
        if (kind == 22) {
            val workManager = payload as w4.p_2
            val context = workManager.n
            // On API 34 and above, z4.a_2.b(context).cancelAll() is called first. After that,
            // every pending JobScheduler job that z4.c_2.d returns is cancelled by its id.
            if (Build.VERSION.SDK_INT >= 34) {
                z4.a_2.b(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val pendingJobs = z4.c_2.d(context, jobScheduler)
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
                for (jobInfo in pendingJobs) {
                    z4.c_2.a(jobScheduler, jobInfo.id)
                }
            }
            val database = workManager.p
            val workSpecDao = database.C()
            val roomDatabase = workSpecDao.a
            roomDatabase.b()
            // The shared statement is acquired from workSpecDao.m and always released in the outer
            // finally block, even if the transaction fails.
            val sharedStatement = workSpecDao.m
            val statement = sharedStatement.a()
            try {
                roomDatabase.c()
                try {
                    statement.c()
                    roomDatabase.v()
                } finally {
                    roomDatabase.r()
                }
            } finally {
                sharedStatement.d(statement)
            }
            // After the database statement runs, the schedulers are invoked with the
            // configuration, database and r.
            w4.h_2.b(workManager.o, database, workManager.r)
            return Unit
        }
        if (kind == 23) {
            val controller = (payload as QueueClearAction).controller
            // The observable list is reset before the callbacks run, so onCleared and
            // onItemsChanged both see the emptied state, K7.x_2.N.
            controller.items.value = K7.x_2.N
            controller.onCleared?.invoke()
            controller.onItemsChanged?.invoke(K7.x_2.N)
            return Unit
        }
        // The payload's y is called with the argument 400, and its result is returned.
        if (kind == 24) return (payload as I1.c_2).y(400)
        if (kind == 25) return payload as Float
        val view = payload as View
        var context = view.context
        var activity: Activity? = null
        // Unwraps context wrappers until the hosting activity is found.
        while (true) {
            if (context is Activity) {
                activity = context
                break
            }
            if (context !is ContextWrapper) {
                break
            }
            context = context.baseContext
        }
        // Without a hosting Activity, nothing is changed, and the branch still returns Unit.
        if (activity != null) {
            val window = activity.window
            val keyboardController = Y3.d_2(view)
            val sdkInt = Build.VERSION.SDK_INT
            // The insets-controller implementation is chosen by API level, with thresholds at 35,
            // 30 and 26. Each is built from the same window and Y3.d_2 wrapper around the view.
            val insetsController: H2.j_2 = if (sdkInt >= 35) {
                h2.A0_2(window, keyboardController)
            } else if (sdkInt >= 30) {
                h2.z0_2(window, keyboardController)
            } else if (sdkInt >= 26) {
                h2.y0_2(window, keyboardController)
            } else {
                h2.x0_2(window, keyboardController)
            }
            // S(false) and R(false) are called on whichever controller was chosen, in that order.
            insetsController.S(false)
            insetsController.R(false)
        }
        return Unit
    }
}
