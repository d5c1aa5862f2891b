package X7;

/**
 * Obfuscated name of kotlin.jvm.functions.Function1, for the classes that implement it. Code that
 * receives a function names the real Function1.
 */
public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
