package unnamed;

import kotlinx.coroutines.Job;

/** The survey SDK's waiting and running jobs; either may be absent. */
public final class TalsanoJobs {
    public Job pendingJob;

    public Job activeJob;
}
