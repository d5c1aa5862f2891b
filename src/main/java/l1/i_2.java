/*
 * Exposes, as static fields, the layout node constructor and four setters that apply a modifier,
 * composition locals, a measure policy and a composite key hash to a new node.
 */
package l1;

import androidx.compose.ui.node.ComposeUiNode;

/** Obfuscated ComposeUiNode.Companion: the node constructor and the setters a layout node applies. */
@SuppressWarnings("rawtypes")
public final class i_2 {
    private i_2() {}

    /**
     * Each getter runs once at class initialization, so every reader shares the same function
     * instance.
     */
    public static final kotlin.jvm.functions.Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final kotlin.jvm.functions.Function2 c = ComposeUiNode.Companion.getSetModifier();
    public static final kotlin.jvm.functions.Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final kotlin.jvm.functions.Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final kotlin.jvm.functions.Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
