// The calculation of a DeferredProvider's state: a fixed int.
package app.util.deferred

/** Gives [value] each time it is asked. */
class IntProvider(private val value: Int) : () -> Int {
    override fun invoke(): Int = value
}
