package app.ui.screens2

import androidx.compose.runtime.Composable

/**
 * The import screen's lambda-1 and the playlist page's lambda-3, 4 and 6 to 17 as ImportComposables
 * and LibraryComposables read them. No first-commit file holds their merged class (every other
 * merged class's kinds are read by other holders) and nothing reads the holders' fields, so no file
 * gives what they draw: each is an empty slot.
 */
object SlotLambdas {
    private val empty: @Composable () -> Unit = {}

    @JvmField val importA = empty
    @JvmField val libraryC = empty
    @JvmField val libraryD = empty
    @JvmField val libraryF = empty
    @JvmField val libraryG = empty
    @JvmField val libraryH = empty
    @JvmField val libraryI = empty
    @JvmField val libraryJ = empty
    @JvmField val libraryK = empty
    @JvmField val libraryL = empty
    @JvmField val libraryM = empty
    @JvmField val libraryN = empty
    @JvmField val libraryO = empty
    @JvmField val libraryP = empty
    @JvmField val libraryQ = empty
}
