/*
 * Acts as one callback object whose integer kind, fixed at construction, picks the branch that
 * invoke runs. Each branch casts the argument and the captured target to the types that kind
 * expects, so a mismatched pair throws ClassCastException. Side-effect branches return Unit; the
 * others return a computed value or object. Kind 17 builds a kind 18 dispatcher over the same draw
 * scope as its recording block, so those two branches work as a pair.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import app.components.PartyRowContent
import app.effects.EffectDisposer
import app.screens.IndexedItemMapper
import app.screens.ListItemSelector
import app.search.SearchViewModel
import app.theme.UserSession
import app.sync.CloudSyncManager
import com.example.spotifyclone.SonoraApp
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.network.DeltaPushFrame
import com.example.spotifyclone.party.PartyUiState
import com.google.android.gms.cast.framework.CastContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import A0.*
import h0.*
import A.*
import L4.*
import T3.*
import V0.*
import W0.*
import b0.*
import l1.*
import F0.*
import app.search.isLoading

class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            5 -> {
                val backStackEntry = p1 as T3.j_2
                val destination = backStackEntry.O
                if (destination != null) {
                    val entryState = backStackEntry.U
                    entryState.a()
                    val navigator = target as T3.H_2<*>
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // When the navigator returns the same destination, the existing entry is
                        // reused unchanged; a different destination gets a new entry built from it
                        // and the entry state's value.
                        if (navigated == destination) return backStackEntry
                        return navigator.b().b(
                            navigated,
                            navigated.a(entryState.a()),
                        )
                    }
                }
                // Reached when the entry has no destination or the navigator returns null.
                null
            }
            3 -> {
                (target as L4.f_2).X = true
                Unit
            }
            6 -> {
                (target as SonoraApp).castContext = p1 as CastContext
                Unit
            }
            7 -> (target as E4.s_2).call()
            8 -> {
                (target as A.e_2).g = p1 as m4.a_2
                Unit
            }
            9 -> ((target as b4.H_2).g((p1 as b4.a_2)))
            0 -> {
                val editor = (p1 as SharedPreferences.Editor)
                // Only writes into the editor; commit or apply is left to whoever owns it.
                editor.putString("setting_visual_profile", (target as UserSession).name)
                Unit
            }
            // Kinds 1 and 2 print a placeholder when an element, key or value is the container
            // itself, so formatting a self-containing collection or map doesn't recurse endlessly.
            1 -> { if (p1 === target) "(this Collection)" else p1.toString() }
            2 -> {
                val entry = (p1) as Map.Entry<*, *>
                ((if (entry.key === target) "(this Map)" else entry.key.toString()) + '=' + (if (entry.value !== target) entry.value.toString() else "(this Map)"))
            }
            4 -> {
                val key = (p1) as String
                // A null bundle counts as lacking every key, so the result is true for any key.
                val bundle = (target as Ref.ObjectRef<*>).element as Bundle?
                bundle == null || !bundle.containsKey(key)
            }
            12 -> {
                val item = p1 as RecentSearchItem
                val selected = target as RecentSearchItem
                (item.id == selected.id)
            }
            11 -> {
                val frame = p1 as DeltaPushFrame
                val manager = target as CloudSyncManager
                // Returns at once while the frame is handled in the manager's scope, so the frame
                // may not be applied yet when invoke returns.
                manager.scope.launch(h8.N_2.b) { manager.handleDeltaFrame(frame) }
                Unit
            }
            13 -> {
                (target as SearchViewModel).isLoading.value = false
                Unit
            }
            10 -> ((target as F0.l).b((p1 as Int)))
            14 -> {
                (target as A0.m0_2).i(p1 as Float)
                Unit
            }
            15 -> {
                V0.d_2.K(p1 as V0.d_2, target as T0.A_2, 0L, 0L, 0f, null, 126)
                Unit
            }
            16 -> {
                // Impedisce screenshot e registrazioni dello schermo finché l'effetto è attivo.
                val activity = target as Activity?
                activity?.window?.apply {
                    // With a null activity no flag is set, but the disposer is still returned.
                    addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
                EffectDisposer(11, activity)
            }
            17 -> {
                // Registra il contenuto nel layer grafico e poi disegna il layer.
                val drawScope = p1 as l1.J_2
                // Recording delegates to the kind 18 branch, which calls a() on this same draw
                // scope.
                val recordBlock = CallbackDispatcher(18, drawScope)
                val packedSize = drawScope.N.c()
                val width = Float.intBitsToFloat((packedSize shr 32).toInt())
                val height = Float.intBitsToFloat((packedSize and 0xFFFFFFFFL).toInt())
                // The high 32 bits hold the width's float bits and the low 32 bits the height's.
                // Each is truncated to an int and packed again, so 100.7 by 50.2 becomes (100 shl
                // 32) or 50. The mask keeps a negative height from sign-extending into the width
                // bits.
                val layerSize = (width.toInt().toLong() shl 32) or (height.toInt().toLong() and 0xFFFFFFFFL)
                val node = drawScope.O
                val layoutDirection = drawScope.layoutDirection
                val drawBlock = J0.g_2(drawScope, node, recordBlock, 14)
                val layer = target as W0.c_2
                layer.f(drawScope, layoutDirection, layerSize, drawBlock)
                a.a_2.r(drawScope, layer)
                Unit
            }
            18 -> {
                (target as l1.J_2).a()
                Unit
            }
            19 -> {
                // Offset verticale in pixel; 0 se il valore non è disponibile o non è positivo.
                val state = target as b0.z
                // A thrown exception yields 0f instead of failing the callback.
                val offset = runCatching { state.f() }.getOrDefault(0f)
                // For example, 12.6 rounds to 13, while -3, NaN or infinity give 0.
                val offsetY = (if (offset.isInfinite() || offset.isNaN() || offset <= 0f) 0 else offset.roundToInt())
                // The horizontal part is always 0; only the vertical offset fills the low 32 bits.
                I1.j_2((0L shl 32) or (offsetY.toLong() and 0xFFFFFFFFL))
            }
            else -> {
                // Every kind not matched above lands here. One lazy item is emitted per
                // participant, with keys and content types taken per index from the participant
                // list.
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val state = target as PartyUiState
                val participants = state.participants
                val keySelector = ListItemSelector(6)
                val contentTypeSelector = ListItemSelector(7)
                val count = participants.size
                val keyMapper = IndexedItemMapper(keySelector, participants, 20)
                val contentTypeMapper = IndexedItemMapper(contentTypeSelector, participants, 21)
                val rowContent = PartyRowContent(1, participants, state)
                scope.c(count, keyMapper, contentTypeMapper, I0.f_2(-632812321, rowContent, true))
                Unit
            }
        }
    }

    /**
     * navOptions is ignored; this constructor always creates the kind 5 branch with the navigator
     * as target.
     */
    constructor(navigator: T3.H_2<*>, navOptions: T3.D_2?) : this(5, navigator)
}
