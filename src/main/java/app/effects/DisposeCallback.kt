// What PartyScreenLambda's disposable effects (kinds 0 and 7) undo when they leave the composition.
package app.effects

import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.concurrent.ExecutorService

/**
 * Kind 1 (a dialog entry's effect, as navigation-compose's DialogHost keeps it): the dialog
 * navigator completes the entry's transition and the entry leaves the list of dialogs to dispose.
 * Kind 7 (the QR scan's camera): the camera provider in [first] unbinds the preview and analysis,
 * and the analysis executor shuts down; [second] holds the bound camera.
 */
class DisposeCallback private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
) : DisposableEffectResult {
    constructor(tracker: DialogNavigator, entry: NavBackStackEntry, entries: SnapshotStateList<NavBackStackEntry>, kind: Int) :
        this(kind, tracker, entry, entries)

    constructor(@Suppress("UNUSED_PARAMETER") scope: DisposableEffectScope, first: MutableState<Any?>, second: MutableState<Any?>, executor: ExecutorService) :
        this(7, first, second, executor)

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            1 -> {
                val entry = b as NavBackStackEntry
                app.importer.NavContentAccess.onTransitionComplete(a as DialogNavigator, entry)
                (c as SnapshotStateList<NavBackStackEntry>).remove(entry)
            }
            7 -> {
                ((a as MutableState<*>).value as ProcessCameraProvider?)?.unbindAll()
                (c as ExecutorService).shutdown()
            }
        }
    }
}
