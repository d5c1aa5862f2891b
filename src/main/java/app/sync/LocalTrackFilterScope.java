package app.sync;

import android.net.Uri;

import com.example.spotifyclone.model.Track;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new filtered list. trackList itself is not modified, and kept tracks keep their
 * original order.
 */
public final class LocalTrackFilterScope extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object currentItem;
	public final List trackList;
	public final LibraryRepository filterHelper;

	public LocalTrackFilterScope(Continuation continuation, List list, LibraryRepository repository) {
		super(2, continuation);
		this.trackList = list;
		this.filterHelper = repository;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		LocalTrackFilterScope localTrackFilterScope = new LocalTrackFilterScope(continuation, this.trackList, this.filterHelper);
		localTrackFilterScope.currentItem = obj;
		return localTrackFilterScope;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		LocalTrackFilterScope localTrackFilterScope = (LocalTrackFilterScope) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		return localTrackFilterScope.invokeSuspend(unit);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		f6.c_2.O(obj);
		CoroutineScope coroutineScope = (CoroutineScope) this.currentItem;
		ArrayList arrayList = new ArrayList();
		Iterator it = this.trackList.iterator();
		// Keeps every track except local ones whose file cannot be found or is empty.
		while (it.hasNext()) {
			Object next = it.next();
			Track track = (Track) next;
			String id = track.getId();
			boolean playable = false;
			localCheck:
			{
				// If neither the id check nor either stream URL check matches, the block is left
				// early and the track is kept without touching the file system.
				if (!f8.s_2.Y(id, "local_audio_", false)) {
					String fileUrl = track.getStreamUrl();
					if (fileUrl == null || !f8.s_2.Y(fileUrl, "file:", false)) {
						String contentUrl = track.getStreamUrl();
						if (contentUrl == null || !f8.s_2.Y(contentUrl, "content:", false)) {
							break localCheck;
						}
					}
				}
				String streamUrl = track.getStreamUrl();
				Set audioExtensions = LibraryRepository.AUDIO_EXTENSIONS;
				// When this test fails, streamUrl becomes null and the track is dropped.
				if (streamUrl != null && !f8.l.p0(streamUrl)) {
					// When this check fails, the stream URL itself is used as the file path.
					if (f8.l.c0(streamUrl, "://", false)) {
						Object path;
						try {
							// A parse failure counts as no path and leads to the scheme-based
							// fallback below.
							path = Uri.parse(streamUrl).getPath();
						} catch (Throwable th) {
							path = f6.c_2.j(th);
						}
						if (path instanceof kotlin.Result.Failure) {
							path = null;
						}
						String localPath = (String) path;
						if (localPath == null || f8.l.p0(localPath)) {
							// Only "file" and "content" schemes give a fallback path. Any other
							// scheme drops the track.
							String scheme = f8.l.B0(streamUrl, "://", "");
							if (scheme.equals("file")) {
								localPath = f8.l.t0(f8.l.t0(streamUrl, "file://"), "file:");
							} else if (scheme.equals("content")) {
								localPath = f8.l.t0(streamUrl, "content://");
							} else {
								localPath = null;
							}
						}
						if (localPath != null && !f8.l.p0(localPath)) {
							String removePrefix = f8.l.t0(localPath, "/");
							Object valueOf;
							// The path is tried as given first. The t0 variant with "/" replaces
							// it only if the original does not exist and the variant does.
							try {
								valueOf = new File(localPath).exists();
							} catch (Throwable th) {
								valueOf = f6.c_2.j(th);
							}
							if (valueOf instanceof kotlin.Result.Failure) {
								valueOf = Boolean.FALSE;
							}
							if (!((Boolean) valueOf).booleanValue()) {
								Object valueOf2;
								try {
									valueOf2 = new File(removePrefix).exists();
								} catch (Throwable th) {
									valueOf2 = f6.c_2.j(th);
								}
								if (valueOf2 instanceof kotlin.Result.Failure) {
									valueOf2 = Boolean.FALSE;
								}
								if (((Boolean) valueOf2).booleanValue()) {
									localPath = removePrefix;
								}
							}
							streamUrl = localPath;
						} else {
							streamUrl = null;
						}
					}
				} else {
					streamUrl = null;
				}
				// A track with no usable path is dropped.
				if (streamUrl == null) {
					continue;
				}
				Object valueOf3;
				try {
					File file = new File(streamUrl);
					// Only an existing regular file of at least one byte is kept. Any exception
					// during the check drops the track.
					if (file.exists() && file.isFile() && file.length() > 0L) {
						playable = true;
					}
					valueOf3 = playable;
				} catch (Throwable th) {
					valueOf3 = f6.c_2.j(th);
				}
				if (valueOf3 instanceof kotlin.Result.Failure) {
					valueOf3 = Boolean.FALSE;
				}
				if (!((Boolean) valueOf3).booleanValue()) {
					continue;
				}
			}
			arrayList.add(next);
		}
		return arrayList;
	}
}
