package app.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

/**
 * The party room code field: letters and digits only, upper case; edits go to
 * [onCodeChange], the keyboard's Go key hands the code to [onSubmit].
 */
@Composable
fun RoomCodeInput(code: String, onCodeChange: (String) -> Unit, modifier: Modifier, onSubmit: (String) -> Unit) {
    OutlinedTextField(
        value = code,
        onValueChange = { typed -> onCodeChange(typed.filter { it.isLetterOrDigit() }.uppercase()) },
        modifier = modifier,
        label = { Text("Codice party") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { if (code.isNotBlank()) onSubmit(code) }),
    )
}
