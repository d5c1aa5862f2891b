package J6;

/** Obfuscated com.google.android.material.shape.CornerSize (the app's corner sizes implement it). */
public interface CornerSize extends com.google.android.material.shape.CornerSize {
}
