package collections;

import java.util.List;

/** Other name of kotlin.collections.EmptyList: INSTANCE is the empty list. */
public final class EmptyCollection {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyCollection() {
    }
}
