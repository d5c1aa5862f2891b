package P2;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * Obfuscated androidx.media3.decoder.DecoderInputBuffer, as its subclasses with one added long
 * (media3's MetadataInputBuffer and SubtitleInputBuffer, here MotionPhotoTrack) extend it; the int
 * is the buffer replacement mode.
 */
public class f_2 extends DecoderInputBuffer {
    public f_2(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
