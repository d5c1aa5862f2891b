/*
 * A click handler over one album that first calls b1.Haptics.a with the feedback object and then
 * hands onResult the album, its track list or its first track, depending on kind. The type
 * onResult receives therefore differs by kind, so the callback passed in must accept the type for
 * the kind chosen.
 */
package app.ui.screens2;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.example.spotifyclone.model.Album;
import com.example.spotifyclone.model.Track;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class AlbumTracksAction implements Function0 {

    public final int kind;

    @NotNull public final HapticFeedback feedback;

    @NotNull public final Function1 onResult;

    @NotNull public final Album album;

    public AlbumTracksAction(@NotNull HapticFeedback feedback, @NotNull Function1 onResult,
                             @NotNull Album album) {

        // This constructor fixes kind at 0, the branch that passes the album itself.
        this.kind = 0;

        this.feedback = feedback;
        this.onResult = onResult;
        this.album = album;
    }

    public AlbumTracksAction(@NotNull HapticFeedback feedback, @NotNull Album album,
                             @NotNull Function1 onResult, int kind) {

        this.kind = kind;

        this.feedback = feedback;
        this.album = album;
        this.onResult = onResult;
    }

    public Object invoke() {

        switch (this.kind) {
            case 0:

                b1.Haptics.a(this.feedback, 9);

                this.onResult.invoke(this.album);
                return Unit.INSTANCE;

            case 1:

                b1.Haptics.a(this.feedback, 9);

                // An empty track list skips the callback, but b1.Haptics.a has already run by this
                // point.
                if (!this.album.getTracks().isEmpty()) {
                    List<Track> allTracks = this.album.getTracks();
                    this.onResult.invoke(allTracks);
                }

                return Unit.INSTANCE;

            default:

                b1.Haptics.a(this.feedback, 0);

                // This check has to come first because CollectionsKt.first throws
                // NoSuchElementException on an empty list; for tracks [a, b] the callback receives
                // a.
                if (!this.album.getTracks().isEmpty()) {
                    Track firstTrack = CollectionsKt.first(this.album.getTracks());
                    this.onResult.invoke(firstTrack);
                }

                return Unit.INSTANCE;
        }
    }
}
