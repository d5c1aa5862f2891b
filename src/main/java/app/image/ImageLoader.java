package app.image;

/**
 * HapticFeedback under the name some decompiled handlers give it: perform(type) is
 * performHapticFeedback with the raw HapticFeedbackType (0 LongPress, 9 TextHandleMove). The
 * LocalHapticFeedback the app's theme provides is one (see b1.Haptics).
 */
public interface ImageLoader extends androidx.compose.ui.hapticfeedback.HapticFeedback {
    void perform(int type);
}
