// The profile page's view model: the activation code typed in its upgrade dialog (screens2 ToastEffect), redeemed with the backend.
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.activation.ActivationManager

class ProfileViewModel(context: Context) : ViewModel() {
    private val activation = ActivationManager(context)

    /**
     * Redeems [code] for this device ([ActivationManager], where the backend alone decides):
     * whether it was accepted, and the backend's message or the reason of the refusal.
     */
    suspend fun submitRequest(code: String): Pair<Boolean, String> =
        activation.activate(code).fold(
            { message -> true to message },
            { error -> false to (error.message ?: "Attivazione non riuscita.") }
        )
}
