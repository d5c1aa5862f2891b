/*
 * Click handler for a recent query. It passes the query text to onSearch and then, if onSelected
 * is not null, passes the same text to it too.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.RecentSearchItem;

public final class RecentSearchClickAction implements X7.a_2 {
    public final kotlin.jvm.functions.Function1 onSearch;
    public final RecentSearchItem.Query query;
    public final kotlin.jvm.functions.Function1 onSelected;

    public RecentSearchClickAction(kotlin.jvm.functions.Function1 onSearch, RecentSearchItem.Query query, kotlin.jvm.functions.Function1 onSelected) {
        this.onSearch = onSearch;
        this.query = query;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        String text = this.query.getText();
        this.onSearch.invoke(text);
        kotlin.jvm.functions.Function1 selectedCallback = this.onSelected;
        // onSelected is optional. onSearch is called without a null check, so it must be provided.
        if (selectedCallback != null) {
            selectedCallback.invoke(this.query.getText());
        }
        return J7.q_2.a;
    }
}
