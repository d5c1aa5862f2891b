/*
 * Stores every argument for one of two screen composables and replays them when invoked with a
 * Composer, so a screen can be re-run later with the same inputs. Both constructors fill the same
 * fields. The first takes an album, sets and Function1 callbacks, and records the kind the caller
 * gives. The second takes lists, wider function types and a modifier, and always records kind 3.
 * invoke switches on kind and casts the shared Object, Collection and kotlin.Function fields back
 * to what the matching constructor stored, so what a field really holds depends on which
 * constructor built the instance.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Album;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class AlbumPlaybackLambda implements X7.e_2 {
    // Kinds 0 to 2 show the album screen, any other kind the list screen.
    public final int kind;
    /**
     * Holds an Album when the first constructor built the instance and a List when the second did;
     * invoke casts it back by kind.
     */
    public final Object source;
    public final boolean active;
    public final String title;
    public final kotlin.jvm.functions.Function0 onBack;
    /**
     * Typed as Collection so it can take both the Set arguments of the first constructor and the
     * List arguments of the second; the next two fields work the same way.
     */
    public final Collection primaryItems;
    public final Collection secondaryItems;
    public final Collection tertiaryItems;
    public final String subtitle;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function0 onShuffle;
    public final kotlin.jvm.functions.Function1 onItemLongClick;
    public final kotlin.jvm.functions.Function1 onItemAction;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onRemove;
    /**
     * Declared as kotlin.Function because the first constructor stores a Function1 here and the
     * second a Function3; onResult likewise holds either a Function1 or a Function2.
     */
    public final kotlin.Function onEvent;
    public final kotlin.Function onResult;
    /**
     * Holds a Function1 from the first constructor or the modifier from the second. A kind that
     * does not match the stored value makes the cast in invoke throw ClassCastException.
     */
    public final Object extra;
    public final kotlin.jvm.functions.Function0 onClose;

    /**
     * The kind passed here must be 0, 1 or 2, because source then holds an Album, which the List
     * cast in the default branch of invoke would reject.
     */
    public AlbumPlaybackLambda(Album album, boolean active, String title, kotlin.jvm.functions.Function0 onBack, Set primaryItems, Set secondaryItems, Set tertiaryItems, String subtitle, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onShuffle, kotlin.jvm.functions.Function1 onItemLongClick, kotlin.jvm.functions.Function1 onItemAction, boolean expanded, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onRemove, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function1 onResult, kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function0 onClose, int changed, int kind) {
        this.kind = kind;
        this.source = album;
        this.active = active;
        this.title = title;
        this.onBack = onBack;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.subtitle = subtitle;
        this.onPlay = onPlay;
        this.onItemClick = onItemClick;
        this.onShuffle = onShuffle;
        this.onItemLongClick = onItemLongClick;
        this.onItemAction = onItemAction;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onEvent = onEvent;
        this.onResult = onResult;
        this.extra = extra;
        this.onClose = onClose;
    }

    /**
     * Fixes the kind at 3, so instances built here always reach the default branch of invoke. The
     * modifier goes into extra, and the Function3 and Function2 callbacks go into onEvent and
     * onResult.
     */
    public AlbumPlaybackLambda(List list, List primaryItems, List secondaryItems, List tertiaryItems, boolean active, boolean expanded, String title, String subtitle, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onItemLongClick, kotlin.jvm.functions.Function3 onEvent, kotlin.jvm.functions.Function1 onItemAction, kotlin.jvm.functions.Function2 onResult, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onRemove, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onShuffle, kotlin.jvm.functions.Function0 onClose, M0.o_2 modifier, int changed) {
        this.kind = 3;
        this.source = list;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.active = active;
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.onItemClick = onItemClick;
        this.onBack = onBack;
        this.onItemLongClick = onItemLongClick;
        this.onEvent = onEvent;
        this.onItemAction = onItemAction;
        this.onResult = onResult;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onPlay = onPlay;
        this.onShuffle = onShuffle;
        this.onClose = onClose;
        this.extra = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used: it is the Composer handed on to the screen. The second
        // argument is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            // Kinds 0, 1 and 2 make the same call. Each casts the fields back to the first
            // constructor's types: an Album, three Sets, and Function1 callbacks in onEvent,
            // onResult and extra.
            case 0: {
                // Change flags come from A0.b_2.C with a constant argument, not from the second
                // argument of invoke.
                int changed = A0.b_2.C(1);
                app.ui.screens.AlbumScreensKt.AlbumScreen((Album) this.source, this.active, this.title, this.onBack, (Set) this.primaryItems, (Set) this.secondaryItems, (Set) this.tertiaryItems, this.subtitle, this.onPlay, this.onItemClick, this.onShuffle, this.onItemLongClick, this.onItemAction, this.expanded, this.onSelect, this.onRemove, (kotlin.jvm.functions.Function1) this.onEvent, (kotlin.jvm.functions.Function1) this.onResult, (kotlin.jvm.functions.Function1) this.extra, this.onClose, composer, changed);
                return J7.q_2.a;
            }
            case 1: {
                int changed = A0.b_2.C(1);
                app.ui.screens.AlbumScreensKt.AlbumScreen((Album) this.source, this.active, this.title, this.onBack, (Set) this.primaryItems, (Set) this.secondaryItems, (Set) this.tertiaryItems, this.subtitle, this.onPlay, this.onItemClick, this.onShuffle, this.onItemLongClick, this.onItemAction, this.expanded, this.onSelect, this.onRemove, (kotlin.jvm.functions.Function1) this.onEvent, (kotlin.jvm.functions.Function1) this.onResult, (kotlin.jvm.functions.Function1) this.extra, this.onClose, composer, changed);
                return J7.q_2.a;
            }
            case 2: {
                int changed = A0.b_2.C(1);
                app.ui.screens.AlbumScreensKt.AlbumScreen((Album) this.source, this.active, this.title, this.onBack, (Set) this.primaryItems, (Set) this.secondaryItems, (Set) this.tertiaryItems, this.subtitle, this.onPlay, this.onItemClick, this.onShuffle, this.onItemLongClick, this.onItemAction, this.expanded, this.onSelect, this.onRemove, (kotlin.jvm.functions.Function1) this.onEvent, (kotlin.jvm.functions.Function1) this.onResult, (kotlin.jvm.functions.Function1) this.extra, this.onClose, composer, changed);
                return J7.q_2.a;
            }
            default: {
                int changed = A0.b_2.C(1);
                // These casts hold only for the second constructor's layout: the source and the
                // three item collections as List, onEvent as Function3, onResult as Function2 and
                // extra as the modifier.
                s0.a_2.a((List) this.source, (List) this.primaryItems, (List) this.secondaryItems, (List) this.tertiaryItems, this.active, this.expanded, this.title, this.subtitle, this.onItemClick, this.onBack, this.onItemLongClick, (kotlin.jvm.functions.Function3) this.onEvent, this.onItemAction, (kotlin.jvm.functions.Function2) this.onResult, this.onSelect, this.onRemove, this.onPlay, this.onShuffle, this.onClose, (M0.o_2) this.extra, composer, changed);
                return J7.q_2.a;
            }
        }
    }
}
