@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package l1

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsConfiguration

// Obfuscated androidx.compose.ui.node names (layout nodes and their modifier-node chains).

/** LayoutNode */
internal typealias H_2 = LayoutNode
/** SemanticsModifierNode */
typealias v0_2 = SemanticsModifierNode
/** DelegatingNode */
typealias m_2 = DelegatingNode

/** LayoutNode.nodes: the node's chain of modifier nodes. */
internal val LayoutNode.s0: NodeChain get() = nodes

/** NodeChain.head: the first modifier node of the chain. */
internal val NodeChain.e: Modifier.Node get() = head

/** LayoutNode.collapsedSemantics: the merged semantics of the node's modifiers, or null. */
internal fun LayoutNode.w(): SemanticsConfiguration? = collapsedSemantics

/** DelegatingNode.delegate: the first node it delegates to. */
val DelegatingNode.c0: Modifier.Node? get() = delegate

/** DelegatableNode.node, of a node found by a walk: the modifier node itself. */
val Modifier.Node.N: Modifier.Node get() = node

/** SemanticsModifierNode.shouldMergeDescendantSemantics */
fun SemanticsModifierNode.g0(): Boolean = shouldMergeDescendantSemantics

/** Helpers of the delegate walks (DelegatableNode.kt). */
object f_2 {
    /** MutableVector.pop: the last node of [stack], removed; null when there is none. */
    @JvmStatic
    fun f(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
