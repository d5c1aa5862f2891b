package app.codec

import android.content.Context
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.ui.animation.TrackFormat

/** Scores one decoder candidate; the higher score is preferred (DownloadTaskHandler's score). */
interface CodecScorer {
    fun score(item: Any?): Int
}

/** A decoder the scorer weighs against a track's format. */
interface CodecInfo {
    val mimeType: String

    fun isFormatSupported(context: Context, format: TrackFormat, secure: Boolean): Boolean

    fun isCompatible(format: TrackFormat): Boolean
}

object CodecUtil {
    /** The MIME type a decoder may also be found under for [format] (e.g. Dolby Vision as H.265), or null. */
    fun alternativeMimeType(format: TrackFormat): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}
