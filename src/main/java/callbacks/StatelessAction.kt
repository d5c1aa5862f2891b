package callbacks

/**
 * The actions a route hands on that capture nothing, selected by [kind]. Kind 8 is the profile
 * page's top-bar action, which the profile route leaves without work: with nothing captured it
 * has nothing to act on.
 */
class StatelessAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
