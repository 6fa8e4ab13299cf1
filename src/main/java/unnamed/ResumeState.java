package unnamed;

public final class ResumeState extends dq4 {

    public AccountState state;
    public yu7 flow;
    public AccountHandle handle;
    public AccountCacheEntry cacheEntry;
    public float floatValue;
    public Object result;
    public int resumeState;
    public int index;
    public int count;
    public int attempt;
    public AccountRepository repository;
    public AccountQuery query;
    public final AccountRepository receiver;

    public ResumeState(AccountRepository subscriberDatastore, dq4 continuation) {
        super(continuation);
        receiver = subscriberDatastore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so cachedFlow continues from
        // resumeState instead of starting fresh.
        this.resumeState |= Integer.MIN_VALUE;
        // The 0 is a placeholder; the real values come back from this object's fields.
        return receiver.cachedFlow(0, this);
    }
}
