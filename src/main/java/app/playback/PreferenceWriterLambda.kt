/*
 * Applies one captured string in a way chosen by kind. Kind 0, and any value other than 1 to 3,
 * sets the string as the receiver's description and sets role 5. Kind 1 returns the string itself,
 * kind 2 sets only the description, and kind 3 writes it under the label key. Each branch except
 * kind 1 casts its argument to SemanticsReceiver and returns Unit.
 */
package app.playback

import kotlin.jvm.internal.Lambda
import semantics.SemanticsKeys
import semantics.SemanticsProps
import semantics.SemanticsReceiver

// Lambdas capturing one string; [kind] selects which one runs.
class PreferenceWriterLambda(val text: String?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val receiver = p1 as SemanticsReceiver
            SemanticsProps.setDescription(receiver, text)
            SemanticsProps.setRole(receiver, 5)
            Unit
        }
        1 -> text
        2 -> {
            SemanticsProps.setDescription(p1 as SemanticsReceiver, text)
            Unit
        }
        3 -> {
            SemanticsKeys.label.set(p1 as SemanticsReceiver, text)
            Unit
        }
        else -> {
            val receiver = p1 as SemanticsReceiver
            SemanticsProps.setDescription(receiver, text)
            SemanticsProps.setRole(receiver, 5)
            Unit
        }
    }
}
