/*
 * Saves the profile through the view model when one is given, then passes the name and avatar to
 * onSaved and clears the saving flag.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel

class ProfileSaveCallback(
    private val repository: MainViewModel?,
    private val onSaved: (String, String) -> Unit,
    private val savingState: MutableState<Boolean>
) : (String, String, String) -> Unit {

    override fun invoke(name: String, avatarUrl: String, bio: String) {
        if (repository != null) {
            repository.saveProfile(name, avatarUrl, bio)
        }
        onSaved(name, avatarUrl)
        savingState.value = false
    }
}
