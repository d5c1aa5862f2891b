/*
 * Bundles many small callbacks into one Function1 whose caseIndex, fixed at construction, picks
 * what each call does. Every case except the constant ones casts its argument to the type that
 * case expects and returns a result. The results are a Cast route button view, lazy-list item keys
 * paired with content-type strings, halved integers, fixed offsets, enter and exit transitions,
 * and navigation option setters. Passing an argument of the wrong type for the chosen case throws
 * ClassCastException.
 */
package app.ui.artist

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.dlna.DlnaDevice
import app.viewmodel.EqualizerPreset
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.network.UserDeviceDto
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * The argument and result are typed Any?, so only caseIndex decides which type the caller must
 * pass and which type comes back.
 */
class CastAndNavLambda(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 builds a MediaRouteButton from the given Context and sizes it to fill its
                // parent.
                val ctx = p1 as Context
                val button = MediaRouteButton(ctx, null).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Converts 32 dp to pixels and truncates the result, so a density of 2.0 gives
                    // 64 px and a density of 1.5 gives 48 px.
                    val pad = (32 * resources.displayMetrics.density).toInt()
                    minimumWidth = pad
                    minimumHeight = pad
                    contentDescription = "Google Cast"
                }
                // Any exception thrown while wiring the button to Cast is logged rather than
                // propagated, so the button is returned either way.
                runCatching {
                    CastButtonFactory.setUpMediaRouteButton(ctx.applicationContext, button)
                }.onFailure { Log.e("CastButton", "Cast setup failed", it) }
                button
            }
            1 -> {
                // Case 1 only re-applies the content description to an existing button and returns
                // Unit.
                val mr = p1 as MediaRouteButton
                mr.contentDescription = "Google Cast"
                Unit
            }
            // Cases 2 to 7 come in pairs: an item key taken from the element, then a constant
            // content-type string for the same kind of row.
            2 -> (p1 as UserDeviceDto).device_id
            3 -> "connected_device_row"
            4 -> (p1 as DlnaDevice).id
            5 -> "dlna_device_row"
            6 -> (p1 as EqualizerPreset).name
            7 -> "equalizer_preset"
            // Integer division truncates, so 7 becomes 3; cases 8 and 9 compute the same value.
            8 -> (p1 as Int) / 2
            9 -> (p1 as Int) / 2
            // Cases 10 and 11 return the same offset with opposite signs.
            10 -> -300
            11 -> 300
            // Cases 12 to 15 slide by a quarter of the full height while fading over 350 ms; a
            // height of 800 px starts or ends 200 px below. Case 14 repeats 12, and case 15
            // repeats 13.
            12 -> slideInVertically(
                animationSpec = tween(350),
                initialOffsetY = { it / 4 }
            ) + fadeIn(animationSpec = tween(350))
            13 -> slideOutVertically(
                animationSpec = tween(350),
                targetOffsetY = { it / 4 }
            ) + fadeOut(animationSpec = tween(350))
            14 -> slideInVertically(
                animationSpec = tween(350),
                initialOffsetY = { it / 4 }
            ) + fadeIn(animationSpec = tween(350))
            15 -> slideOutVertically(
                animationSpec = tween(350),
                targetOffsetY = { it / 4 }
            ) + fadeOut(animationSpec = tween(350))
            // Enters from 300 px on the positive side and, in case 17, exits toward the negative
            // side; cases 18 and 19 mirror this pair.
            16 -> slideInHorizontally(
                animationSpec = tween(300),
                initialOffsetX = { 300 }
            ) + fadeIn(animationSpec = tween(300))
            17 -> slideOutHorizontally(
                animationSpec = tween(300),
                targetOffsetX = { -300 }
            ) + fadeOut(animationSpec = tween(300))
            18 -> slideInHorizontally(
                animationSpec = tween(300),
                initialOffsetX = { -300 }
            ) + fadeIn(animationSpec = tween(300))
            19 -> slideOutHorizontally(
                animationSpec = tween(300),
                targetOffsetX = { 300 }
            ) + fadeOut(animationSpec = tween(300))
            20 -> {
                // With launchSingleTop, navigating to the destination already on top reuses it
                // instead of stacking a second copy.
                val ls = p1 as NavOptionsBuilder
                ls.launchSingleTop = true
                Unit
            }
            // Case 21 leaves the options unchanged.
            21 -> Unit
            22 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            23 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            // Cases 24 to 29 prefix each id by section, so the same id can appear in different
            // sections without producing equal keys.
            24 -> (p1 as FriendUser).let { "friend_${it.id}" }
            25 -> "community_friend"
            26 -> (p1 as PublicUserProfile).let { "search_user_${it.id}" }
            27 -> "community_search_user"
            28 -> (p1 as FriendRequestItem).let { "incoming_${it.requestId}" }
            else -> "community_incoming_request"
        }
    }
}
