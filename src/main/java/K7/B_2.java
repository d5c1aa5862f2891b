package K7;

import kotlin.collections.IntIterator;

/** Obfuscated kotlin.collections.IntIterator, whose nextInt is named a. */
public abstract class B_2 extends IntIterator {
    public abstract int a();

    @Override
    public final int nextInt() {
        return a();
    }
}
