/*
 * Click action for a browse section tile. It either reports the section's category name or, when
 * no category callback is present, starts a search query and optionally applies a filter. The
 * variant picks one of eight sections, and any value not matched by a case falls to the last one.
 * Every case has the same shape, so onQuery must be non-null whenever onCategory is null.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SectionLabelAction implements Function0<Unit> {

    public final int variant;

    /**
     * Nullable; when it is set, it alone receives the section name, and onQuery and onFilter are
     * not called.
     */
    public final Function1 onCategory;

    /**
     * Called only when onCategory is null, and it must be non-null then or the call throws
     * NullPointerException.
     */
    public final Function1 onQuery;

    /**
     * Optional; skipped when null, so a search can run without a filter.
     */
    public final Function1 onFilter;

    public SectionLabelAction(Function1 onCategory, Function1 onQuery, Function1 onFilter, int variant) {
        this.variant = variant;
        this.onCategory = onCategory;
        this.onQuery = onQuery;
        this.onFilter = onFilter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Example: variant 1 with onCategory null calls onQuery with "Mood e attività" and then
        // onFilter with "Mood"; with onCategory set, it calls only onCategory with "Mood e
        // attività".
        switch (this.variant) {
            case 0: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Tutti i Generi");
                } else {
                    this.onQuery.invoke("Tutti i Generi");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Generi");
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Mood e attività");
                } else {
                    this.onQuery.invoke("Mood e attività");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Mood");
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Decenni musicali");
                } else {
                    this.onQuery.invoke("Decenni musicali");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Decenni");
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Nuove Uscite");
                } else {
                    // From this case on, the query string sent to onQuery differs from the
                    // category name, so the two paths report different text for the same section.
                    this.onQuery.invoke("Nuove Uscite 2026");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Nuove Uscite");
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Top Hits");
                } else {
                    this.onQuery.invoke("Top Hits 2026");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Top Hits");
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Hi-Res Masters");
                } else {
                    // Here the category, query and filter are three different strings; the filter
                    // is "Audiophile".
                    this.onQuery.invoke("Hi-Res Lossless Masters");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Audiophile");
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Party Dance");
                } else {
                    this.onQuery.invoke("Party Dance Mix");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Party Mix");
                    }
                }
                return Unit.INSTANCE;
            }
            // Any variant other than 0 to 6, including negative values, lands here.
            default: {
                Function1 category = this.onCategory;
                if (category != null) {
                    category.invoke("Daily Mix");
                } else {
                    this.onQuery.invoke("Daily Mix Sonora");
                    Function1 filter = this.onFilter;
                    if (filter != null) {
                        filter.invoke("Daily Mix");
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
