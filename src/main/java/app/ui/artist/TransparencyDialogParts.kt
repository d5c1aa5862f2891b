package app.ui.artist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.ui.screens.runWith
import legal.LegalContent

// What TransparencyDialogContent (the sign-in screen's terms and privacy dialog) names and no file
// holds: its tab row's indicator, its confirm button's label, the legal texts with the composer passed by hand.

/** The legal tab row's indicator (variant 0, the only one the dialog builds): under the tab [selected] holds. */
class LegalTabIndicator(private val selected: MutableIntState, variant: Int) : (List<TabPosition>, Composer, Int) -> Unit {
    override fun invoke(tabPositions: List<TabPosition>, composer: Composer, changed: Int) = runWith(composer) {
        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selected.intValue]))
    }
}

/** The dialog's full-width confirm button's label (the label the sign-in screen's TermsDialog gives it). */
object TransparencyComposables {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = run {
        val content: @Composable RowScope.() -> Unit = { Text("Ho capito") }
        slot(content)
    }
}

/** [LegalContent.termsOfService] with the caller's composer. */
fun LegalContent.termsOfService(changed: Int, composer: Composer) = runWith(composer) { termsOfService() }

/** [LegalContent.privacyPolicy] with the caller's composer. */
fun LegalContent.privacyPolicy(changed: Int, composer: Composer) = runWith(composer) { privacyPolicy() }
