package f8;

import kotlin.text.StringsKt;

/** Obfuscated kotlin.text.StringsKt (the __StringsJVMKt part): Y = startsWith(prefix, ignoreCase). */
public final class s_2 {
    private s_2() {
    }

    public static boolean Y(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
