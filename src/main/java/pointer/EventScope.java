package pointer;

/**
 * Obfuscated name of androidx.compose.ui.input.pointer.AwaitPointerEventScope, for the fields that
 * declare one. Code that receives a scope names the real type.
 */
public interface EventScope extends androidx.compose.ui.input.pointer.AwaitPointerEventScope {
}
