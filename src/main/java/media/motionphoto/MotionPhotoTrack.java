package media.motionphoto;

import P2.f_2;

/**
 * Subclass of P2.f_2 that passes its int on to the superclass and adds a mutable photoDuration
 * field.
 */
public final class MotionPhotoTrack extends f_2 {

	public long photoDuration;

	public MotionPhotoTrack(int i) {
		super(i);
	}
}
