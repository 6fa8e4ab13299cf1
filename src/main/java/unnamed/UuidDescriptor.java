/*
 * Concrete WorkRequest that passes its id, WorkSpec and tag set straight to WorkManager's
 * WorkRequest constructor and adds no behavior.
 */
package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class UuidDescriptor extends WorkRequest {

    public UuidDescriptor(UUID uuid, WorkSpec workSpec, Set tags) {
        super(uuid, workSpec, tags);
    }
}
