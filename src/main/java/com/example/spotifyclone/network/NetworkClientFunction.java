/*
 * Wraps a Kotlin function as a java.util.function.Function, with kind choosing how apply uses it.
 */
package com.example.spotifyclone.network;

import app.dispatch2.ActionDispatcher;

import java.util.function.Function;

import javax.crypto.SecretKey;

public final class NetworkClientFunction implements Function {
    public final int kind;
    public final kotlin.jvm.functions.Function1 source;

    public NetworkClientFunction(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.source = function1;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Kinds 0 and 1 pass source and the input to NetworkClient's sync or import mapper. Any
        // other kind casts source to ActionDispatcher, invokes it and casts the result to
        // SecretKey. A source of another type therefore fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return NetworkClient.applySyncApiMapper((kotlin.jvm.functions.Function1) this.source, obj);
            case 1:
                return NetworkClient.applyImportApiMapper((kotlin.jvm.functions.Function1) this.source, obj);
            default:
                return (SecretKey) ((ActionDispatcher) this.source).invoke(obj);
        }
    }
}
