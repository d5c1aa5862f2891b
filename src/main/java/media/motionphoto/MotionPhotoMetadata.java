/*
 * Immutable value holding the byte offsets and sizes of the photo and video parts, plus the
 * photo's presentation time in microseconds. It implements U_2. equals compares all five fields,
 * hashCode folds them in the same order, and toString prints them labelled.
 */
package media.motionphoto;

import G2.U_2;

public final class MotionPhotoMetadata implements U_2 {

	public final long photoStartPosition;
	public final long photoSize;
	public final long photoPresentationTimeUs;
	public final long videoStartPosition;
	public final long videoSize;

	public MotionPhotoMetadata(
			long photoStartPosition, long photoSize, long photoPresentationTimeUs, long videoStartPosition, long videoSize) {
		this.photoStartPosition = photoStartPosition;
		this.photoSize = photoSize;
		this.photoPresentationTimeUs = photoPresentationTimeUs;
		this.videoStartPosition = videoStartPosition;
		this.videoSize = videoSize;
	}

	@Override
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		// The check requires the exact class, not instanceof; the class is final, so this matches
		// only other MotionPhotoMetadata instances.
		if(obj != null && MotionPhotoMetadata.class == obj.getClass()) {
			MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
			return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimeUs == motionPhotoMetadata.photoPresentationTimeUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Hash starts at 527, which is 17 times 31. Each field's f6.c_2.A value is added in order
		// photoStartPosition, photoSize, photoPresentationTimeUs, videoStartPosition, videoSize,
		// multiplying by 31 before each later field: h = h * 31 + A(field). The int arithmetic may
		// wrap.
		return f6.c_2.A(this.videoSize) + ((f6.c_2.A(this.videoStartPosition) + ((f6.c_2.A(this.photoPresentationTimeUs) + ((f6.c_2.A(this.photoSize) + ((f6.c_2.A(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
	}

	@Override
	public final String toString() {
		long photoStartPosition = this.photoStartPosition;
		long photoSize = this.photoSize;
		long photoPresentationTimeUs = this.photoPresentationTimeUs;
		long videoStartPosition = this.videoStartPosition;
		long videoSize = this.videoSize;
		StringBuilder sb = new StringBuilder();
		sb.append("Motion photo metadata: photoStartPosition=");
		sb.append(photoStartPosition);
		sb.append(", photoSize=");
		sb.append(photoSize);
		// The printed key reads photoPresentationTimestampUs, not the field name, so log searches
		// must use this spelling.
		sb.append(", photoPresentationTimestampUs=");
		sb.append(photoPresentationTimeUs);
		sb.append(", videoStartPosition=");
		sb.append(videoStartPosition);
		sb.append(", videoSize=");
		sb.append(videoSize);
		return sb.toString();
	}
}
