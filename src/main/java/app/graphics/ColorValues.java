package app.graphics;

/** Raw colours the party tabs name: a selected tab's label is white, as AuthFormContent's tab labels draw it. */
public final class ColorValues {
    private ColorValues() {
    }

    public static final long selectedTab = T0.r_2.f;
}
