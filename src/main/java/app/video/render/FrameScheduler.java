/*
 * Drains queued video frame timestamps in order, asking RenderState what to do with each one and
 * then releasing, dropping or holding that frame. A released frame may carry a new video size,
 * which becomes a raw-video Format posted to the host's executor. Every released or dropped
 * timestamp also consumes one entry from the host's pendingFrames, so that queue and frameBuffer
 * must stay in step. render() returns when the queue is empty or a frame must wait.
 */
package app.video.render;

import buffers.LongRingBuffer;
import buffers.TimedQueue;

import codec.Frame;

import frames.OutputBuffer;

import helpers.FormatInfo;

import media.Format;
import media.FormatBuilder;
import media.MimeTypes;
import media.VideoSize;

import session.FormatTask;

import utils.Util;

import android.os.SystemClock;
import android.os.Trace;

import java.util.NoSuchElementException;

public final class FrameScheduler {
    public final FrameListener frameListener;
    /**
     * Ring buffer of frame timestamps in arrival order; render() always reads the head.
     */
    public final LongRingBuffer frameBuffer;
    public long firstFrameTime;
    public final OutputBuffer outputBuffer;
    /**
     * Video sizes keyed by frame timestamp, looked up when a frame is released.
     */
    public final TimedQueue videoSizes;
    public VideoSize videoSize;
    /**
     * Stream offsets keyed by frame timestamp; a change switches the render mode.
     */
    public final TimedQueue streamOffsets;
    public final RenderState renderState;
    /**
     * The most recent stream offset seen, passed to renderFrame as the last presentation time.
     */
    public long lastPosition;
    public long lastReleaseTime;
    public long lastSampleTime;
    public final FormatInfo renderer;

    public FrameScheduler(FormatInfo renderer, RenderState renderState, FrameListener frameListener) {
        int powerOfTwoCapacity;
        this.renderer = renderer;
        this.renderState = renderState;
        this.frameListener = frameListener;
        this.outputBuffer = new OutputBuffer();
        this.videoSizes = new TimedQueue(1, (byte) 0);
        this.streamOffsets = new TimedQueue(1, (byte) 0);
        // The buffer's fields are reset below, so the capacity passed here is replaced.
        LongRingBuffer longRingBuffer = new LongRingBuffer(1);
        int minimumCapacity = 16;
        int i = minimumCapacity;
        // Round the capacity up to a power of two.
        if (Integer.bitCount(i) != 1) {
            i = Integer.highestOneBit(i - 1) << 1;
        }
        powerOfTwoCapacity = i;
        longRingBuffer.head = 0;
        // tail -1 with size 0 marks an empty buffer.
        longRingBuffer.tail = -1;
        longRingBuffer.size = 0;
        longRingBuffer.values = new long[powerOfTwoCapacity];
        longRingBuffer.mask = powerOfTwoCapacity - 1;
        this.frameBuffer = longRingBuffer;
        // The time fields start at -9223372036854775807, one more than Long.MIN_VALUE.
        this.firstFrameTime = -9223372036854775807L;
        this.videoSize = VideoSize.UNKNOWN;
        this.lastReleaseTime = -9223372036854775807L;
        this.lastSampleTime = -9223372036854775807L;
    }

