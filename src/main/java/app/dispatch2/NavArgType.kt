package app.dispatch2

import androidx.navigation.NavType

/**
 * navigation's NavType for an argument that is never null, as the app's own nav types extend it:
 * they parse a route's text through [parse].
 */
abstract class NavArgType<T> : NavType<T>(false) {
    abstract fun parse(value: String): T

    override fun parseValue(value: String): T = parse(value)
}
