package app.json2;

/**
 * Gson's JsonElement as the JsonPrimitive copy extends it; the obfuscated copy b7.o_2 (which the
 * JsonArray copy b7.n_2 holds) under its Java names. The single-value accessors are unsupported
 * unless a subclass gives them, as in Gson.
 */
public abstract class JsonElement extends b7.o_2 {
    public int getAsInt() {
        return super.a();
    }

    public long getAsLong() {
        return super.d();
    }

    public String getAsString() {
        return super.e();
    }

    @Override
    public final int a() {
        return getAsInt();
    }

    @Override
    public final long d() {
        return getAsLong();
    }

    @Override
    public final String e() {
        return getAsString();
    }
}
