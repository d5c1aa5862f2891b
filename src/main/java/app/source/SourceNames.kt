package app.source

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.text.SubtitleParser

/** The media period an event is about (media3). */
typealias PeriodKey = MediaSource.MediaPeriodId

/** What was loaded: track type, format and time range (media3). */
typealias LoadData = MediaLoadData

/** Receives a media source's events for a window and period. */
interface SourceEventListener {
    fun onEvent(windowIndex: Int, periodKey: PeriodKey, loadData: LoadData)
}

/** Makes a side-loaded subtitle's extractors; [parserFactory] tells which formats it can parse. */
interface SourceFactory {
    val parserFactory: SubtitleParser.Factory
}

/**
 * Extractor for a subtitle format no parser supports: it exposes one text track whose samples are
 * "text/x-unknown" with the original MIME type as codecs, and skips the data.
 */
class FormatExtractor(private val format: Format) : Extractor {
    override fun sniff(input: ExtractorInput): Boolean = true

    override fun init(output: ExtractorOutput) {
        val track = output.track(0, C.TRACK_TYPE_TEXT)
        output.seekMap(SeekMap.Unseekable(C.TIME_UNSET))
        output.endTracks()
        track.format(format.buildUpon().setSampleMimeType(MimeTypes.TEXT_UNKNOWN).setCodecs(format.sampleMimeType).build())
    }

    override fun read(input: ExtractorInput, seekPosition: PositionHolder): Int =
        if (input.skip(Int.MAX_VALUE) == C.RESULT_END_OF_INPUT) Extractor.RESULT_END_OF_INPUT else Extractor.RESULT_CONTINUE

    override fun seek(position: Long, timeUs: Long) = Unit

    override fun release() = Unit
}
