package app.ui.screens2

/** UiLambda(kind): the UiLambda file's key and content-type lambdas by their place, held by ItemSelectCallback. */
typealias UiLambda = ItemSelectCallback
