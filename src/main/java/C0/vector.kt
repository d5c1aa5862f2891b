@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package C0

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

// Obfuscated androidx.compose.runtime.collection.MutableVector, as the node walks use it.

/** MutableVector of modifier nodes */
typealias e_2 = MutableVector<Modifier.Node>

/** MutableVector(content, 0): an empty vector over [content] as its storage. */
fun e_2(content: Array<Modifier.Node?>): MutableVector<Modifier.Node> = MutableVector(content, 0)

/** MutableVector.add */
fun MutableVector<Modifier.Node>.b(node: Modifier.Node) {
    add(node)
}
