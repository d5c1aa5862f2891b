/*
 * Lets Java code call Kotlin's string extension functions, each method making a single delegating
 * call with no checks of its own.
 */
package f8;

import kotlin.text.StringsKt;

/** Obfuscated kotlin.text.StringsKt (the __StringsKt part). */
public final class l {
    private l() {
    }

    /** isBlank */
    public static boolean p0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** removePrefix */
    public static String t0(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** substringBefore(delimiter, missingDelimiterValue) */
    public static String B0(String text, String delimiter, String missingDelimiterValue) {
        // If the delimiter is absent, the fallback comes back instead. For example, "a.b" with "."
        // gives "a", while "ab" gives missingDelimiterValue.
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    /** contains(other, ignoreCase) */
    public static boolean c0(CharSequence text, CharSequence other, boolean ignoreCase) {
        // With ignoreCase true, letters match regardless of case.
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** trim */
    public static CharSequence G0(CharSequence text) {
        // The result is a CharSequence, so a caller that needs a String must convert it.
        return StringsKt.trim(text);
    }
}
