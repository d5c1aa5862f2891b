package X7;

/**
 * Obfuscated name of kotlin.jvm.functions.Function2, for the classes that implement it. Code that
 * receives a function names the real Function2.
 */
public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
