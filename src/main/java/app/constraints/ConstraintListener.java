/*
 * Callback that receives a work spec together with its new constraint state.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    void onConstraintChanged(WorkSpec featuredTrackCard, ConstraintState state);
}
