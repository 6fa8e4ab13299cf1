package unnamed;

/**
 * Common type of the rows of the subscription plan list (plans, FAQ entries, error banner): the
 * row binders (ItemBinderBase.bind) take any of them and check the concrete type themselves.
 */
public abstract class FaqItemBase {
}
