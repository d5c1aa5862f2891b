// okhttp's Http2Reader under the renamed name DeferredActionTask's kind 7 gives it: the real reader; the handler is the Http2Reader.Handler the task was merged with (its frame callbacks are in no file, so nothing builds kind 7).
package y8;

import java.io.Closeable;
import java.io.IOException;

public final class Http2Reader implements Closeable {

    public final okhttp3.internal.http2.Http2Reader reader;

    public Http2Reader(okhttp3.internal.http2.Http2Reader reader) {
        this.reader = reader;
    }

    public boolean nextFrame(boolean requireSettings, Object handler) throws IOException {
        return reader.nextFrame(requireSettings, (okhttp3.internal.http2.Http2Reader.Handler) handler);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
