package X7;

/**
 * Obfuscated name of kotlin.jvm.functions.Function4, for the classes that implement it. Code that
 * receives a function names the real Function4.
 */
public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
