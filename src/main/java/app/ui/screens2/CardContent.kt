package app.ui.screens2

/** The import screen's intro card body (kind 2's card): the first commit's PlaylistScreenContent.ImportContent. */
object CardContent {
    @JvmField val body = PlaylistScreenContent.ImportContent
}
