package X7;

/**
 * Obfuscated name of kotlin.jvm.functions.Function0 (raw, so that an implementing selector goes
 * where Java wants a typed Function0), for the classes that implement it. Code that
 * receives a function names the real Function0.
 */
public interface a_2 extends kotlin.jvm.functions.Function0 {
}
