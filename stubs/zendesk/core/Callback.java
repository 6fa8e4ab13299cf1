// Stand-in for the Zendesk SDK (zendesk.core, not served here): the result callback of its
// asynchronous calls.
package zendesk.core;

/** Receives the result of an asynchronous call. */
public abstract class Callback<T> {
    /** The call succeeded with {@code result}. */
    public abstract void internalSuccess(T result);
}
