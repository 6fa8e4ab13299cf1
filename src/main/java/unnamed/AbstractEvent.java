/*
 * Abstract event type that adds nothing of its own to CoroutineResult.
 */
package unnamed;

public abstract class AbstractEvent extends CoroutineResult
{
}
