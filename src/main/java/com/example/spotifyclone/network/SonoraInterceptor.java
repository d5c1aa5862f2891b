package com.example.spotifyclone.network;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * kind 0 applies smart-sync handling and kind 1 Sonora headers. Any other value applies external
 * headers. The chain must be a RealInterceptorChain.
 */
public final class SonoraInterceptor implements Interceptor {
    public final int kind;

    public SonoraInterceptor(int i) {
        this.kind = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain t_2Var) {
        int i = this.kind;
        RealInterceptorChain f_2Var = (RealInterceptorChain) t_2Var;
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
