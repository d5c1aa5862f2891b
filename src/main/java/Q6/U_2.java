package Q6;

import java.util.ArrayList;
import java.util.Collection;

/** Obfuscated route feature list (the control categories of a media route selector), as handed to
 *  android.media.RouteDiscoveryPreference.Builder. */
public class U_2 extends ArrayList<String> {
    public U_2() {}

    public U_2(Collection<String> features) {
        super(features);
    }
}
