// okhttp's Http2Connection under the renamed name DeferredActionTask's kind 7 gives it (Java sees no typealias): the real connection, closed with R8's unboxed ErrorCode ints (ordinal + 1).
package y8;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

public final class Http2Connection {

    public final okhttp3.internal.http2.Http2Connection connection;

    public Http2Connection(okhttp3.internal.http2.Http2Connection connection) {
        this.connection = connection;
    }

    public void close(int connectionCode, int streamCode, IOException cause) {
        ErrorCode[] codes = ErrorCode.values();
        connection.close$okhttp(codes[connectionCode - 1], codes[streamCode - 1], cause);
    }
}
