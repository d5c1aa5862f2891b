/*
 * Draws the offline and cache settings body. It starts with a block whose content is a
 * PlaylistImportScreenContent, followed by divider-separated rows for auto cache, download
 * bitrate, favourite auto-download, Wi-Fi only, mobile data and a final cache action. The
 * favourites, Wi-Fi and mobile data toggles show the values and callbacks passed into the
 * constructor. The auto cache row reads autoCacheState on each run. Click handlers are kept in the
 * composer's remembered slots, so the same instance returns across recompositions until the
 * objects they capture change. The Wi-Fi and mobile data icons are built from path data on first
 * use and cached in static fields.
 */
package app.ui.screens2;

import android.content.Context;

public final class OfflineCacheSettingsContent implements X7.e_2 {
    public final app.viewmodel.MainViewModel viewModel;
    public final Context context;
    public final String bitrate;
    public final boolean autoDownloadFavorites;
    public final kotlin.jvm.functions.Function1 onAutoDownloadFavoritesChange;
    public final boolean wifiOnly;
    public final kotlin.jvm.functions.Function1 onWifiOnlyChange;
    public final boolean mobileDataAllowed;
    public final kotlin.jvm.functions.Function1 onMobileDataChange;
    public final kotlin.jvm.functions.Function0 onCacheAction;
    public final androidx.compose.runtime.MutableState cacheSizeState;
    public final b1.a_2 feedback;
    public final androidx.compose.runtime.MutableState clearDialogState;
    public final androidx.compose.runtime.MutableState autoCacheState;
    public final androidx.compose.runtime.MutableState qualityDialogState;

