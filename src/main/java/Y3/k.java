package Y3;

/** Obfuscated merged class used here as a plain monitor object (the int is R8's kind marker). */
public final class k {

    public k(int kind) {
    }
}