    /**
     * positionUs and elapsedRealtimeUs are passed to renderFrame for every queued frame in this
     * call.
     */
    public final void render(long positionUs, long elapsedRealtimeUs) {
        while (true) {
            LongRingBuffer longRingBuffer = this.frameBuffer;
            int size = longRingBuffer.size;
            if (size == 0) {
                break;
            }
            if (size != 0) {
                long frameTimeUs = ((long[]) longRingBuffer.values)[longRingBuffer.head];
                TimedQueue timedQueue = this.streamOffsets;
                Long l = (Long) timedQueue.get(frameTimeUs);
                RenderState renderState = this.renderState;
                // The mode changes only when an offset is stored for this timestamp and differs
                // from the last one.
                if (l != null && l.longValue() != this.lastPosition) {
                    this.lastPosition = l.longValue();
                    renderState.setRenderMode(2);
                }
                long lastPresentationTimeUs = this.lastPosition;
                OutputBuffer outputBuffer = this.outputBuffer;
                int result = renderState.renderFrame(frameTimeUs, positionUs, elapsedRealtimeUs, lastPresentationTimeUs, false, false, outputBuffer);
                // Results 4 and 5 leave the frame unhandled, so the listener is told only about
                // frames that were released or dropped.
                if (result != 5 && result != 4) {
                    long outputTimeUs = outputBuffer.timeUs;
                    this.frameListener.onFrame(frameTimeUs, outputTimeUs);
                }
                FormatInfo formatInfo = this.renderer;
                RenderHost renderHost = (RenderHost) formatInfo.host;
                switch (result) {
                    case 0:
                    // Results 0 and 1 release the frame: 0 stamps it with the current
                    // System.nanoTime, and 1 uses the time renderState left in outputBuffer.
                    case 1: {
                        this.lastReleaseTime = frameTimeUs;
                        boolean renderNow = result == 0;
                        long frameId = longRingBuffer.pop();
                        VideoSize newSize = (VideoSize) this.videoSizes.get(frameId);
                        // UNKNOWN sizes and repeats of the current size are ignored, so a Format
                        // is posted only on a real change.
                        if (newSize != null && !newSize.equals(VideoSize.UNKNOWN) && !newSize.equals(this.videoSize)) {
                            this.videoSize = newSize;
                            FormatBuilder builder = new FormatBuilder();
                            builder.width = newSize.width;
                            builder.height = newSize.height;
                            builder.sampleMimeType = MimeTypes.normalize("video/raw");
                            formatInfo.format = new Format(builder);
                            renderHost.executor.execute(new FormatTask(27, formatInfo, newSize));
                        }
                        long releaseTimeNs = renderNow ? System.nanoTime() : outputBuffer.nanoTime;
                        // Only the first release after some other state posts RendererTask 0, and
                        // only while the host has a surface.
                        boolean started = renderState.state != 3;
                        renderState.state = 3;
                        renderState.clock.getClass();
                        renderState.lastUpdateUs = Util.msToUs(SystemClock.elapsedRealtime());
                        if (started && renderHost.surface != null) {
                            renderHost.executor.execute(new RendererTask(formatInfo, 0));
                        }
                        Format format = (Format) formatInfo.format;
                        // Without a stored format, the frame sink gets an empty Format.
                        if (format == null) {
                            FormatBuilder builder = new FormatBuilder();
                            format = new Format(builder);
                        }
                        renderHost.frameSink.render(frameId, releaseTimeNs, format, null);
                        PendingFrame pendingFrame = (PendingFrame) renderHost.pendingFrames.remove();
                        pendingFrame.sink.renderOutputBuffer(pendingFrame.frame, pendingFrame.index, releaseTimeNs);
                        continue;
                    }
                    case 2:
                    // Results 2 and 3 drop the frame: its buffer index is released and the sink
                    // counts one dropped output buffer.
                    case 3: {
                        this.lastReleaseTime = frameTimeUs;
                        longRingBuffer.pop();
                        renderHost.executor.execute(new RendererTask(formatInfo, 1));
                        PendingFrame pendingFrame2 = (PendingFrame) renderHost.pendingFrames.remove();
                        VideoSink videoSink = pendingFrame2.sink;
                        videoSink.getClass();
                        Trace.beginSection("dropVideoBuffer");
                        Frame frame = pendingFrame2.frame;
                        frame.release(pendingFrame2.index);
                        Trace.endSection();
                        videoSink.dropOutputBuffers(0, 1);
                        continue;
                    }
                    // Records lastReleaseTime but leaves the frame at the head of the buffer.
                    case 4:
                        this.lastReleaseTime = frameTimeUs;
                        continue;
                    // Result 5 stops the loop with the frame still queued.
                    case 5:
                        return;
                    default:
                        throw new IllegalStateException(String.valueOf(result));
                }
            } else {
                throw new NoSuchElementException();
            }
        }
    }
}
