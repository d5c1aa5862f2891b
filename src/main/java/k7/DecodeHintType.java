package k7;

/** Obfuscated com.google.zxing.DecodeHintType key (the decode hints the app sets). */
public final class DecodeHintType {
    public static final DecodeHintType POSSIBLE_FORMATS = new DecodeHintType(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS);

    public final com.google.zxing.DecodeHintType real;

    private DecodeHintType(com.google.zxing.DecodeHintType real) {
        this.real = real;
    }
}
