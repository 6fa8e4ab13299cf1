package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * Work request whose id, spec and tags all go unchanged to ChainedWorkRequest.
 */
public final class UuidDescriptor extends ChainedWorkRequest {

    public UuidDescriptor(UUID uuid, WorkSpec workSpec, Set tags) {
        super(uuid, workSpec, tags);
    }
}
