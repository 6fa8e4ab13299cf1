package unnamed;

public final class TargetSuspendContinuation extends dq4 {
    public AccountRepository L$0;
    public AccountState L$1;
    public int label;
    public Object result;

    public final AccountRepository repository;

    public TargetSuspendContinuation(AccountRepository accountRepository, dq4 continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAccount(this);
    }
}
