/*
 * Renders a screen where the user enters a six-digit code, either for two-factor login or for
 * account activation, depending on isTwoFactor. All state lives in the MutableState and
 * MutableIntState holders passed in. The caller therefore owns the code, error, warning, countdown
 * and loading values, and this class only reads them during composition and writes them in input
 * and click handlers. Digits typed into OtpCodeInput go into codeState and leave through onBack.
 * Resending runs onResend in the given scope and stores its result as the warning. The card mode
 * builds a second instance with mode 0 inside a Surface.
 */
package app.ui.artist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.OtpCodeInput
import app.theme.AuroraColors

/**
 * Holds no state of its own beyond the constructor arguments, so an instance can be built during
 * composition and invoked at once, as the card branch does. Any mode other than 0 selects the
 * card.
 */
class VerificationContent(private val isTwoFactor: Boolean, private val email: String, private val title: String, private val codeState: MutableState<String>, private val errorMessage: MutableState<String?>, private val onBack: Function1<String, Unit>, private val warningMessage: MutableState<String?>, private val scope: CoroutineScope, private val onResend: suspend (String) -> String?, private val token: String, private val countdown: MutableIntState, private val loading: MutableState<Boolean>, private val onSubmit: Function0<Unit>, private val mode: Int) {
    // mode 0 draws the form itself; any other mode wraps it in the bordered card
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.size(52.dp).clip(CircleShape)
                            .background(AuroraColors.textPrimary.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon depends on isTwoFactor, and its null contentDescription marks
                        // it as decorative for accessibility services.
                        Icon(
                            imageVector = if (isTwoFactor) E.e_2.H() else E4.f_2.w(),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = AuroraColors.textPrimary
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = if (isTwoFactor)
                            "Verifica di Sicurezza 2FA" else "Verifica la tua Email",
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    )

                    Spacer(Modifier.height(6.dp))
                    // The email value is interpolated right after an "@" sign in both variants of
                    // this sentence.
                    Text(
                        text = if (isTwoFactor) "Per proteggere il tuo account, abbiamo inviato un codice di sicurezza ad @$email all'indirizzo:"
                        else "Abbiamo inviato un codice a 6 cifre per attivare l'account di @$email all'indirizzo:",
                        color = AuroraColors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = title,
                        color = AuroraColors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    )
                    Spacer(Modifier.height(18.dp))
                    // Both messages use orEmpty because AnimatedVisibility keeps drawing its
                    // content while animating out, and by then the value is already null.
                    AnimatedVisibility(visible = errorMessage.value != null) {
                        Text(text = errorMessage.value.orEmpty())
                    }
                    // The warning appears only while there is no error, so setting an error always
                    // hides any warning.
                    AnimatedVisibility(visible = warningMessage.value != null && errorMessage.value == null) {
                        Text(text = warningMessage.value.orEmpty())
                    }
                    // Each edit stores the new code and clears the error, so a stale error
                    // disappears as soon as the user types. The third argument forwards a code
                    // string to onBack, the same callback the main button uses.
                    OtpCodeInput(
                        codeState.value,
                        {
                            codeState.value = it
                            errorMessage.value = null
                        },
                        Modifier.padding(vertical = 8.dp),
                        { onBack(it) },
                        true,
                        true
                    )
                    Spacer(Modifier.height(14.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A countdown above zero shows the remaining seconds; zero or below shows
                        // the resend button. Nothing in this class decrements countdown.
                        if (countdown.intValue > 0)

                            Text(
                                text = "Invia di nuovo codice tra ${countdown.intValue}s",
                                color = AuroraColors.textSecondary,
                                fontSize = 12.sp
                            )
                        else TextButton(
                            onClick = {
                                scope.launch {
                                    // Setting loading to true first disables the resend button and
                                    // both action buttons while onResend suspends. Its return
                                    // value becomes the warning, so a null return hides the
                                    // warning. The code is then cleared, so the user must type the
                                    // new one.
                                    loading.value = true
                                    errorMessage.value = null
                                    warningMessage.value = onResend(token)
                                    codeState.value = ""
                                    loading.value = false
                                }
                            },
                            enabled = !loading.value
                        ) {
                            Text("Invia di nuovo codice")
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // This outlined button calls onSubmit directly and is disabled while
                        // loading.
                        OutlinedButton(
                            onClick = onSubmit,
                            modifier = Modifier.weight(1f).height(48.dp),
                            enabled = !loading.value,
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            Text("Annulla")
                        }
                        // The main button needs exactly six characters and no load in progress.
                        // For example, "12345" leaves it disabled and "123456" enables it.
                        val submitEnabled = !loading.value && codeState.value.length == 6
                        // Clears any error before handing the current code to onBack.
                        Button(
                            onClick = {
                                errorMessage.value = null
                                onBack(codeState.value)
                            },
                            modifier = Modifier.weight(1.3f).height(48.dp),
                            enabled = submitEnabled,
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AuroraColors.textPrimary)
                        ) {
                            // The spinner replaces the label while loading; the button is also
                            // disabled then, so it cannot be pressed twice.
                            if (loading.value) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                            else Text(if (isTwoFactor) "Verifica" else "Attiva account")
                        }
                    }
                }
            }

            else -> {
                // The card takes 92% of the available width, with 24dp vertical padding and a
                // border at 35% opacity of the primary text color.
                Surface(
                    modifier = Modifier.fillMaxWidth(0.92f).padding(vertical = 24.dp),
                    shape = RoundedCornerShape(24.dp),
                    color = Color(0xFF141715),
                    border = BorderStroke(1.dp, AuroraColors.textPrimary.copy(alpha = 0.35f))
                ) {
                    // Every argument is passed through unchanged except mode, which is forced to
                    // 0. The inner instance therefore draws the form instead of nesting another
                    // card without end.
                    VerificationContent(
                        isTwoFactor,
                        email,
                        title,
                        codeState,
                        errorMessage,
                        onBack,
                        warningMessage,
                        scope,
                        onResend,
                        token,
                        countdown,
                        loading,
                        onSubmit,
                        0
                    )()
                }
            }
        }
    }
}
