/*
 * Empty i7.a_2 subclass whose superclass signature records the type List of Track.
 */
package app.sync;

import com.example.spotifyclone.model.Track;

import java.util.List;

public final class TrackListType extends i7.a_2<List<? extends Track>> {
}
