package unnamed;

public final class FailureState3 extends LoadResult
{
    public FailureState3(boolean flag, int i, Throwable throwable, int j)
    {
        super(flag, i, throwable, j);
    }
}
