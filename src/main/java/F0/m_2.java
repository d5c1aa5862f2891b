package F0;

import F7.h_2;

/**
 * Obfuscated block set of a code grid size table: O error-correction codewords added to each block,
 * the blocks in P.
 */
public final class m_2 {
    public final int O;
    public final Object P;

    public m_2(int O, h_2 block) {
        this.O = O;
        this.P = new h_2[]{block};
    }

    /** The two-block set (the 144x144 size): 62 codewords per block, as ISO/IEC 16022 gives it. */
    public m_2(h_2 first, h_2 second) {
        this.O = 62;
        this.P = new h_2[]{first, second};
    }
}
