package e3;

import androidx.media3.extractor.ExtractorOutput;

/** Obfuscated androidx.media3.extractor.ExtractorOutput, held as the extractor's output. */
public final class p_2 {
    public final ExtractorOutput real;

    public p_2(ExtractorOutput real) {
        this.real = real;
    }
}
