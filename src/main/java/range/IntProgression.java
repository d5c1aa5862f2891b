/*
 * Arithmetic progression of ints from first to a last computed from the requested end and step. It
 * is iterated through IntProgressionIterator. Equality and hashing treat all empty progressions
 * alike. toString writes ".." for positive steps and "downTo" for negative ones.
 */
package range;

import E.e_2;

import Y7.a_2;

import java.util.Iterator;

public class IntProgression implements Iterable, a_2 {
    public final int first;
    public final int last;
    public final int step;

    /**
     * A step of 0 is rejected. Int.MIN_VALUE is rejected as well, because negating it overflows,
     * which toString would do.
     */
    public IntProgression(int i, int i2, int i3) {
        if (i3 != 0) {
            if (i3 == Integer.MIN_VALUE) {
                throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
            }
            this.first = i;
            this.last = e_2.J(i, i2, i3);
            this.step = i3;
            return;
        }
        throw new IllegalArgumentException("Step must be non-zero.");
    }

    public boolean equals(Object obj) {
        if (obj instanceof IntProgression) {
            // When both are empty the fields are not compared, so two empty progressions are equal
            // whatever they hold.
            if (!isEmpty() || !((IntProgression) obj).isEmpty()) {
                IntProgression intProgression = (IntProgression) obj;
                if (this.first != intProgression.first || this.last != intProgression.last || this.step != intProgression.step) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, first 1, last 7 and step 2 give (1*31 + 7)*31 + 2 = 1180.
        return (((this.first * 31) + this.last) * 31) + this.step;
    }

    public boolean isEmpty() {
        int i = this.step;
        int i2 = this.last;
        int i3 = this.first;
        // With a positive step, the progression is empty when first > last. With a negative step,
        // it is empty when first < last. For example, first 5, last 1, step -1 is not empty.
        return i > 0 ? i3 > i2 : i3 < i2;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // A fresh iterator is created on each call, so iterations do not share position.
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public String toString() {
        int i = this.last;
        int i2 = this.first;
        int i3 = this.step;
        StringBuilder sb = new StringBuilder();
        if (i3 > 0) {
            sb.append(i2);
            sb.append("..");
            sb.append(i);
            sb.append(" step ");
            sb.append(i3);
        } else {
            sb.append(i2);
            sb.append(" downTo ");
            sb.append(i);
            sb.append(" step ");
            // A negative step is printed as positive, for example step -2 shows " step 2".
            sb.append(-i3);
        }
        return sb.toString();
    }
}
