/*
 * Keeps all fourteen arguments of AlbumScreensKt.QueueScreen so that the queue screen can be
 * composed again with them. The generic invoke unboxes the change flags and calls the typed
 * invoke, which forwards every stored field in constructor order.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens.AlbumScreensKt;

import com.example.spotifyclone.model.Track;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TrackListBodyContent — restart lambda for the queue screen.
 *
 * Recomposes AlbumScreensKt.QueueScreen with the captured arguments.
 */
public final class TrackListBodyContent implements Function2 {

    @NotNull public final Track track;

    /**
     * tracks and selected keep the caller's List and Set references, so any change the caller
     * later makes to those collections shows on the next call.
     */
    @NotNull public final List tracks;

    @NotNull public final Set selected;

    @NotNull public final Function0 onPlay;

    /**
     * Eight fields share the Function1 type, so swapping two of them still compiles but routes
     * events to the wrong handler; keep the constructor, field and call order aligned.
     */
    @NotNull public final Function1 onAdd;

    @NotNull public final Function1 onRemove;

    @NotNull public final Function1 onSelect;

    @NotNull public final Function0 onBack;

    /**
     * content is a Function2 handed to QueueScreen untouched.
     */
    @NotNull public final Function2 content;

    @NotNull public final Function1 onShare;

    @NotNull public final Function1 onMore;

    @NotNull public final Function1 onSort;

    @NotNull public final Function1 onFilter;

    @NotNull public final Function1 onScroll;

    public TrackListBodyContent(@NotNull Track track, @NotNull List tracks2,
                   @NotNull Set selected2,
                   @NotNull Function0 onPlay,
                   @NotNull Function1 onAdd,
                   @NotNull Function1 onRemove,
                   @NotNull Function1 onSelect,
                   @NotNull Function0 onBack,
                   @NotNull Function2 content,
                   @NotNull Function1 onShare,
                   @NotNull Function1 onMore,
                   @NotNull Function1 onSort,
                   @NotNull Function1 onFilter,
                   @NotNull Function1 onScroll,
                   int changed) {

        this.track = track;
        this.tracks = tracks2;
        this.selected = selected2;
        this.onPlay = onPlay;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.content = content;
        this.onShare = onShare;
        this.onMore = onMore;
        this.onSort = onSort;
        this.onFilter = onFilter;
        this.onScroll = onScroll;
    }

    public Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer throws ClassCastException.
        this.invoke((Composer) obj,
                ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {

        // The flags i are not forwarded; QueueScreen receives updateChangedFlags(1) and a trailing
        // 0 after the composer.
        AlbumScreensKt.QueueScreen(this.track, this.tracks,
                this.selected, this.onPlay, this.onAdd, this.onRemove, this.onSelect,
                this.onBack, this.content, this.onShare, this.onMore, this.onSort,
                this.onFilter, this.onScroll, composer,
                RecomposeScopeImplKt.updateChangedFlags(1), 0);

    }
}
