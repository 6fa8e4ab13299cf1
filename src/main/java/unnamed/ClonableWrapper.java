/*
 * Wraps a Message2. getMessage returns the wrapped message itself, while clone returns whatever
 * copyMessage produces.
 */
package unnamed;

public final class ClonableWrapper extends MessageWrapper implements MessageSource
{
    public ClonableWrapper(final Message2 m2)
    {
        super(m2);
    }

    @Override
    public Message2 getMessage()
    {
        return this.message;
    }

    @Override
    public Object clone()
    {
        return this.copyMessage();
    }
}
