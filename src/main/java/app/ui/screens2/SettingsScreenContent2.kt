/*
 * Compose content for a settings list. It picks one of three license cards, then shows
 * diagnostics, report, update-check and terms cards separated by dividers, and an update dialog
 * while updateInfoState holds a value. All changing inputs arrive as MutableState objects, and
 * reading their values inside invoke makes this content recompose when they change. Each click
 * handler is kept with rememberedValue in its own replace group and rebuilt only when the
 * instances it captures change, so recompositions reuse the same lambda. Start and end group calls
 * must stay paired and run in the same order on every pass.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.sonora.actions.DispatchingAction
import app.actions.ScopeAction
import app.dispatch.ResourceDimens
import app.importer.AppActionLambda
import app.ui.components.showUpdateDialog
import app.ui.icons.DiagnosticsIcons
import app.ui.icons.IconCache
import app.ui.icons.LicenseIcons
import app.ui.icons.ProIcons
import app.ui.icons.ReportIcons
import app.ui.screens.actionCard
import app.ui.screens.divider
import app.ui.screens.isChecked
import app.ui.screens.labeledIcon
import com.example.spotifyclone.R
import com.example.spotifyclone.network.AuthUser
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function2<Composer, Int, Unit>, the shape Compose uses for composable lambdas, so an
 * instance can be passed wherever such content is expected.
 */
