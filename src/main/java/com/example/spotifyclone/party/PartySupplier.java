/*
 * Zero-argument supplier bound to one PartyClient. Kind 0 calls buildWifiWsClient and any other
 * kind calls buildCellularWsClient, each time invoke runs.
 */
package com.example.spotifyclone.party;

public final class PartySupplier implements X7.a_2 {
    public final int kind;
    public final PartyClient partyClient;

    public PartySupplier(PartyClient partyClient, int i) {
        this.kind = i;
        this.partyClient = partyClient;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PartyClient.buildWifiWsClient(this.partyClient);
            default:
                return PartyClient.buildCellularWsClient(this.partyClient);
        }
    }
}
