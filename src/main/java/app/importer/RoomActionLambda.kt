/*
 * Dispatches a two-argument call to one of fourteen branches, chosen by the kind fixed at
 * construction, with receiver and payload as the branch's fixed inputs. Kind 10 launches
 * TwoArgActionCoroutine in the receiver scope, passing the payload view model and both call
 * arguments as Strings. Every other kind passes the first argument as the composer to a screen or
 * dialog function and ignores the second. Whatever the branch yields is discarded, and invoke
 * always returns Unit.
 */
package app.importer

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.network.UserDeviceDto
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.party.ui.PartyComposables
import app.ui.components2.PlayerScreens
import app.ui.TwoArgActionCoroutine
import app.ui.screens.AppScreens
import app.ui.screens.AppScreens2
import app.ui.screens2.StatsComposables
import app.ui.components.ScreenComponents
import ui.showQrScannerDialog
import ui.showUpdateDialog
import viewmodel.MainViewModel
import welcome.WelcomeContent
import A0.*

internal class RoomActionLambda : Function2<Any?, Any?, Any?> {
    // Any value other than 0 through 12 selects the WelcomeContent fallback.
    private val kind: Int
    private val receiver: Any?
    private val payload: Any?

    constructor(scope: CoroutineScope, viewModel: MainViewModel) {
        kind = 10
        receiver = scope
        payload = viewModel
    }

    // The Int placed before kind is accepted but not stored.
    constructor(receiver: Any?, payload: Any?, ignored: Int, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.payload = payload
    }

    override fun invoke(packageNamePrefix: Any?, cNameSuffix: Any?): Any? {
        when (kind) {
            // Only the selected branch evaluates its casts, so a receiver or payload of the wrong
            // type throws ClassCastException only when its own kind is invoked.
            12 -> StatsComposables.TopTrackHeader(receiver as TrackListeningStat, payload as () -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            11 -> ScreenComponents.ClickableIcon(receiver as () -> Unit, payload as M0.o_2, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            // Both arguments are cast to String before launch is reached, so non-String arguments
            // throw without launching anything. Otherwise invoke returns without waiting for the
            // coroutine.
            10 -> (receiver as CoroutineScope).launch(
                block = TwoArgActionCoroutine(payload as MainViewModel, packageNamePrefix as String, cNameSuffix as String, null)
            )
            
            9 -> PartyComposables.MessageCard(receiver as Z0.g_2, payload as String, packageNamePrefix as A0.s_2, A0.b_2.C(49))
            8 -> showQrScannerDialog(receiver as () -> Unit, payload as (String?) -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(7))
            7 -> AppScreens2.showNewPlaylistDialog(receiver as () -> Unit, payload as (String, String, String) -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(7))
            6 -> AppScreens.DeviceItem(receiver as UserDeviceDto, payload as () -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            5 -> PlayerScreens.ArtistCard(receiver as Artist, payload as () -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            4 -> PlayerScreens.AlbumCard(receiver as Album, payload as () -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            3 -> PartyComposables.NavigationDock(receiver as String, payload as (String?) -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            2 -> showUpdateDialog(receiver as AppUpdateInfo, payload as () -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(49))
            1 -> F.j_2.e(receiver as J0.h_2, payload as I0.f_2, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            0 -> E4.f_2.b(receiver as K0.s_2<*>, payload as List<*>, packageNamePrefix as A0.s_2, A0.b_2.C(1))
            else -> WelcomeContent(receiver as () -> Unit, payload as () -> Unit, packageNamePrefix as A0.s_2, A0.b_2.C(7))
        }
        return Unit
    }
}
