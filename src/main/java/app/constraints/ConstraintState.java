package app.constraints;

/**
 * Whether a work item's constraints hold (WorkManager's constraints state): the met state or an
 * UnmetConstraint with its reason.
 */
public abstract class ConstraintState {
}
