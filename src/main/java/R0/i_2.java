package R0;

/** Obfuscated FocusManager helpers: {@code a} is clearFocus() (force = false). */
public final class i_2 {
    private i_2() {}

    public static void a(androidx.compose.ui.focus.FocusManager focusManager) {
        focusManager.clearFocus(false);
    }
}
