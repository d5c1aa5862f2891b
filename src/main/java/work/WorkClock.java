package work;

/** The work scheduler's clock (androidx.work.Clock) as the job-info converter copy names it. */
public interface WorkClock extends androidx.work.Clock {
}
