/*
 * A message builder bound to a Message2 that reports that message as its type and implements clone
 * by returning copy().
 */
package unnamed;

public final class CloneableDescriptor extends MessageBuilderBase
    implements MessageSource
{

    @Override
    public final Message2 getType()
    {
        return message;
    }

    @Override
    public final Object clone()
    {
        return copy();
    }

    public CloneableDescriptor(Message2 message2)
    {
        super(message2);
    }
}
