/*
 * Immutable value describing one log entry: a parameter map, an id, a timed flag and a specific
 * time. equals, hashCode and toString each use all four fields.
 */
package unnamed;

import java.util.HashMap;

public final class LogEntry {
    public final String id;
    public final HashMap parameters;
    public final long specificTime;
    public final boolean timed;

    public LogEntry(HashMap parameters, String id, boolean timed, long specificTime) {
        this.parameters = parameters;
        this.id = id;
        this.timed = timed;
        this.specificTime = specificTime;
    }

    public final boolean equals(Object other) {
        // Parameters are compared with HashMap.equals, so maps holding the same entries are equal
        // whatever their insertion order.
        return this == other || (other instanceof LogEntry && this.parameters.equals(((LogEntry) other).parameters) && this.id.equals(((LogEntry) other).id) && this.timed == ((LogEntry) other).timed && this.specificTime == ((LogEntry) other).specificTime);
    }

    public final int hashCode() {
        // Uses the same four fields as equals, so equal entries get equal hashes.
        return Long.hashCode(this.specificTime) + HashUtils.addBooleanHash(HashUtils.addStringHash(this.parameters.hashCode() * 31, 31, this.id), 31, this.timed);
    }

    public final String toString() {
        HashMap hashMap = this.parameters;
        String id = this.id;
        boolean timed = this.timed;
        long specificTime = this.specificTime;
        // Example output: Log(parameters={k=v}, id=x, timed=false, specificTime=0).
        StringBuilder sb = new StringBuilder("Log(parameters=");
        sb.append(hashMap);
        sb.append(", id=");
        sb.append(id);
        sb.append(", timed=");
        sb.append(timed);
        sb.append(", specificTime=");
        sb.append(specificTime);
        sb.append(")");
        return sb.toString();
    }
}
