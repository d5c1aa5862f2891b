package lambdas

/** A one-argument callback that runs [action] and ignores its argument (the tap of SeekPointerHandler, kind 3). */
class LambdaAdapter(val kind: Int, val action: () -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        action()
    }
}
