package k7;

/** Obfuscated com.google.zxing.RGBLuminanceSource (the real class is final: held, not extended). */
public final class RGBLuminanceSource {
    public final com.google.zxing.RGBLuminanceSource real;

    public RGBLuminanceSource(int width, int height, int[] pixels) {
        this.real = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
    }
}