    public OfflineCacheSettingsContent(app.viewmodel.MainViewModel viewModel, Context context, String bitrate, boolean autoDownloadFavorites, kotlin.jvm.functions.Function1 onAutoDownloadFavoritesChange, boolean wifiOnly, kotlin.jvm.functions.Function1 onWifiOnlyChange, boolean mobileDataAllowed, kotlin.jvm.functions.Function1 onMobileDataChange, kotlin.jvm.functions.Function0 onCacheAction, androidx.compose.runtime.MutableState cacheSizeState, b1.a_2 feedback, androidx.compose.runtime.MutableState clearDialogState, androidx.compose.runtime.MutableState autoCacheState, androidx.compose.runtime.MutableState qualityDialogState) {
        this.viewModel = viewModel;
        this.context = context;
        this.bitrate = bitrate;
        this.autoDownloadFavorites = autoDownloadFavorites;
        this.onAutoDownloadFavoritesChange = onAutoDownloadFavoritesChange;
        this.wifiOnly = wifiOnly;
        this.onWifiOnlyChange = onWifiOnlyChange;
        this.mobileDataAllowed = mobileDataAllowed;
        this.onMobileDataChange = onMobileDataChange;
        this.onCacheAction = onCacheAction;
        this.cacheSizeState = cacheSizeState;
        this.feedback = feedback;
        this.clearDialogState = clearDialogState;
        this.autoCacheState = autoCacheState;
        this.qualityDialogState = qualityDialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The low two bits of the int argument decide whether the group may be skipped. For
        // example, flags 6 give 6 & 3 = 2, and the group is skipped while the composer allows
        // skipping, keeping the earlier output. Flags 7 give 3, so everything below is emitted
        // again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 1.0f), 0.0f, 0.0f, 0.0f, 8, 7);
            androidx.compose.foundation.shape.RoundedCornerShape cardShape = l0.e_2.a(12);
            long cardColor = T0.r_2.c(0.04f, T0.r_2.f);
            androidx.compose.runtime.MutableState mutableState = this.clearDialogState;
            // The block content is a PlaylistImportScreenContent of kind 4. It captures the cache
            // size state, feedback, view model, context and the clear dialog state, and I0.g_2.d
            // wraps it with a fixed key and the composer.
            v0.m2_2.a(cardModifier, cardShape, cardColor, 0L, 0.0f, 0.0f, null, I0.g_2.d(-580706266, new app.importer.PlaylistImportScreenContent(this.cacheSizeState, this.feedback, this.viewModel, this.context, mutableState, 4), composer), composer, 12583302, 120);
            androidx.compose.ui.graphics.vector.ImageVector autoCacheIcon = F.j_2.q();
            // Read during composition, so a change to autoCacheState is shown the next time this
            // content recomposes.
            boolean autoCacheEnabled = ((Boolean) this.autoCacheState.getValue()).booleanValue();
            app.viewmodel.MainViewModel mainViewModel = this.viewModel;
            Context context = this.context;
            composer.startReplaceGroup(-379591974);
            // Uses | instead of ||, so both changedInstance calls run every time; each call
            // records its argument in the composer, and short-circuiting would skip recording the
            // context.
            boolean changed = composer.changedInstance(mainViewModel) | composer.changedInstance(context);
            Object cachedToggle = composer.rememberedValue();
            // A new ImportActions of kind 3 is built on the first run, when the remembered value
            // equals A0.l.a. It is also rebuilt when the view model or context instance has
            // changed. Otherwise the remembered handler is reused.
            if (changed || cachedToggle == A0.l.a) {
                cachedToggle = new app.home.ImportActions(this.viewModel, this.context, 3);
                composer.updateRememberedValue(cachedToggle);
            }
            kotlin.jvm.functions.Function1 onAutoCacheChange = (kotlin.jvm.functions.Function1) cachedToggle;
            composer.endReplaceGroup();
            // Title and description here are fixed strings. The Wi-Fi, mobile data and action rows
            // below fetch theirs through B.e_2.J with resource ids on each run.
            app.ui.screens.ScreensKt.toggleRow(autoCacheIcon, "Smart Cache Automatica", "Memorizza automaticamente i brani ascoltati per ascolto offline", autoCacheEnabled, onAutoCacheChange, composer, 432);
            app.ui.screens.ScreensKt.divider(0, composer);
            androidx.compose.ui.graphics.vector.ImageVector qualityIcon = a.a_2.x();
            // Subtitle is the bitrate with a prefix, e.g. a bitrate of "320 kbps" gives "Bitrate:
            // 320 kbps".
            StringBuilder sb = new StringBuilder("Bitrate: ");
            String str = this.bitrate;
            sb.append(str);
            String string = sb.toString();
            androidx.compose.runtime.MutableState mutableState2 = this.qualityDialogState;
            composer.startReplaceGroup(-379578250);
            Object cachedQualityAction = composer.rememberedValue();
            // There is no change check here. The ToggleStateAction of kind 29 is created on the
            // first run and then kept, holding the qualityDialogState instance that existed at
            // that time.
            if (cachedQualityAction == A0.l.a) {
                cachedQualityAction = new ToggleStateAction(mutableState2, 29);
                composer.updateRememberedValue(cachedQualityAction);
            }
            composer.endReplaceGroup();
            app.ui.screens.ScreensKt.actionCard(qualityIcon, "Qualità Download Audio", string, (kotlin.jvm.functions.Function0) cachedQualityAction, composer, 3120);
            app.ui.screens.ScreensKt.divider(0, composer);
            // The favourites row passes autoDownloadFavorites and its callback straight through,
            // with no remembered wrapper.
            app.ui.screens.ScreensKt.toggleRow(F.j_2.q(), "Auto-Download dei Preferiti", "Scarica automaticamente i brani con Mi Piace ❤\ufe0f", this.autoDownloadFavorites, this.onAutoDownloadFavoritesChange, composer, 432);
            app.ui.screens.ScreensKt.divider(0, composer);
            // The vector icons are built once and kept in their static caches.
            androidx.compose.ui.graphics.vector.ImageVector wifiIcon = s0.e_2.a_3;
            if (wifiIcon == null) {
                // The icon is named Filled.Wifi, with a 24 by 24 size and viewport. The path data
                // added below is filled with the colour held by solidColor.
                Z0.e_2 builder = new Z0.e_2("Filled.Wifi", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = Z0.H_2.a;
                T0.O_2 solidColor = new T0.O_2(T0.r_2.b);
                A4.p_2 path = new A4.p_2(4);
                path.v(1.0f, 9.0f);
                path.u(2.0f, 2.0f);
                path.o(4.97f, -4.97f, 13.03f, -4.97f, 18.0f, 0.0f);
                path.u(2.0f, -2.0f);
                path.n(16.93f, 2.93f, 7.08f, 2.93f, 1.0f, 9.0f);
                path.l();
                path.v(9.0f, 17.0f);
                path.u(3.0f, 3.0f);
                path.u(3.0f, -3.0f);
                path.o(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f);
                path.l();
                path.v(5.0f, 13.0f);
                path.u(2.0f, 2.0f);
                path.o(2.76f, -2.76f, 7.24f, -2.76f, 10.0f, 0.0f);
                path.u(2.0f, -2.0f);
                path.n(15.14f, 9.14f, 8.87f, 9.14f, 5.0f, 13.0f);
                path.l();
                Z0.e_2.a(builder, path.b, 0, solidColor);
                wifiIcon = builder.b();
                s0.e_2.a_3 = wifiIcon;
            }
            app.ui.screens.ScreensKt.toggleRow(wifiIcon, B.e_2.J(2131821006, composer), B.e_2.J(2131821005, composer), this.wifiOnly, this.onWifiOnlyChange, composer, 0);
            app.ui.screens.ScreensKt.divider(0, composer);
            androidx.compose.ui.graphics.vector.ImageVector dataIcon = d1.c_2.c;
            if (dataIcon == null) {
                // Same build-once pattern as the Wi-Fi icon, named Filled.DataUsage and cached in
                // d1.c_2.c.
                Z0.e_2 builder2 = new Z0.e_2("Filled.DataUsage", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType2 = Z0.H_2.a;
                T0.O_2 solidColor2 = new T0.O_2(T0.r_2.b);
                A4.p_2 path2 = new A4.p_2(4);
                path2.v(13.0f, 2.05f);
                path2.C(3.03f);
                path2.o(3.39f, 0.49f, 6.0f, 3.39f, 6.0f, 6.92f);
                path2.o(0.0f, 0.9f, -0.18f, 1.75f, -0.48f, 2.54f);
                path2.u(2.6f, 1.53f);
                path2.o(0.56f, -1.24f, 0.88f, -2.62f, 0.88f, -4.07f);
                path2.o(0.0f, -5.18f, -3.95f, -9.45f, -9.0f, -9.95f);
                path2.l();
                path2.v(12.0f, 19.0f);
                path2.o(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f);
                path2.o(0.0f, -3.53f, 2.61f, -6.43f, 6.0f, -6.92f);
                path2.B(2.05f);
                path2.o(-5.06f, 0.5f, -9.0f, 4.76f, -9.0f, 9.95f);
                path2.o(0.0f, 5.52f, 4.47f, 10.0f, 9.99f, 10.0f);
                path2.o(3.31f, 0.0f, 6.24f, -1.61f, 8.06f, -4.09f);
                path2.u(-2.6f, -1.53f);
                path2.n(16.17f, 17.98f, 14.21f, 19.0f, 12.0f, 19.0f);
                path2.l();
                Z0.e_2.a(builder2, path2.b, 0, solidColor2);
                dataIcon = builder2.b();
                d1.c_2.c = dataIcon;
            }
            app.ui.screens.ScreensKt.toggleRow(dataIcon, B.e_2.J(2131820983, composer), B.e_2.J(2131820982, composer), this.mobileDataAllowed, this.onMobileDataChange, composer, 0);
            app.ui.screens.ScreensKt.divider(0, composer);
            androidx.compose.ui.graphics.vector.ImageVector actionIcon = B.e_2.s();
            String actionTitle = B.e_2.J(2131820977, composer);
            String actionDescription = B.e_2.J(2131820976, composer);
            kotlin.jvm.functions.Function0 function0 = this.onCacheAction;
            Context context2 = this.context;
            composer.startReplaceGroup(-379522412);
            // changed compares the callback by equality, while changedInstance compares the
            // context by identity. The | keeps both calls recorded, as above.
            boolean actionChanged = composer.changed(function0) | composer.changedInstance(context2);
            Object cachedAction = composer.rememberedValue();
            if (actionChanged || cachedAction == A0.l.a) {
                // MultiActionThunk of kind 20 captures onCacheAction and the context. It is
                // rebuilt whenever either one changes, so the action row always gets a handler
                // holding the current pair.
                cachedAction = new app.viewmodel.MultiActionThunk(20, function0, context2);
                composer.updateRememberedValue(cachedAction);
            }
            composer.endReplaceGroup();
            app.ui.screens.ScreensKt.actionCard(actionIcon, actionTitle, actionDescription, (kotlin.jvm.functions.Function0) cachedAction, composer, 0);
        }
        return J7.q_2.a;
    }
}
