/*
 * Supplies two fixed sets of paragraphs, the terms and the privacy notes, each drawn by one
 * private composable as a column of body-text lines spaced 8 dp apart.
 */
package legal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The terms of service and privacy texts the sign-in screen's legal dialog shows. */
object LegalContent {

    /**
     * Three fixed paragraphs; being composable, it can only be called from inside a composition
     * such as the dialog's content.
     */
    @JvmStatic
    @Composable
    fun termsOfService() = Paragraphs(
        "Sonora riproduce musica dal catalogo dei servizi collegati e dai file presenti sul dispositivo.",
        "Per usare l'app serve un account Sonora: sei responsabile delle credenziali e dell'uso che ne fai.",
        "Le funzioni Pro sono disponibili solo con una licenza attiva associata al tuo account.",
    )

    /**
     * Same layout as the terms, with three paragraphs on the account and device data that is kept
     * or synchronized.
     */
    @JvmStatic
    @Composable
    fun privacyPolicy() = Paragraphs(
        "Per l'account conserviamo username, email, password e, se li imposti, nome, bio e avatar.",
        "All'accesso inviamo l'identificativo e il nome del dispositivo, che puoi vedere e revocare nell'elenco dispositivi.",
        "Libreria, playlist e cronologia di ascolto vengono sincronizzate con il tuo account; le ricerche recenti restano sul dispositivo.",
    )

    /**
     * Emits one Text per argument in argument order; a call with no arguments yields an empty
     * column.
     */
    @Composable
    private fun Paragraphs(vararg paragraphs: String) {
        // spacedBy puts the 8 dp only between consecutive paragraphs, not before the first or
        // after the last.
        Column(verticalArrangement = Arrangement.spacedBy(androidx.compose.ui.unit.Dp(8f))) {
            paragraphs.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
