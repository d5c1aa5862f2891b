/*
 * Holds all twenty-three arguments of AppScreens2.showHomeScreen, from the user profile and track
 * lists through sizes, flags and callbacks, so the home screen can be composed again with them.
 * The generic invoke unboxes the change flags and hands off to the typed invoke, which forwards
 * every stored field in the order it is declared.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens.AppScreens2;
import app.sync.SyncState;

import com.example.spotifyclone.model.UserProfile;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TrackListContent - restart lambda for the home screen.
 *
 * Recomposes the home screen with the captured arguments.
 */
public final class TrackListContent implements Function2 {

    @NotNull public final UserProfile profile;

    /**
     * tracks, related and selected keep the caller's collection references, so changes made to
     * those collections show on the next call.
     */
    @NotNull public final List tracks;

    @NotNull public final List related;

    /**
     * width and height are ints copied at construction, so a new size reaches showHomeScreen only
     * through a new instance.
     */
    public final int width;

    public final int height;

    @NotNull public final String title;

    @NotNull public final Set selected;

    public final boolean enabled;

    /**
     * The field named theme holds a SyncState and goes to showHomeScreen unchanged, as its ninth
     * argument.
     */
    @NotNull public final SyncState theme;

    /**
     * The four Function0 callbacks share one type, and so do the eight Function1 ones, so swapping
     * two within a group still compiles but routes events to the wrong handler; keep the
     * constructor, fields and call aligned.
     */
    @NotNull public final Function0 onBack;

    @NotNull public final Function0 onPlay;

    @NotNull public final Function0 onShare;

    @NotNull public final Function0 onMore;

    @NotNull public final Function1 onSelect;

    @NotNull public final Function1 onAdd;

    @NotNull public final Function1 onRemove;

    @NotNull public final Function1 onReorder;

    @NotNull public final Function1 onFilter;

    @NotNull public final Function1 onSort;

    @NotNull public final Function1 onLoad;

    /**
     * onScroll is the only Function3 among these fields and takes three arguments, unlike the
     * Function1 field of the same name in TrackListBodyContent.
     */
    @NotNull public final Function3 onScroll;

    @NotNull public final Function1 onError;

    @NotNull public final Function2 content;

    public TrackListContent(@NotNull UserProfile profile, @NotNull List tracks2,
                   @NotNull List related2,
                   int width2, int height2, @NotNull String title2,
                   @NotNull Set selected2, boolean enabled,
                   @NotNull SyncState theme2,
                   @NotNull Function0 onBack,
                   @NotNull Function0 onPlay,
                   @NotNull Function0 onShare,
                   @NotNull Function0 onMore,
                   @NotNull Function1 onSelect,
                   @NotNull Function1 onAdd,
                   @NotNull Function1 onRemove,
                   @NotNull Function1 onReorder,
                   @NotNull Function1 onFilter,
                   @NotNull Function1 onSort,
                   @NotNull Function1 onLoad,
                   @NotNull Function3 onScroll,
                   @NotNull Function1 onError,
                   @NotNull Function2 content,
                   int changed) {

        this.profile = profile;
        this.tracks = tracks2;
        this.related = related2;
        this.width = width2;
        this.height = height2;
        this.title = title2;
        this.selected = selected2;
        this.enabled = enabled;
        this.theme = theme2;
        this.onBack = onBack;
        this.onPlay = onPlay;
        this.onShare = onShare;
        this.onMore = onMore;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onReorder = onReorder;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onLoad = onLoad;
        this.onScroll = onScroll;
        this.onError = onError;
        this.content = content;
    }

    public Object invoke(Object obj, Object obj2) {
        this.invoke((Composer) obj,
                ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {

        // The flags i are not passed on; showHomeScreen gets updateChangedFlags(1) followed by two
        // zeros.
        AppScreens2.showHomeScreen(this.profile, this.tracks,
                this.related, this.width, this.height, this.title,
                this.selected, this.enabled, this.theme, this.onBack, this.onPlay,
                this.onShare, this.onMore, this.onSelect, this.onAdd, this.onRemove,
                this.onReorder, this.onFilter, this.onSort,
                this.onLoad, this.onScroll, this.onError,
                this.content, composer,
                RecomposeScopeImplKt.updateChangedFlags(1), 0, 0);

    }
}
