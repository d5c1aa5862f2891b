/*
 * Reports a surface-related event: it dispatches event 26 with a fresh event time and a
 * SessionEvent holding the payload and timestamp. When the payload is the very object the core
 * holds as its active surface, it also sends event 26 to the core's listener set with an
 * IntCallback(25).
 */
package app.video.render;

import analytics.EventDispatcher;
import analytics.EventTime;

import engine.SessionCore;
import engine.SessionEvent;
import engine.SessionTarget;

import player.SessionHolder;

import session.IntCallback;

import utils.Util;

public final class EventDispatchTask implements Runnable {
    public final SessionHolder owner;
    public final Object payload;
    public final long timestamp;

    public EventDispatchTask(SessionHolder holder, Object payload, long timestamp) {
        this.owner = holder;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SessionHolder holder = this.owner;
        holder.getClass();
        String tag = Util.TAG;
        SessionCore core = ((SessionTarget) holder.target).core;
        EventDispatcher dispatcher = core.eventDispatcher;
        EventTime time = dispatcher.newEventTime();
        Object surfaceObj = payload;
        dispatcher.dispatch(time, 26, new SessionEvent(time, surfaceObj, timestamp));
        // The check is by reference, so an equal but distinct object does not trigger the listener
        // event.
        if (core.activeSurface == surfaceObj) {
            IntCallback callback = new IntCallback(25);
            core.listeners.sendEvent(26, callback);
        }
    }
}
