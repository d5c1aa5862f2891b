package strings;

/** The StringBuilder a data class's toString starts with: its first parts appended in order. */
public final class StringConcatenator {
    private StringConcatenator() {
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
}
