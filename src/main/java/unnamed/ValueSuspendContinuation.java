package unnamed;

public final class ValueSuspendContinuation extends dq4 {
	public TimeDisplayCache cache;
	public Object result;
	public int state;
	public final AudioSettingCase owner;

	public ValueSuspendContinuation(AudioSettingCase audioSettingCase, dq4 continuationImpl) {
		super(continuationImpl);
		this.owner = audioSettingCase;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit marks a resumption; setTimeDisplay re-enters with this continuation and the
		// stored result.
		this.state |= Integer.MIN_VALUE;
		return this.owner.setTimeDisplay(null, this);
	}
}
