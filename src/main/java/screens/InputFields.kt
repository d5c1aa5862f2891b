/*
 * Draws a single-line outlined text field inside the composer the caller passes, mapping each
 * nullable argument to a default.
 */
package screens

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A labelled text field, with the caller's composer (TextFieldLambda restarts it). */
object InputFields {
    @JvmStatic
    fun textField(
        value: String?,
        onValueChange: Function1<String, Any?>,
        label: String?,
        placeholder: String?,
        enabled: Boolean,
        modifier: Modifier?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = app.ui.screens.runWith(composer) {
        // A null label or placeholder leaves that slot empty rather than showing blank text. A
        // null value shows as an empty field, and each edit goes to onValueChange with its return
        // value dropped.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = { onValueChange.invoke(it) },
            modifier = modifier ?: Modifier,
            enabled = enabled,
            label = label?.let { { Text(it) } },
            placeholder = placeholder?.let { { Text(it) } },
            singleLine = true,
        )
    }
}
