package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendCaller {

    /**
     * suspendCaller must be a BaseUseCase, or the cast throws ClassCastException. The call always
     * runs with Defaults8.defaultMode.
     */
    static Object callSuspend(SuspendCaller suspendCaller, Object input, Continuation continuation) {
        DispatchMode defaultMode = Defaults8.defaultMode;
        BaseUseCase base = (BaseUseCase) suspendCaller;
        return BaseUseCase.runSuspending(base, input, defaultMode, continuation);
    }
}
