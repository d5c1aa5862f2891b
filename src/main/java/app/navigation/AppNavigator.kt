package app.navigation

/** The app's navigator under the package the home feed names it from. */
typealias AppNavigator = app.dispatch2.AppNavigator
