/*
 * Zero-argument supplier bound to one UserWebSocketClient. Kind 0 returns newWifiClient for it and
 * any other kind returns newCellularClient, so each invoke asks the factory again.
 */
package com.example.spotifyclone.network;

public final class UserSocketSupplier implements X7.a_2 {
    public final int kind;
    public final UserWebSocketClient client;

    public UserSocketSupplier(UserWebSocketClient userWebSocketClient, int i) {
        this.kind = i;
        this.client = userWebSocketClient;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserWebSocketClient.newWifiClient(this.client);
            default:
                return UserWebSocketClient.newCellularClient(this.client);
        }
    }
}
