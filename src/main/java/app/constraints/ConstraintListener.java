package app.constraints;

import app.util.FeaturedTrackCard;

public interface ConstraintListener {
    /**
     * Receives the card and its new state, such as an UnmetConstraint.
     */
    void onConstraintChanged(FeaturedTrackCard featuredTrackCard, ConstraintState state);
}
