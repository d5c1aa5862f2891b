/*
 * Zero-argument callback bound to one FriendRequestItem. On invoke it reads the request id and
 * user id and passes them to responder together with a decision string. Kind 0 sends "accept" and
 * any other kind sends "reject".
 */
package app.ui.screens2;

import com.example.spotifyclone.model.FriendRequestItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FriendRequestAction implements Function0 {

    public final int kind;

    public final Function3 responder;

    public final FriendRequestItem request;

    /**
     * kind alone decides the decision string: 0 gives "accept", while 1, -1 or any other value
     * gives "reject".
     */
    public FriendRequestAction(Function3 responder, FriendRequestItem request, int kind) {
        this.kind = kind;
        this.responder = responder;
        this.request = request;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                FriendRequestItem req = request;
                // The getters run on each invoke rather than at construction, so the values sent
                // are whatever the FriendRequestItem holds at that moment.
                Long l = req.getRequestId();
                String s = req.getUserId();
                responder.invoke(l, s, "accept");
                return Unit.INSTANCE;
            }
            default: {
                FriendRequestItem req = request;
                Long l = req.getRequestId();
                String s = req.getUserId();
                responder.invoke(l, s, "reject");
                return Unit.INSTANCE;
            }
        }
    }
}
