package F7;

/**
 * Obfuscated block entry of a code grid size table: b blocks of c codewords each; a is R8's
 * merged-class marker, passed last (h_2(1, 3, 7): one block of 3).
 */
public final class h_2 {
    public final int a;
    public final int b;
    public final int c;

    public h_2(int b, int c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
