/*
 * Delivers a Status in one of two ways, fixed by the constructor used. Kind 0 consumes the
 * BasePendingResult when the status code is not positive and then calls the okg callback's b with
 * null, or passes it a StatusException otherwise. Kind 1 removes the pending result from the
 * MultiRoleHelper's primary map.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ResultDeliverer {
    public final int kind;
    public final BasePendingResult result;
    public final Object callback;

    public ResultDeliverer(MultiRoleHelper callback, BasePendingResult result) { kind = 1;
        this.result = result;
        // Only this constructor null-checks its callback before storing it.
        Objects.requireNonNull(callback);
        this.callback = callback;
    }

    public ResultDeliverer(BasePendingResult result, okg callback, V3SettingsTransform transform) { kind = 0;
        this.result = result;
        this.callback = callback;
    }

    public final void deliverStatus(Status status) {
        switch (kind) {
            case 0: {
                // Non-positive status codes mean success.
                if (status.d <= 0) {
                    BasePendingResult pendingResult = this.result;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // Consuming the same result twice fails here with the already-consumed
                    // message.
                    MessageIdRangeChecker.checkState("Result has already been consumed.", !pendingResult.g);
                    try {
                        // Waits zero milliseconds, so it never blocks: if b is not done yet c is
                        // given Status.I, and an interrupt gives Status.A instead.
                        if (!pendingResult.b.await(0L, timeUnit)) {
                            pendingResult.c(Status.I);
                        }
                    } catch (InterruptedException unused) {
                        pendingResult.c(Status.A);
                    }
                    MessageIdRangeChecker.checkState("Result is not ready.", pendingResult.d());
                    ApiResult pendingValue;
                    // The checks repeat under the lock a because the state can change between the
                    // first checks and taking the lock; inside, e is taken and cleared and g set,
                    // so no later call can consume the value again.
                    synchronized (pendingResult.a) {
                        MessageIdRangeChecker.checkState("Result has already been consumed.", !pendingResult.g);
                        MessageIdRangeChecker.checkState("Result is not ready.", pendingResult.d());
                        pendingValue = pendingResult.e;
                        pendingResult.e = null;
                        pendingResult.g = true;
                    }
                    // When d held null the taken value must be non-null and the callback's b gets
                    // null; when d held something it is cleared and vtb.a runs instead.
                    if (pendingResult.d.getAndSet(null) == null) {
                        MessageIdRangeChecker.checkNotNull(pendingValue);
                        ((okg) callback).b(null);
                        break;
                    } else {
                        vtb.a();
                        break;
                    }
                } else {
                    ((okg) callback).a(status.i != null ? new ResolvableStatusException(status) : new StatusException(status));
                    break;
                }
            } default:
                ((Map) ((MultiRoleHelper) callback).primary).remove(this.result);
                break;
        }
    }
}
