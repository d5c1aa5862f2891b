package alignment;

/**
 * Obfuscated name of androidx.compose.ui.Alignment.Vertical, for the fields that declare one.
 * Code that receives an alignment names the real type.
 */
public interface Alignment4 extends androidx.compose.ui.Alignment.Vertical {
}
