/*
 * Resolves the current process id once at class load and keeps it in pid, where 0 means unknown.
 */
package unnamed;

public abstract class ProcessIdHolder {

    public static final long pid;

    static {
        String tmp = "";

        // Before Java 9 no lookup is tried, so pid stays 0.
        if (JavaVersion.isAtLeast(9, 0)) {
            try {
                tmp = TextNormalizer.normalize((String) (Object) (SuppliedValue) ((PidSupplier) Class.forName("com.datadog.trace.util.JDK9PidSupplier")
                        .getDeclaredConstructor().newInstance()).delegate.state.value);
            } catch (Throwable ignored) {
                // pid stays unknown
            }
        }

        long tmpPid = 0;

        // Empty or non-numeric text, or a failed lookup, also leaves pid at 0.
        if (!tmp.isEmpty()) {
            try {
                tmpPid = Long.parseLong(tmp);
            } catch (final NumberFormatException nfe) {
                // pid stays unknown
            }
        }

        pid = tmpPid;
    }
}
