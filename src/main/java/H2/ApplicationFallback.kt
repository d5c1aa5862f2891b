package H2

/** The running application (its context), for callers that hold none; throws before it starts. */
fun j_2.Companion.x(): android.content.Context = com.example.spotifyclone.SonoraApp.instance!!
