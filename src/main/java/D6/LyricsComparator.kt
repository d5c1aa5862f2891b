package D6

import com.example.spotifyclone.model.LyricLine

/**
 * Orders lyric lines by their time in the track (LyricLine.actualTimestampMs). The loader asks for
 * it with selector 13; lines with equal times keep their order (the sort is stable).
 */
class LyricsComparator(private val selector: Int) : Comparator<LyricLine> {
    override fun compare(a: LyricLine, b: LyricLine): Int = when (selector) {
        13 -> a.actualTimestampMs.compareTo(b.actualTimestampMs)
        else -> throw IllegalArgumentException("LyricsComparator: selector $selector")
    }
}
