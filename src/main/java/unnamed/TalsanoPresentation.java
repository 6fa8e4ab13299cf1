package unnamed;

import java.util.List;

import kotlinx.coroutines.Job;

/** The surveys being presented, the answers given so far, and the job presenting them. */
public final class TalsanoPresentation {
    public Job job;

    public List surveys = kotlin.collections.CollectionsKt.emptyList();

    public List answers = kotlin.collections.CollectionsKt.emptyList();
}
