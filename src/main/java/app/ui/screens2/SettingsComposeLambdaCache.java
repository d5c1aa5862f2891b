/*
 * Holds eleven settings composable lambdas from ContentLambdas and ContentLambdas2 in static final
 * I0.f_2 fields. Each has its own fixed integer key and false as its third argument. The fields
 * are created once when the class is first used and shared by every reader. The numeric suffixes
 * do not follow declaration order: lambda10 and lambda11 come straight after lambda1.
 */
package app.ui.screens2;

public abstract class SettingsComposeLambdaCache {
    public static final I0.f_2 lambda1 = new I0.f_2(-1667948169, ContentLambdas2.connectAccountButton, false);
    public static final I0.f_2 lambda10 = new I0.f_2(1213611772, ContentLambdas.ConnectDeviceDialog, false);
    public static final I0.f_2 lambda11 = new I0.f_2(638511479, ContentLambdas2.sectionLabel, false);
    public static final I0.f_2 lambda2 = new I0.f_2(1353016646, ContentLambdas2.startFromZeroButton, false);
    public static final I0.f_2 lambda3 = new I0.f_2(-632631157, ContentLambdas.ConnectMusicPrompt, false);
    public static final I0.f_2 lambda4 = new I0.f_2(1915318348, ContentLambdas.CloudSyncPrompt, false);
    public static final I0.f_2 lambda5 = new I0.f_2(-339439341, ContentLambdas.ProviderIcon, false);
    public static final I0.f_2 lambda6 = new I0.f_2(161586943, ContentLambdas.EmailRequiredLabel, false);
    public static final I0.f_2 lambda7 = new I0.f_2(387835648, ContentLambdas.EmailExampleHint, false);
    public static final I0.f_2 lambda8 = new I0.f_2(614084353, ContentLambdas.EmailIconSlot, false);
    public static final I0.f_2 lambda9 = new I0.f_2(-659819398, ContentLambdas.PasswordLabel, false);
}
