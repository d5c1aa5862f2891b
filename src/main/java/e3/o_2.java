package e3;

import androidx.media3.extractor.ExtractorInput;

/** Obfuscated androidx.media3.extractor.ExtractorInput (an interface: held as the extractor's input). */
public final class o_2 {
    public final ExtractorInput real;

    public o_2(ExtractorInput real) {
        this.real = real;
    }
}
