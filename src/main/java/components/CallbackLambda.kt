package components

/** A text field's clear button (kind 3): hands the empty text to the field's change callback. */
class CallbackLambda(@JvmField val callback: (Any?) -> Unit, kind: Int) : () -> Unit {
    override fun invoke() = callback("")
}
