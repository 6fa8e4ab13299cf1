/*
 * Immutable record of a previous view interaction, with value equality: its gesture type, the
 * event's creation time in nanoseconds, and an optional creation timestamp of the current view.
 */
package unnamed;

public final class PreviousViewInteractionContext {
   public final long eventCreatedAtNanos;
   public final GestureType2 actionType;
   public final Long currentViewCreationTimestamp;

   public PreviousViewInteractionContext(GestureType2 actionType, long eventCreatedAtNanos, Long currentViewCreationTimestamp) {
      super();
      // getClass() throws NullPointerException for a null type, so actionType is never null
      // afterwards, which hashCode relies on.
      actionType.getClass();
      this.actionType = actionType;
      this.eventCreatedAtNanos = eventCreatedAtNanos;
      this.currentViewCreationTimestamp = currentViewCreationTimestamp;
   }

   public boolean equals(Object other) {
      // currentViewCreationTimestamp may be null here and in hashCode.
      // actionType is compared by identity.
      return this == other || other instanceof PreviousViewInteractionContext && this.actionType == ((PreviousViewInteractionContext)other).actionType && this.eventCreatedAtNanos == ((PreviousViewInteractionContext)other).eventCreatedAtNanos && java.util.Objects.equals(this.currentViewCreationTimestamp, ((PreviousViewInteractionContext)other).currentViewCreationTimestamp);
   }

   public int hashCode() {
      // Combines the type's hash times 31 with the nanosecond time through EnumNames.combine, then
      // adds the timestamp's hash, which is 0 when the timestamp is null.
      return java.util.Objects.hashCode(this.currentViewCreationTimestamp) + EnumNames.combine(this.actionType.hashCode() * 31, 31, this.eventCreatedAtNanos);
   }

   public String toString() {
      return "PreviousViewLastInteractionContext(actionType=" + this.actionType + ", eventCreatedAtNanos=" + this.eventCreatedAtNanos + ", currentViewCreationTimestamp=" + this.currentViewCreationTimestamp + ")";
   }
}
