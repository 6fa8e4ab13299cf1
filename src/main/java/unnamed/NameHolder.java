package unnamed;

/**
 * Holds one name string, fixed at construction; a null name is accepted without a check.
 */
public final class NameHolder
{
    public final String name;

    public NameHolder(
        String name)
    {
        this.name = name;
    }
}
