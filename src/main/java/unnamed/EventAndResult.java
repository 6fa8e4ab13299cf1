/*
 * Value pair of an event name and its ResultValue, equal and hashed by both fields together.
 */
package unnamed;

public final class EventAndResult {
    public final String event;
    public final ResultValue result;

    public EventAndResult(String event, ResultValue result) {
        this.event = event;
        this.result = result;
    }

    @Override
    public final String toString() {
        return "EventAndResult(event=" + this.event + ", result=" + this.result + ")";
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, so event hash 2 and result hash 5 give 67; both
        // fields are dereferenced, so a null field throws here and can throw in equals.
        return (this.event.hashCode() * 31) + this.result.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventAndResult)) {
            return false;
        }
        EventAndResult eventAndResult = (EventAndResult) obj;
        return this.event.equals(eventAndResult.event) && this.result.equals(eventAndResult.result);
    }
}
