/*
 * Sets a node's content description inside a semantics block through a static call, so callers
 * pass the receiver explicitly.
 */
package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** The receiver of a semantics block. */
typealias SemanticsScope = SemanticsPropertyReceiver

object SemanticsHelper {
    @JvmStatic
    fun setContentDescription(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }
}
