// Compose ui's semantics receiver, setters and keys under the names PreferenceWriterLambda gives them.
package semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/** The receiver of a semantics block, as PreferenceWriterLambda names it. */
typealias SemanticsReceiver = SemanticsPropertyReceiver

/** The semantics setters PreferenceWriterLambda calls. */
object SemanticsProps {
    /** contentDescription = [description] (a null description is left unset). */
    @JvmStatic
    fun setDescription(receiver: SemanticsPropertyReceiver, description: String?) {
        if (description != null) receiver.contentDescription = description
    }

    /** role, by its number in compose-ui's Role: 0 button, 1 checkbox, 2 switch, 3 radio button, 4 tab, 5 image, 6 dropdown list. */
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = when (role) {
            0 -> Role.Button
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            else -> Role.DropdownList
        }
    }
}

/** Semantics keys written directly (SemanticsPropertyReceiver.set). */
object SemanticsKeys {
    /** The state label a screen reader reads after the description (SemanticsProperties.StateDescription). */
    @JvmField
    val label = Key(SemanticsProperties.StateDescription)

    class Key<T>(private val key: SemanticsPropertyKey<T>) {
        /** Sets the key on [receiver]; a null value leaves it unset. */
        fun set(receiver: SemanticsPropertyReceiver, value: T?) {
            if (value != null) receiver[key] = value
        }
    }
}
