/*
 * Singleton encoder that writes a rollout assignment as two named fields, rolloutId and then
 * variantId, to the writer it is given.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements RecordEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldTag rolloutIdDescriptor = FieldTag.create("rolloutId");
    public static final FieldTag variantIdDescriptor = FieldTag.create("variantId");

    @Override
    public final void encode(Object rolloutAssignment, Object dataOutputCopy) throws IOException {
        // Both arguments arrive untyped and are cast; the entry must in fact be a
        // RolloutAssignmentImpl, or a ClassCastException is thrown before either field is written.
        RolloutEntry rolloutAssignment2 = (RolloutEntry) rolloutAssignment;
        DataWriter dataOutputCopy2 = (DataWriter) dataOutputCopy;
        dataOutputCopy2.add(rolloutIdDescriptor, ((RolloutAssignmentImpl) rolloutAssignment2).rolloutId);
        dataOutputCopy2.add(variantIdDescriptor, ((RolloutAssignmentImpl) rolloutAssignment2).variantId);
    }
}
