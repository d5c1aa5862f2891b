package i7;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Obfuscated com.google.gson.reflect.TypeToken. Gson accepts only direct subclasses of its own
 * class, so the app's empty type-token subclasses capture their type argument here, and
 * {@link #getType()} hands Gson the canonical type, as TypeToken.getType() does.
 */
public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken must be created with a type argument");
        }
        this.type = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]).getType();
    }

    public final Type getType() {
        return type;
    }
}
