/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class InvalidDataException2 extends Exception
{
    public InvalidDataException2(String s)
    {
        super(s);
    }
}
