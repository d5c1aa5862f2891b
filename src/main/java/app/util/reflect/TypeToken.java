package app.util.reflect;

/**
 * Gson's TypeToken under the name the view model's list tokens extend; the type argument is
 * captured by i7.a_2, the name the sync code uses for it.
 */
public abstract class TypeToken<T> extends i7.a_2<T> {
    protected TypeToken() {
    }
}
