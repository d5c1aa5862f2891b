package app.dispatch2

/** The name DataAction gives the app's navigator ([AppNavigator]: navigate(options, route)). */
typealias Navigator = AppNavigator

/** navigate(options, route) for an options block typed as a plain function object (CastAndNavLambda). */
fun AppNavigator.navigate(options: (Any?) -> Any?, route: String) = navigate({ builder: androidx.navigation.NavOptionsBuilder -> options(builder); Unit }, route)

/** A back stack entry, as PartyScreenLambda's dialog effect (kind 0) names it. */
typealias NavEntry = androidx.navigation.NavBackStackEntry
