package X7;

/**
 * Obfuscated name of kotlin.jvm.functions.Function3, for the classes that implement it. Code that
 * receives a function names the real Function3.
 */
public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
