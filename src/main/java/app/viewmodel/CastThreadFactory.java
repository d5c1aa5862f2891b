/*
 * Thread factory whose thread name and daemon setting depend on the kind chosen at construction.
 */
package app.viewmodel;

import com.example.spotifyclone.SonoraApp;
import com.yinnho.upnpcast.internal.discovery.SsdpDeviceDiscovery;

import java.util.concurrent.ThreadFactory;

public final class CastThreadFactory implements ThreadFactory {
    public final int kind;

    public CastThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runner) {
        // Kind 1 gives a non-daemon thread. Kinds 0 and 2 give named daemon threads. Any other
        // kind is handed to SsdpDeviceDiscovery.c.
        switch (kind) {
            case 1:
                return new Thread(runner, "ExoPlayer:AudioTrackReleaseThread");
            case 2:
                SonoraApp app = SonoraApp.instance;
                Thread thread = new Thread(runner, "sonora-cast-init");
                // A daemon thread does not keep the JVM running by itself.
                thread.setDaemon(true);
                return thread;
            default:
                return SsdpDeviceDiscovery.c(runner);
            case 0:
                Thread t = new Thread(runner, "sonora-vm-cast-init");
                t.setDaemon(true);
                return t;
        }
    }
}
