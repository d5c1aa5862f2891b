package F7;

/** Obfuscated block entry of a code grid size table: b blocks of c codewords each (a as given). */
public final class h_2 {
    public final int a;
    public final int b;
    public final int c;

    public h_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
