/*
 * Immutable U_2 value holding one presentation time in microseconds, with value-based equals,
 * hashCode and toString.
 */
package media.motionphoto;

import G2.U_2;

public final class ThumbnailMetadata implements U_2 {
	public final long presentationTimeUs;

	public ThumbnailMetadata(long presentationTimeUs) {
		this.presentationTimeUs = presentationTimeUs;
	}

	@Override
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj != null && ThumbnailMetadata.class == obj.getClass()) {
			return this.presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Follows the same seed as MotionPhotoMetadata with a single field: 527 plus f6.c_2.A of
		// the time. For example, an A value of 5 gives 532.
		return f6.c_2.A(this.presentationTimeUs) + 527;
	}

	@Override
	public final String toString() {
		long presentationTimeUs = this.presentationTimeUs;
		StringBuilder sb = new StringBuilder();
		sb.append("ThumbnailMetadata: presentationTimeUs=");
		sb.append(presentationTimeUs);
		return sb.toString();
	}
}
