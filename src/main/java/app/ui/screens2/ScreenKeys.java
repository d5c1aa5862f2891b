/*
 * Holds composable lambdas as static fields, each made by composableLambdaInstance from a fixed
 * integer key, false for tracking, and a lambda taken from ContentLambdas, ContentLambdas2 or
 * ScreenContentLambda. Reading those fields while this class initializes triggers initialization
 * of the classes that own them, so each wrapper is built once and shared by all callers. Two
 * fields hold ContentLambdas2 lambdas directly, without a wrapper.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/*
 * Composable lambda singletons with stable keys used by the composer.
 */
public abstract class ScreenKeys {

    /**
     * Each integer is handed to the composer as that lambda's key, and every key in this class
     * differs from the others.
     */
    @NotNull public static final ComposableLambda themeKey = ComposableLambdaKt.composableLambdaInstance(1450986195,
            false, ContentLambdas.backNavButtonSmall);

    @NotNull public static final ComposableLambda lyricsKey = ComposableLambdaKt.composableLambdaInstance(-529492469,
            false, ContentLambdas.searchFriendsHint);

    @NotNull public static final ComposableLambda queueKey = ComposableLambdaKt.composableLambdaInstance(-218101398,
            false, ContentLambdas.searchFriendsButton);

    @NotNull public static final ComposableLambda playerKey = ComposableLambdaKt.composableLambdaInstance(-537763887,
            false, ContentLambdas.deleteLabel);

    /**
     * Wraps the same ContentLambdas2.spacer8 object that incomingDivider exposes directly, so both
     * fields change together if that lambda does.
     */
    @NotNull public static final ComposableLambda albumKey = ComposableLambdaKt.composableLambdaInstance(-1110920163,
            false, ContentLambdas2.spacer8);

    @NotNull public static final ComposableLambda artistKey = ComposableLambdaKt.composableLambdaInstance(-2022858211,
            false, ContentLambdas2.noFriendsMessage);

    /**
     * SocialListContent's names for the two above: the spacer after the incoming requests, the
     * empty friends list. They are the ContentLambdas2 lambdas themselves: those are already
     * composable lambda instances, and one wrapped in another fails the runtime's arity check
     * (a ComposableLambdaImpl counts as a Function2, so invoking the wrapper as an item throws).
     */
    @NotNull public static final kotlin.jvm.functions.Function3 incomingDivider = ContentLambdas2.spacer8;

    /**
     * Refers to the object that artistKey wraps; because it is typed as Function3, it is called
     * with three arguments.
     */
    @NotNull public static final kotlin.jvm.functions.Function3 emptyFriends = ContentLambdas2.noFriendsMessage;

    /**
     * trackKey and searchKey are the only keys in this class that wrap ScreenContentLambda
     * members.
     */
    @NotNull public static final ComposableLambda trackKey = ComposableLambdaKt.composableLambdaInstance(1218660906,
            false, ScreenContentLambda.friendsHeader);

    @NotNull public static final ComposableLambda searchKey = ComposableLambdaKt.composableLambdaInstance(-1718659437,
            false, ScreenContentLambda.pendingStatusLabel);

    @NotNull public static final ComposableLambda libraryKey = ComposableLambdaKt.composableLambdaInstance(288543623,
            false, ContentLambdas2.acceptButtonAlt);

    @NotNull public static final ComposableLambda profileKey = ComposableLambdaKt.composableLambdaInstance(-2114423416,
            false, ContentLambdas2.addFriendButton);

    @NotNull public static final ComposableLambda settingsKey = ComposableLambdaKt.composableLambdaInstance(-1806972726,
            false, ContentLambdas2.acceptButton);

    @NotNull public static final ComposableLambda offlineKey = ComposableLambdaKt.composableLambdaInstance(-1433503245,
            false, ContentLambdas2.rejectButton);

    /**
     * The last four keys wrap ContentLambdas members, like the first four; the fields in between
     * come from ContentLambdas2 or ScreenContentLambda.
     */
    @NotNull public static final ComposableLambda volumeKey = ComposableLambdaKt.composableLambdaInstance(-1685197846,
            false, ContentLambdas.otherLabel);

    @NotNull public static final ComposableLambda shuffleKey = ComposableLambdaKt.composableLambdaInstance(664161250,
            false, ContentLambdas.viewProfileLabel);

    @NotNull public static final ComposableLambda repeatKey = ComposableLambdaKt.composableLambdaInstance(470879563,
            false, ContentLambdas.removeFriendLabel);

    @NotNull public static final ComposableLambda sleepKey = ComposableLambdaKt.composableLambdaInstance(2144721641,
            false, ContentLambdas.proLabel);
}
