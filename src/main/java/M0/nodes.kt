@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package M0

import androidx.compose.ui.Modifier

// Obfuscated members of Modifier.Node (M0.q_2).

/** Modifier.Node.kindSet: the kinds of node this one is. */
val Modifier.Node.P: Int get() = kindSet

/** Modifier.Node.aggregateChildKindSet: the kinds of this node and of all after it. */
val Modifier.Node.Q: Int get() = aggregateChildKindSet

/** Modifier.Node.child: the next node of the chain, or null. */
val Modifier.Node.S: Modifier.Node? get() = child
