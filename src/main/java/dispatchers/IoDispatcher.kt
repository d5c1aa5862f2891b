package dispatchers

/** The same IO dispatcher as app.data.IoDispatcher, under the name this package uses. */
typealias IoDispatcher = app.data.IoDispatcher
