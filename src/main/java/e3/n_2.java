package e3;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

/**
 * Obfuscated androidx.media3.extractor.Extractor: the app's extractors implement the obfuscated
 * methods (a release, b seek, d sniff, e read, f init), which the real interface's methods reach.
 */
public interface n_2 extends Extractor {
    void a();

    void b(long position, long timeUs);

    boolean d(o_2 input);

    int e(o_2 input, r_2 positionHolder);

    void f(p_2 output);

    @Override
    default boolean sniff(ExtractorInput input) {
        return d(new o_2(input));
    }

    @Override
    default void init(ExtractorOutput output) {
        f(new p_2(output));
    }

    @Override
    default int read(ExtractorInput input, PositionHolder seekPosition) {
        return e(new o_2(input), new r_2(seekPosition));
    }

    @Override
    default void seek(long position, long timeUs) {
        b(position, timeUs);
    }

    @Override
    default void release() {
        a();
    }
}
