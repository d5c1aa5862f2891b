/*
 * Yields first, first+step and so on, ending at finalElement. Only exact equality with
 * finalElement stops it, so finalElement must be reachable from the start in whole steps.
 */
package range;

import K7.B_2;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends B_2 {
    public final int finalElement;
    public boolean nextExists;
    public final int step;
    public int next;

    public IntProgressionIterator(int i, int i2, int i3) {
        this.step = i3;
        this.finalElement = i2;
        boolean z = false;
        if (i3 > 0 ? i <= i2 : i >= i2) {
            z = true;
        }
        this.nextExists = z;
        // When empty, next is set to finalElement and nextExists to false, so the first a() call
        // throws NoSuchElementException.
        this.next = !z ? i2 : i;
    }

    @Override
    public final int a() {
        int i = this.next;
        // Trace for 1 to 5 with step 2: the calls return 1, then 3, then 5 with nextExists
        // cleared. Any further call throws.
        if (i == this.finalElement) {
            if (this.nextExists) {
                this.nextExists = false;
                return i;
            }
            throw new NoSuchElementException();
        }
        // The step is added only before the final element is reached, so the iterator never
        // computes a value past finalElement.
        this.next = this.step + i;
        return i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextExists;
    }
}
