package k7;

/** Obfuscated com.google.zxing.BarcodeFormat constants the app names. */
public final class BarcodeFormat {
    public static final com.google.zxing.BarcodeFormat QR_CODE = com.google.zxing.BarcodeFormat.QR_CODE;

    private BarcodeFormat() {}
}
