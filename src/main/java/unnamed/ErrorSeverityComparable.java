/*
 * compareTo throws for null or foreign arguments, otherwise compares Severity.ERROR with itself,
 * ignoring the argument.
 */
package unnamed;

public final class ErrorSeverityComparable implements Comparable
{
    @Override
    public final int compareTo(final Object other) {
        ((ErrorSeverityComparable) other).getClass();
        final Severity severity = Severity.ERROR;
        return severity.compareTo(severity);
    }
}
