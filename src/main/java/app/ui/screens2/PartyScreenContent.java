/*
 * Restart lambda that repeats a PartyComposables.PartyScreen call with the twenty-two values and
 * three flag words captured at creation. It has no logic of its own: invoke derives three flag
 * words through A0.b_2.C and forwards everything in constructor order. changedArg is never read.
 */
package app.ui.screens2;

import app.party.ui.PartyComposables;
import com.example.spotifyclone.party.PartyUiState;
import java.util.List;

public final class PartyScreenContent implements X7.e_2 {
    public final PartyUiState state;
    public final String joinCode;
    public final List members;
    public final List queue;
    public final boolean isHost;
    public final kotlin.jvm.functions.Function0 onLeave;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final kotlin.jvm.functions.Function0 onInvite;
    public final kotlin.jvm.functions.Function1 onKick;
    public final kotlin.jvm.functions.Function1 onPlay;
    public final kotlin.jvm.functions.Function1 onPause;
    public final kotlin.jvm.functions.Function1 onVolume;
    public final kotlin.jvm.functions.Function2 sheetContent;
    public final kotlin.jvm.functions.Function3 onPlaylistSelected;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function1 onRemoveItem;
    public final kotlin.jvm.functions.Function0 onReorder;
    public final kotlin.jvm.functions.Function1 onEdit;
    /**
     * These three flag words are captured from the original call and passed on, in this order, as
     * PartyScreen's three trailing int arguments.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Every argument is stored as a reference without checks, so the lists seen on a later invoke
     * are the same objects the caller passed.
     */
    public PartyScreenContent(PartyUiState state, String joinCode, List members, List queue, boolean isHost, kotlin.jvm.functions.Function0 onLeave, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onSkip, kotlin.jvm.functions.Function0 onInvite, kotlin.jvm.functions.Function1 onKick, kotlin.jvm.functions.Function1 onPlay, kotlin.jvm.functions.Function1 onPause, kotlin.jvm.functions.Function1 onVolume, kotlin.jvm.functions.Function2 sheetContent, kotlin.jvm.functions.Function3 onPlaylistSelected, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onSettings, kotlin.jvm.functions.Function1 onSearch, kotlin.jvm.functions.Function1 onRemoveItem, kotlin.jvm.functions.Function0 onReorder, kotlin.jvm.functions.Function1 onEdit, int changedFlags, int changedFlags1, int changedFlags2) {
        this.state = state;
        this.joinCode = joinCode;
        this.members = members;
        this.queue = queue;
        this.isHost = isHost;
        this.onLeave = onLeave;
        this.onStart = onStart;
        this.onSkip = onSkip;
        this.onInvite = onInvite;
        this.onKick = onKick;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onVolume = onVolume;
        this.sheetContent = sheetContent;
        this.onPlaylistSelected = onPlaylistSelected;
        this.onDismiss = onDismiss;
        this.onShare = onShare;
        this.onSettings = onSettings;
        this.onSearch = onSearch;
        this.onRemoveItem = onRemoveItem;
        this.onReorder = onReorder;
        this.onEdit = onEdit;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the first word gets bit 0 set before conversion. For example, a captured 6 becomes
        // 7 here, while changedFlags1 and changedFlags2 go to A0.b_2.C unchanged.
        int updatedFlags = A0.b_2.C(this.changedFlags | 1);
        int updatedFlags1 = A0.b_2.C(this.changedFlags1);
        int updatedFlags2 = A0.b_2.C(this.changedFlags2);
        // Many parameters share Function0 or Function1, so a reordering here would still compile
        // but connect, for example, onSkip to the wrong slot. Keep this order matched with
        // PartyScreen's parameter list.
        PartyComposables.PartyScreen(this.state, this.joinCode, this.members, this.queue, this.isHost, this.onLeave, this.onStart, this.onSkip, this.onInvite, this.onKick, this.onPlay, this.onPause, this.onVolume, this.sheetContent, this.onPlaylistSelected, this.onDismiss, this.onShare, this.onSettings, this.onSearch, this.onRemoveItem, this.onReorder, this.onEdit, composer, updatedFlags, updatedFlags1, updatedFlags2);
        return J7.q_2.a;
    }
}
