package com.example.spotifyclone.network;

import r8.F_2;
import r8.t_2;
import r8.u_2;

import w8.f_2;

/**
 * kind 0 applies smart-sync handling and kind 1 Sonora headers. Any other value applies external
 * headers. The chain must be an f_2.
 */
public final class SonoraInterceptor implements u_2 {
    public final int kind;

    public SonoraInterceptor(int i) {
        this.kind = i;
    }

    @Override
    public final F_2 intercept(t_2 t_2Var) {
        int i = this.kind;
        f_2 f_2Var = (f_2) t_2Var;
        switch (i) {
            case 0:
                return SonoraHttpClient.interceptSmartSync(f_2Var);
            case 1:
                return SonoraHttpClient.interceptSonoraHeaders(f_2Var);
            default:
                return SonoraHttpClient.interceptExternalHeaders(f_2Var);
        }
    }
}
