/*
 * Wraps a set of zero-argument operations as a Function0 bound to a receiver, with kind choosing
 * which one invoke runs. The primary constructor passes arity, flags, owner class, receiver, name
 * and signature up to the superclass. The two secondary constructors fill these in for
 * EqualizerViewModel (kind 19) and MainViewModel (kind 4). invoke casts the stored receiver to the
 * type its kind expects, so pairing a kind with the wrong receiver throws ClassCastException. Most
 * kinds return Unit; kinds 0, 1, 8 and 10 return the value their code produces.
 */
package app.viewmodel

import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import app.artist.ArtistViewModel
import com.example.spotifyclone.model.FullUserDataBackup
import kotlinx.coroutines.cancel
import m1.*
import b4.*
import d.*

/** Referencias a funciones ligadas a un receptor, elegidas según [kind]. */
class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), Function0<Any?> {

    // Kind 19 has no branch of its own and falls to the else branch, which calls resetToFlat just
    // as kind 18 does.
    constructor(viewModel: EqualizerViewModel) : this(
        0, viewModel, EqualizerViewModel::class.java, "resetToFlat", "resetToFlat()V", 0, 19
    )

    // Kind 4 fills the onboarding artist list with ArtistViewModel.defaultArtists, but only while
    // that list is empty.
    constructor(viewModel: MainViewModel) : this(
        0, viewModel, MainViewModel::class.java, "loadOnboardingArtists", "loadOnboardingArtists()V", 0, 4
    )

