/*
 * A composable body that draws the trailing part of a search field in one of two forms, chosen by
 * mode. In mode 0 it shows a v0.l1_2.b element while loading; otherwise, for a non-empty query, it
 * shows a v0.q1_2.g element whose click action is a remembered TextInputAction. Any other mode
 * shows v0.q1_2.g with a remembered ClickAction, but only when the query is non-empty and nothing
 * is loading.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import app.ui.artist.ClickAction;
import app.theme.AuroraColors;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchResultsContent implements Function2 {
    public final boolean isLoading;
    /**
     * This field is cast to Function1 in mode 0 and to Function0 in the other mode, so the caller
     * must pass a callback of the arity its mode expects or the cast throws.
     */
    public final Function action;
    public final int mode;
    public final MutableState query;

    public SearchResultsContent(boolean isLoading, Function onClear, MutableState query, int mode) {
        this.mode = mode;
        this.isLoading = isLoading;
        this.action = onClear;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();

        switch (this.mode) {
            case 0: { // isLoading case
                // Nothing changed: skip this group
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                // Each branch opens its own replace group with a distinct key, so the composer can
                // tell the loading, non-empty and empty layouts apart across recompositions.
                if (this.isLoading) {
                    composer.startReplaceGroup(71717641);
                    v0.l1_2.b(
                            androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 18),
                            AuroraColors.getSurface(composer),
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            24
                    );
                    composer.endReplaceGroup();
                    return Unit.INSTANCE;
                }

                MutableState queryState = this.query;
                // The state must hold a non-null String; a null value fails at length().
                String queryValue = (String) queryState.getValue();

                if (queryValue.length() > 0) {
                    composer.startReplaceGroup(71879802);
                    composer.startReplaceGroup(833603895);
                    Function1 onQueryChange = (Function1) this.action;
                    boolean keyInvalidated = composer.changed(onQueryChange);
                    Object key = composer.rememberedValue();

                    // The action is rebuilt only when the callback instance has changed or the
                    // slot holds A0.l.a; otherwise the instance stored on an earlier pass is
                    // reused.
                    if (keyInvalidated || key == A0.l.a) {
                        key = new TextInputAction(onQueryChange, queryState, 0);
                        composer.updateRememberedValue(key);
                    }

                    Function0<Unit> onClear = (Function0<Unit>) key;
                    composer.endReplaceGroup();

                    v0.q1_2.g(onClear, null, false, null,
                            PlayerTokens.tokenM, composer, 196608, 30);
                    composer.endReplaceGroup();
                } else {
                    // With an empty query and nothing loading, this draws nothing but still opens
                    // and closes a group under its own key.
                    composer.startReplaceGroup(72141194);
                    composer.endReplaceGroup();
                }
                break;
            }
            default: { // query case
                // Nothing changed: skip this group
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                MutableState queryState = this.query;
                String queryValue = (String) queryState.getValue();

                // For example, query "ab" with isLoading false shows the element, while query ""
                // or any query during loading shows nothing and opens no group.
                if (queryValue.length() > 0 && !this.isLoading) {
                    composer.startReplaceGroup(469309191);
                    Function0<Unit> originalAction = (Function0<Unit>) this.action;

                    boolean keyInvalidated = composer.changed(originalAction);
                    Object key = composer.rememberedValue();

                    if (keyInvalidated || key == A0.l.a) {
                        key = new ClickAction(originalAction, queryState, 18);
                        composer.updateRememberedValue(key);
                    }

                    Function0<Unit> clickAction = (Function0<Unit>) key;
                    composer.endReplaceGroup();
                    v0.q1_2.g(clickAction, null, false, null,
                            PlayerTokens.tokenH, composer, 196608, 30);
                }
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
