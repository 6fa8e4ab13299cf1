/*
 * Base for filters whose accepts decides whether a candidate passes, holding a ProbabilitySampler
 * for subclasses.
 */
package unnamed;

public abstract class FilterBase {
    public final ProbabilitySampler delegate;

    public FilterBase(final ProbabilitySampler delegate) {
        this.delegate = delegate;
    }

    public abstract boolean accepts(FilterCandidate candidate);

}
