package icons

import com.example.spotifyclone.SonoraApp

/** The running application, for code that has no context of its own. */
object LibraryIcons {
    fun currentApp(): SonoraApp? = SonoraApp.instance
}
