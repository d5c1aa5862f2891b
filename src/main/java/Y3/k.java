package Y3;

/** Obfuscated merged class used here as a plain monitor object (the int is R8's kind marker). */
public final class k {
    public final int kind;

    public k(int kind) {
        this.kind = kind;
    }
}
