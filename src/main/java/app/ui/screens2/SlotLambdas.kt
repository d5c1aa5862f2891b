package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The import screen's lambda-1 and the playlist page's lambda-3, 4 and 6 to 17 as ImportComposables
 * and LibraryComposables read them. No first-commit file holds their merged class (every other
 * merged class's kinds are read by other holders) and nothing reads the holders' fields, so no file
 * gives what they draw: each is an empty slot.
 */
object SlotLambdas {
    private val empty: @Composable () -> Unit = {}

    // The import list's leading item, wrapped by ImportComposables as an item: a plain three-argument
    // function (scope, composer, changed), which the wrapper's arity check takes.
    @JvmField val importA: (Any?, Composer, Int) -> Unit = { _, _, _ -> }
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
