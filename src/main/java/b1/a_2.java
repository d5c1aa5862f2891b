package b1;

/**
 * Obfuscated androidx.compose.ui.hapticfeedback.HapticFeedback, whose performHapticFeedback R8
 * renamed to a(int) (the raw HapticFeedbackType: 0 LongPress, 9 TextHandleMove). Inside the app's
 * theme LocalHapticFeedback holds one (material.ThemeWrapper wraps the platform's, see Haptics).
 */
public interface a_2 extends androidx.compose.ui.hapticfeedback.HapticFeedback {
    void a(int type);
}
