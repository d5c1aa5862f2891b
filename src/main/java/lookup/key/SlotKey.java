/*
 * Immutable value key over two data characters and a finder pattern, compared field by field with
 * null-tolerant equality.
 */
package lookup.key;

import java.util.Objects;

public final class SlotKey {

	public final com.google.zxing.oned.rss.DataCharacter first;
	public final com.google.zxing.oned.rss.DataCharacter second;
	public final com.google.zxing.oned.rss.FinderPattern level;

	public SlotKey(com.google.zxing.oned.rss.DataCharacter first, com.google.zxing.oned.rss.DataCharacter second, com.google.zxing.oned.rss.FinderPattern level) {
		this.first = first;
		this.second = second;
		this.level = level;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof SlotKey)) {
			return false;
		}

		SlotKey slotKey = (SlotKey) obj;
		return Objects.equals(first, slotKey.first)
				&& Objects.equals(second, slotKey.second)
				&& Objects.equals(level, slotKey.level);
	}

	@Override
	public final int hashCode() {
		// XOR ignores order, so swapping first and second gives the same hash; equals still tells
		// them apart.
		return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(level);
	}

	@Override
	public final String toString() {
		// A null level prints as "null", e.g. "[ a , b : null ]", instead of failing on
		// getValue().
		return "[ " + first + " , " + second + " : " + (level == null ? "null" : level.getValue()) + " ]";
	}
}
