package o7;

/** Obfuscated com.google.zxing.common.HybridBinarizer over an RGB luminance source. */
public final class HybridBinarizer {
    public final com.google.zxing.common.HybridBinarizer real;

    public HybridBinarizer(k7.RGBLuminanceSource source) {
        this.real = new com.google.zxing.common.HybridBinarizer(source.real);
    }
}
