/*
 * Text callbacks in two shapes chosen by constructor. The first constructor takes three Function1
 * payloads and a variant 0 to 2, and invoke sends text to firstPayload if set, else to
 * middlePayload and then secondPayload. The second constructor fixes variant 3, which clears a
 * MutableState and then reports an item's queue id and the text to a Function3.
 */
package app.ui.screens2;

import com.example.spotifyclone.party.PartyQueueItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PartyQueueAction implements Function0 {

    public final int variant;
    public final Function firstPayload;
    public final String text;
    public final Object middlePayload;
    public final Object secondPayload;

    public PartyQueueAction(Function1 firstPayload, String text, Function1 middlePayload, Function1 secondPayload, int variant) {
        this.variant = variant;
        this.firstPayload = firstPayload;
        this.text = text;
        this.middlePayload = middlePayload;
        this.secondPayload = secondPayload;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 1:
            case 2: {
                String value = this.text;
                Function1 primary = (Function1) this.firstPayload;
                // firstPayload wins when set; when it is null, middlePayload must be non-null
                // because it is invoked without a check, while secondPayload is optional.
                if (primary != null) {
                    primary.invoke(value);
                } else {
                    ((Function1) this.middlePayload).invoke(value);
                    Function1 secondary = (Function1) this.secondPayload;
                    if (secondary != null) {
                        secondary.invoke(value);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ((androidx.compose.runtime.MutableState) this.secondPayload).setValue(Boolean.FALSE);
                String queueItemId = ((PartyQueueItem) this.middlePayload).getQueueItemId();
                ((Function3) this.firstPayload).invoke(queueItemId, this.text, Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Only this constructor stores a Function3, a PartyQueueItem and a MutableState, the types the
     * default branch casts its payloads to.
     */
    public PartyQueueAction(Function3 firstPayload, PartyQueueItem item, String text, androidx.compose.runtime.MutableState secondPayload) {
        this.variant = 3;
        this.firstPayload = firstPayload;
        this.middlePayload = item;
        this.text = text;
        this.secondPayload = secondPayload;
    }
}
