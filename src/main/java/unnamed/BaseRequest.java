/*
 * Extends AbstractRequest with a pendingRequest slot that stays null until assigned.
 */
package unnamed;

public abstract class BaseRequest extends AbstractRequest {
    public Size2 pendingRequest = null;
}
