package e3;

import androidx.media3.extractor.SingleSampleExtractor;

/**
 * Obfuscated androidx.media3.extractor.SingleSampleExtractor(fileSignature, fileSignatureLength,
 * containerMimeType), constructed with the MIME type first. I/O failures of sniff and read pass
 * through unchecked, as the obfuscated methods declare none.
 */
public final class B_2 {
    private final SingleSampleExtractor real;

    public B_2(String containerMimeType, int fileSignature, int fileSignatureLength) {
        this.real = new SingleSampleExtractor(fileSignature, fileSignatureLength, containerMimeType);
    }

    public void b(long position, long timeUs) {
        real.seek(position, timeUs);
    }

    public boolean d(o_2 input) {
        try {
            return real.sniff(input.real);
        } catch (java.io.IOException e) {
            throw B_2.<RuntimeException>sneaky(e);
        }
    }

    public int e(o_2 input, r_2 positionHolder) {
        try {
            return real.read(input.real, positionHolder.real);
        } catch (java.io.IOException e) {
            throw B_2.<RuntimeException>sneaky(e);
        }
    }

    public void f(p_2 output) {
        real.init(output.real);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