class SettingsScreenContent2(
    private val licenseCode: String?,
    private val context: Context,
    private val scope: CoroutineScope,
    private val userState: MutableState<AuthUser?>,
    private val hasProAccess: MutableState<Boolean>,
    private val hasDeviceLicense: MutableState<Boolean>,
    private val canPurchase: MutableState<Boolean>,
    private val isReportSending: MutableState<Boolean>,
    private val isCheckingUpdates: MutableState<Boolean>,
    private val updateInfoState: MutableState<AppUpdateInfo?>,
    private val termsState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val user = userState.value
        val empty = Composer.Empty
        // The cloud card is tried first and needs both a non-null user and
        // hasProAccess.isChecked() returning true; otherwise the device license is tried, and the
        // free card is the last resort.
        if (user != null && hasProAccess.isChecked()) {
            // Each branch opens a group with its own key, so switching branches replaces that slot
            // content instead of reading another branch's remembered values.
            composer.startReplaceGroup(1123707916)
            val cloudIcon = ProIcons.cloudIcon()
            val currentUser = userState.value
            labeledIcon(
                48,
                composer,
                cloudIcon,
                "Stato Licenza: Sonora Pro (Cloud)",
                "Account: " + currentUser?.username + " • Accesso illimitato a vita"
            )
            composer.endReplaceGroup()
        } else {
            val code = licenseCode
            // The device card needs the flag and a non-blank code; for example a code of two
            // spaces is blank, so it falls through to the free card.
            if (hasDeviceLicense.value && code != null && !code.isBlank()) {
                composer.startReplaceGroup(1124050807)
                labeledIcon(
                    48,
                    composer,
                    LicenseIcons.licenseIcon(),
                    "Stato Licenza: Sonora Pro (Dispositivo)",
                    "Codice: " + code + " • Licenza a vita attiva"
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1124337309)
                val licenseIcon = LicenseIcons.licenseIcon()
                composer.startReplaceGroup(-379364659)
                // rememberedValue gives Composer.Empty on the first composition, which is the cue
                // to create and store the action; with no keys checked, this action is built once
                // and then reused.
                var activateAction = composer.rememberedValue()
                if (activateAction === empty) {
                    activateAction = StateAction(canPurchase, 1)
                    composer.updateRememberedValue(activateAction)
                }
                composer.endReplaceGroup()
                actionCard(
                    licenseIcon,
                    "Stato Licenza: Sonora Free",
                    "Tocca qui per attivare un codice Sonora Pro 👑",
                    activateAction as () -> Unit,
                    composer,
                    3504
                )
                composer.endReplaceGroup()
            }
        }
        divider(0, composer)

        val diagnosticsIcon = DiagnosticsIcons.diagnosticsIcon()
        val diagnosticsTitle = ResourceDimens.stringResource(R.string.view_diagnostics, composer)
        val diagnosticsSubtitle = ResourceDimens.stringResource(R.string.view_diagnostics_desc, composer)
        composer.startReplaceGroup(-379350957)
        // changedInstance compares by identity and also records context in the slot table, so it
        // has to run on every pass before rememberedValue, in this order.
        val contextChanged = composer.changedInstance(context)
        var diagnosticsAction = composer.rememberedValue()
        if (contextChanged || diagnosticsAction === empty) {
            diagnosticsAction = AppActionLambda(context, 3)
            composer.updateRememberedValue(diagnosticsAction)
        }
        composer.endReplaceGroup()
        actionCard(diagnosticsIcon, diagnosticsTitle, diagnosticsSubtitle, diagnosticsAction as () -> Unit, composer, 0)
        divider(0, composer)

        val reportIcon = ReportIcons.reportIcon()
        // Reading isReportSending here makes the card recompose when the flag flips, switching the
        // subtitle.
        val reportSubtitle = if (isReportSending.value) "Invio report in corso..." else "Invia i log direttamente al team di sviluppo"
        composer.startReplaceGroup(-379328066)
        // Uses or rather than || so both changedInstance calls run every time and keep their slots
        // in step, even when the first already reports a change.
        val reportChanged = composer.changedInstance(scope) or composer.changedInstance(context)
        var reportAction = composer.rememberedValue()
        if (reportChanged || reportAction === empty) {
            // isReportSending is not a key because the same holder object is passed on every pass;
            // only its value changes.
            reportAction = ScopeAction(scope, isReportSending, context, 25)
            composer.updateRememberedValue(reportAction)
        }
        composer.endReplaceGroup()
        actionCard(reportIcon, "Invia diagnostica al server 🚀", reportSubtitle, reportAction as () -> Unit, composer, 48)
        divider(0, composer)

        // The SystemUpdate icon is built once and kept in a shared cache
        var updateIcon = IconCache.systemUpdate
        if (updateIcon == null) {
            updateIcon = buildSystemUpdateIcon()
            IconCache.systemUpdate = updateIcon
        }
        val updateTitle = ResourceDimens.stringResource(R.string.check_updates, composer)
        val updateSubtitle = if (isCheckingUpdates.value) "Controllo aggiornamenti in corso..." else "v1.2.0 (build 31) • Tocca per verificare"
        composer.startReplaceGroup(-379279169)
        // Same pattern as the report action: the update action is rebuilt only when scope or
        // context changes identity.
        val updateChanged = composer.changedInstance(scope) or composer.changedInstance(context)
        var updateAction = composer.rememberedValue()
        if (updateChanged || updateAction === empty) {
            updateAction = DispatchingAction(scope, isCheckingUpdates, context, updateInfoState)
            composer.updateRememberedValue(updateAction)
        }
        composer.endReplaceGroup()
        actionCard(updateIcon, updateTitle, updateSubtitle, updateAction as () -> Unit, composer, 0)
        divider(0, composer)

        val termsIcon = LicenseIcons.termsIcon()
        composer.startReplaceGroup(-379244936)
        var termsAction = composer.rememberedValue()
        if (termsAction === empty) {
            termsAction = StateAction(termsState, 2)
            composer.updateRememberedValue(termsAction)
        }
        composer.endReplaceGroup()
        actionCard(termsIcon, "Termini di Servizio & Privacy", "Condizioni d'uso, tutela dati e trasparenza legale", termsAction as () -> Unit, composer, 3504)

        val updateInfo = updateInfoState.value
        // The dialog group exists only while updateInfo is non-null; its dismiss action is created
        // on entry and dropped with the group when the value turns null, then built again next
        // time.
        if (updateInfo != null) {
            composer.startReplaceGroup(1682744364)
            var dismissAction = composer.rememberedValue()
            if (dismissAction === empty) {
                dismissAction = StateAction(updateInfoState, 3)
                composer.updateRememberedValue(dismissAction)
            }
            composer.endReplaceGroup()
            showUpdateDialog(updateInfo, dismissAction as () -> Unit, composer, 48)
        }
    }

    /**
     * Builds a 24 by 24 vector from three subpaths filled in solid black, with no stroke, so the
     * visible shape depends entirely on how the subpaths wind.
     */
    private fun buildSystemUpdateIcon(): ImageVector {
        val builder = ImageVector.Builder(
            name = "Filled.SystemUpdate",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        )

        // The first subpath is a rounded outline spanning x 5 to 19 and y 1 to 23, with 2 unit
        // corner curves.
        val path = PathBuilder()
        path.moveTo(17f, 1.01f)
        path.lineTo(7f, 1f)
        path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
        path.verticalLineToRelative(18f)
        path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        path.horizontalLineToRelative(10f)
        path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        path.lineTo(19f, 3f)
        path.curveToRelative(0f, -1.1f, -0.9f, -1.99f, -2f, -1.99f)
        path.close()
        // The inner rectangle from (7,5) to (17,19) runs the opposite way round from the outline,
        // so under the default non-zero fill rule it stays unfilled as a window.
        path.moveTo(17f, 19f)
        path.lineTo(7f, 19f)
        path.lineTo(7f, 5f)
        path.horizontalLineToRelative(10f)
        path.verticalLineToRelative(14f)
        path.close()
        // The arrow winds the same way as the outline, so it is filled again inside the window: a
        // shaft between x 11 and 13 from y 8 to 13, then a head from (8,13) and (16,13) to its tip
        // at (12,17).
        path.moveTo(16f, 13f)
        path.horizontalLineToRelative(-3f)
        path.lineTo(13f, 8f)
        path.horizontalLineToRelative(-2f)
        path.verticalLineToRelative(5f)
        path.lineTo(8f, 13f)
        path.lineToRelative(4f, 4f)
        path.lineToRelative(4f, -4f)
        path.close()

        builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
        val result = builder.build()

        return result
    }
}
