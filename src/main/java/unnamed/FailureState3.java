package unnamed;

public final class FailureState3 extends LoadResult
{
    public FailureState3(boolean retryable, int statusCode, Throwable error, int defaults)
    {
        super(retryable, statusCode, error, defaults);
    }
}
