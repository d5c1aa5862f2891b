/*
 * Single-argument callback bound to a PartyCoordinator. Kind 0 casts the input to String and
 * passes it to onPartyConnectionLost. Any other kind unboxes a Long for onNtpPingRequested.
 */
package com.example.spotifyclone.party;

public final class PartyCoordinatorFunction implements X7.c_2 {
    public final PartyCoordinator coordinator;
    public final int kind;

    public PartyCoordinatorFunction(PartyCoordinator partyCoordinator, int i) {
        this.kind = i;
        this.coordinator = partyCoordinator;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        PartyCoordinator partyCoordinator = this.coordinator;
        switch (i) {
            case 0:
                return PartyCoordinator.onPartyConnectionLost(partyCoordinator, (String) obj);
            default:
                // Unboxing a null input throws NullPointerException.
                return PartyCoordinator.onNtpPingRequested(partyCoordinator, ((Long) obj).longValue());
        }
    }
}