    override fun invoke(): Any? {
        // Any kind without its own branch, negatives and values above 18 included, reaches the
        // else branch and casts the receiver to EqualizerViewModel.
        return when (kind) {
            // Kind 0 returns whatever refreshSavedLibrary returns.
            0 -> (receiver as MainViewModel).refreshSavedLibrary()
            1 -> {
                val receiver = receiver as MainViewModel
                val repository = receiver.userRepository
                val profile = repository.userProfile.value
                val likedTracks = repository.likedTracks.value
                val playlists = repository.playlists.value
                // When preferences is null, each setting takes the same default passed to its
                // getter. The fourth backup argument is always an empty list.
                val audioQuality =
                    receiver.preferences?.getString("setting_audio_quality", "Automatica") ?: "Automatica"
                val crossfade = receiver.preferences?.getBoolean("setting_crossfade", true) ?: true
                val volumeNormalization = receiver.preferences?.getBoolean("setting_volume_norm", true) ?: true
                val wifiOnly = receiver.preferences?.getBoolean("setting_wifi_only", true) ?: true
                val dataSaver = receiver.preferences?.getBoolean("setting_data_saver", false) ?: false
                val followedArtists = repository.followedArtists.value
                val savedAlbums = repository.savedAlbums.value
                val recentlyPlayed = receiver.recentlyPlayed.value
                val stats = receiver.listeningStats.snapshot.value
                // Every value is read once through .value at call time, so the backup reflects
                // state at that moment.
                FullUserDataBackup(
                    profile, likedTracks, playlists, emptyList(), audioQuality, crossfade,
                    volumeNormalization, wifiOnly, dataSaver, followedArtists, savedAlbums,
                    recentlyPlayed, stats
                )
            }
            2 -> {
                val receiver = receiver as R0.g_2
                // A null from c.get() leads to the first sweep, which sets every element visited
                // in the set to Inactive.
                val indirectLinkedNode = receiver.c.get() as R0.w_2?
                val vector = receiver.d
                val set = receiver.e
                if (indirectLinkedNode == null) {
                    // Recorre los slots ocupados del conjunto y desactiva cada nodo
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Words failing this mask test are passed over without reading their
                            // bytes.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for words before lastIndex and 7 at lastIndex. With
                                // lastIndex = 2, i = 0 gives 8 - ((-2).inv() ushr 31) = 8 - (1
                                // ushr 31) = 8. i = 2 gives 8 - ((0).inv() ushr 31) = 8 - 1 = 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as R0.e_2).Q(R0.v_2.Inactive)
                                    }
                                    // Shifting brings the next slot's byte into the low eight bits
                                    // tested above.
                                    slot = slot shr 8
                                }
                                // Only the word at lastIndex has fewer than eight slots, so the
                                // loop ends there.
                                if (count != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                } else if (indirectLinkedNode.a0) {
                    // P0 runs only when vector.c accepts the node. The state then read through O0
                    // is what the first counted ancestor receives.
                    if (vector.c(indirectLinkedNode)) indirectLinkedNode.P0()
                    val vState = indirectLinkedNode.O0()
                    // The ancestor walk starts at N. An N whose a0 is false is passed to i1.a_2.b
                    // with the message below.
                    if (!indirectLinkedNode.N.a0) {
                        i1.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: M0.q_2? = indirectLinkedNode.N
                    var layoutNode: l1.H_2? = l1.f_2.v(indirectLinkedNode)
                    var count = 0
                    // Walks outward one layout node at a time. Within each, the node chain is
                    // followed through R, and once it ends, node restarts at the parent's s0.d.
                    while (layoutNode != null) {
                        // A layout node whose s0.e.Q shares no bit with 0x1400 has its chain
                        // skipped.
                        if ((layoutNode.s0.e.Q and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.P
                                if ((kindSet and 0x1400) != 0) {
                                    // count rises before the membership check, so a node with bit
                                    // 0x400 counts itself. The first such node makes count 1 and,
                                    // if it is in the set, gets vState; from the second onward,
                                    // matches get ActiveParent.
                                    if ((kindSet and 0x400) != 0) count++
                                    if (node is R0.e_2 && set.c(node)) {
                                        if (count <= 1) node.Q(vState)
                                        else node.Q(R0.v_2.ActiveParent)
                                        // Each handled node goes to set.l right after its state is
                                        // applied, before the Inactive sweep below.
                                        set.l(node)
                                    }
                                }
                                node = node.R
                            }
                        }
                        layoutNode = layoutNode.u()
                        node = layoutNode?.s0?.d
                    }
                    // Los nodos que quedan en el conjunto pasan a inactivos
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as R0.e_2).Q(R0.v_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                }
                // Cleanup runs on every path: b is invoked, vector and set get their b calls, and
                // f is reset to false.
                receiver.b.invoke()
                vector.b()
                set.b()
                receiver.f = false
                Unit
            }
            3 -> {
                val receiver = receiver as R0.m_2
                // With l null, c is invoked unconditionally; otherwise it is invoked only when
                // f.O0() reports Inactive.
                if (receiver.l == null) receiver.c.invoke()
                else {
                    val focusState = receiver.f.O0()
                    if (focusState == R0.v_2.Inactive) receiver.c.invoke()
                }
                Unit
            }
            4 -> {
                val mutableList = (receiver as MainViewModel).onboardingState().artists
                if (mutableList.value.isEmpty()) mutableList.value = ArtistViewModel.defaultArtists
                Unit
            }
            5 -> {
                val receiver = receiver as b4.H_2
                // The scope is cancelled before any client or connection teardown. A null scope or
                // connection manager throws UninitializedPropertyAccessException, and a null scope
                // stops everything after it.
                val coroutineScope = receiver.a
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property coroutineScope has not been initialized"
                    )
                coroutineScope.cancel()
                val multiInstanceClient = receiver.j().j
                // compareAndSet(false, true) lets the teardown run only for the caller that finds
                // e still false; later calls skip it.
                if (multiInstanceClient != null && multiInstanceClient.e.compareAndSet(false, true)) {
                    multiInstanceClient.b.b(multiInstanceClient.i)
                    try {
                        // A null g skips x0. A RemoteException is logged as a warning, and
                        // unbindService still runs.
                        multiInstanceClient.g?.x0(multiInstanceClient.j, multiInstanceClient.f)
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                    }
                    multiInstanceClient.c.unbindService(multiInstanceClient.k)
                }
                // This is reached only after the scope is cancelled; the manager's f is cast to
                // d4.b_2 and closed.
                val connectionManager = receiver.e
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property connectionManager has not been initialized"
                    )
                (connectionManager.f as d4.b_2).close()
                Unit
            }
            // Kinds 6 and 7 are identical: both call e() on the receiver.
            6 -> {
                (receiver as d.C_2).e()
                Unit
            }
            7 -> {
                (receiver as d.C_2).e()
                Unit
            }
            8 -> {
                val receiver = receiver as View
                // On API 30 and above, E.d_2.j runs first. The result is p1.a_2 built from a
                // non-null D4.b_2.a on API 29 and above, and null otherwise.
                val i = Build.VERSION.SDK_INT
                if (i >= 30) E.d_2.j(receiver)
                if (i >= 29) D4.b_2.a(receiver)?.let { p1.a_2(it, receiver) }
                else null
            }
            9 -> {
                val receiver = receiver as m1.v_2
                // Focus is cleared only when the receiver is focused or holds focus; otherwise
                // nothing changes.
                if (receiver.isFocused || receiver.hasFocus()) receiver.clearFocus()
                else if (receiver.hasFocus()) {
                    receiver.findFocus()?.clearFocus()
                    receiver.clearFocus()
                }
                Unit
            }
            10 -> (receiver as m1.v_2).y()
            11 -> {
                (receiver as MainViewModel).refreshSavedLibraryIncludingRemote()
                Unit
            }
            12 -> {
                val receiver = receiver as MainViewModel
                // refreshLibrary receives two ViewModelAction objects bound to the same receiver,
                // with kinds 22 and 23.
                receiver.userRepository.refreshLibrary(
                    ViewModelAction(receiver, 22),
                    ViewModelAction(receiver, 23)
                )
                Unit
            }
            13 -> {
                val albumViewModel = (receiver as MainViewModel).albumViewModel()
                val albumId = albumViewModel.currentAlbumId
                // Nothing is loaded while currentAlbumId is null.
                if (albumId != null) albumViewModel.loadAlbum(albumId)
                Unit
            }
            // Kinds 14 to 17 forward to the party session: toggle playback, previous track, next
            // track and refresh suggestions.
            14 -> {
                (receiver as PartyViewModel).partySession.togglePartyPlayback()
                Unit
            }
            15 -> {
                (receiver as PartyViewModel).partySession.previousPartyTrack()
                Unit
            }
            16 -> {
                (receiver as PartyViewModel).partySession.nextPartyTrack()
                Unit
            }
            17 -> {
                (receiver as PartyViewModel).partySession.refreshSuggestedPartyTracks()
                Unit
            }
            18 -> {
                (receiver as EqualizerViewModel).resetToFlat()
                Unit
            }
            else -> {
                (receiver as EqualizerViewModel).resetToFlat()
                Unit
            }
        }
    }
}
