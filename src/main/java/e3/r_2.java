package e3;

import androidx.media3.extractor.PositionHolder;

/** Obfuscated androidx.media3.extractor.PositionHolder, held for a read. */
public final class r_2 {
    public final PositionHolder real;

    public r_2(PositionHolder real) {
        this.real = real;
    }
}
