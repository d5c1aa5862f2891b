package k7;

/** Obfuscated com.google.zxing.BinaryBitmap over a hybrid binarizer. */
public final class BinaryBitmap {
    public final com.google.zxing.BinaryBitmap real;

    public BinaryBitmap(o7.HybridBinarizer binarizer) {
        this.real = new com.google.zxing.BinaryBitmap(binarizer.real);
    }
}
