package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Digits of the e-mail verification and reset codes. */
const val OTP_CODE_LENGTH = 6

/**
 * The verification code field: one box per digit over a single text field that takes digits
 * only, at most [OTP_CODE_LENGTH]. [onComplete] runs when the last digit is typed; [autoFocus]
 * puts the cursor in the field when it first shows.
 */
@Composable
fun OtpCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    onComplete: (String) -> Unit,
    enabled: Boolean,
    autoFocus: Boolean
) {
    val focusRequester = remember { FocusRequester() }
    if (autoFocus) {
        LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    }
    BasicTextField(
        value = value,
        onValueChange = { typed ->
            val digits = typed.filter(Char::isDigit).take(OTP_CODE_LENGTH)
            if (digits == value) return@BasicTextField
            onValueChange(digits)
            if (digits.length == OTP_CODE_LENGTH) onComplete(digits)
        },
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = { _ ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (i in 0 until OTP_CODE_LENGTH) {
                    val current = i == value.length
                    Box(
                        modifier = Modifier
                            .size(44.dp, 52.dp)
                            .border(
                                width = if (current) 2.dp else 1.dp,
                                color = if (current) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(10.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = value.getOrNull(i)?.toString().orEmpty(),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
    )
}
