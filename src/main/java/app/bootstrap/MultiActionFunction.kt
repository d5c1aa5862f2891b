package app.bootstrap

import androidx.navigation.NavOptionsBuilder

/**
 * The option lambdas the deep link, party invite and route actions hand to navigate, one per
 * index. Indices 20 to 27 configure the NavOptionsBuilder: a single copy of the destination on
 * top of the stack. No other index has an action yet.
 */
class MultiActionFunction(private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            in 20..27 -> (p1 as NavOptionsBuilder).launchSingleTop = true
            else -> error("MultiActionFunction: no action for index $index")
        }
    }
}
