package k7;

/** Obfuscated com.google.zxing.Result: the decoded text. */
public final class Result {
    public final String text;

    public Result(com.google.zxing.Result real) {
        this.text = real.getText();
    }
}
