package app.ui.animation;

/** The steps of a data class's generated hashCode and toString. */
public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + Long.hashCode(value)) * factor: one field folded into the running hash. */
    public static int mixLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + Boolean.hashCode(value)) * factor. */
    public static int mixBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static void appendParts(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** (hash + Integer.hashCode(value)) * factor. */
    public static int mixInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** (hash + value.hashCode()) * factor, 0 for null. */
    public static int mixObject(int hash, int factor, Object value) {
        return (hash + java.util.Objects.hashCode(value)) * factor;
    }

    /** (hash + Boolean.hashCode(value)) * factor, as mixBoolean. */
    public static int combineHash(int hash, int factor, boolean value) {
        return mixBoolean(hash, factor, value);
    }

    /** Appends an int field's value and the closing character, then builds the text. */
    public static String appendAndBuild(StringBuilder builder, int value, char tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
