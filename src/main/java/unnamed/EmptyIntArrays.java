package unnamed;

public abstract class EmptyIntArrays
{

    public static final int emptyIntArray1[] = new int[0];
    public static final int emptyIntArray2[] = new int[0];

}
