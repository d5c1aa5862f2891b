package R0;

/** Obfuscated FocusRequester helpers: {@code b} is requestFocus(). */
public final class r_2 {
    private r_2() {}

    public static void b(androidx.compose.ui.focus.FocusRequester requester) {
        requester.requestFocus();
    }
}
