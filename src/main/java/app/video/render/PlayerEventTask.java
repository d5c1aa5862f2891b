/*
 * Posts one of several player events to the session core's event dispatcher, chosen by kind. Each
 * constructor fixes kind by its parameter list and keeps only the holder: (int, long) gives 3,
 * (long, int) gives 4, (Format, SessionInfo) gives 6, (String, long, long) gives 0, and (Object,
 * int) takes kind from its int. Kinds 1, 2 and 5 are therefore reachable only through the (Object,
 * int) constructor.
 */
package app.video.render;

import analytics.EventCallbackA;
import analytics.EventCallbackB;
import analytics.EventDispatcher;
import analytics.EventTime;

import engine.SessionCore;
import engine.SessionInfo;
import engine.SessionTarget;

import media.Format;

import player.SessionHolder;

import session.IntCallback;

import source.TimelineState;

import utils.Util;

public final class PlayerEventTask implements Runnable {
    public final int kind;
    public final SessionHolder owner;

    /**
     * Sets kind 3, which dispatches event 1018.
     */
    public PlayerEventTask(SessionHolder holder, int i, long j) {
        this.kind = 3;
        this.owner = holder;
    }

    /**
     * Sets kind 4, which dispatches event 1021.
     */
    public PlayerEventTask(SessionHolder holder, long j, int i) {
        this.kind = 4;
        this.owner = holder;
    }

    /**
     * Sets kind 6, which falls to the default case and dispatches event 1017.
     */
    public PlayerEventTask(SessionHolder holder, Format format, SessionInfo sessionInfo) {
        this.kind = 6;
        this.owner = holder;
    }

    /**
     * The int becomes kind directly, so any value works; values outside 0 to 5 run the default
     * case.
     */
    public PlayerEventTask(SessionHolder holder, Object obj, int i) {
        this.kind = i;
        this.owner = holder;
    }

    /**
     * Sets kind 0, which dispatches event 1016.
     */
    public PlayerEventTask(SessionHolder holder, String str, long j, long j2) {
        this.kind = 0;
        this.owner = holder;
    }

    @Override
    public final void run() {
        String str;
        int i = this.kind;
        SessionHolder holder = this.owner;
        switch (i) {
            // Kinds 0, 1, 2 and 5 stamp their event with a new event time, while kinds 3 and 4 use
            // the event time for the current player's timeline.
            case 0: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime time = dispatcher.newEventTime();
                dispatcher.dispatch(time, 1016, new EventCallbackA(17));
                return;
            }
            case 1: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime time = dispatcher.newEventTime();
                // Kind 1 is the only one that sends an IntCallback instead of an EventCallbackA or
                // EventCallbackB.
                dispatcher.dispatch(time, 1030, new IntCallback(29));
                return;
            }
            case 2: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime time = dispatcher.newEventTime();
                dispatcher.dispatch(time, 1019, new EventCallbackA(5));
                return;
            }
            case 3: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime loadedTime = dispatcher.eventTimeFor((TimelineState) dispatcher.playerHolder.player);
                dispatcher.dispatch(loadedTime, 1018, new EventCallbackA(26));
                return;
            }
            case 4: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime time = dispatcher.eventTimeFor((TimelineState) dispatcher.playerHolder.player);
                dispatcher.dispatch(time, 1021, new EventCallbackA(28));
                return;
            }
            case 5: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                core.getClass();
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime time = dispatcher.newEventTime();
                dispatcher.dispatch(time, 1015, new EventCallbackB(11));
                return;
            }
            // Kind 6 from the Format constructor, and any kind above 6 or below 0, ends here with
            // event 1017.
            default: {
                holder.getClass();
                str = Util.TAG;
                SessionCore core = ((SessionTarget) holder.target).core;
                core.getClass();
                EventDispatcher dispatcher = core.eventDispatcher;
                EventTime time = dispatcher.newEventTime();
                dispatcher.dispatch(time, 1017, new EventCallbackB(6));
                return;
            }
        }
    }
}
