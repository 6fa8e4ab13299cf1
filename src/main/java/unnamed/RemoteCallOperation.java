/*
 * An API call operation that runs one client call and routes its outcome into a CompletionSource.
 * The features object supplies the required feature array, the auto-resolve flag and the method
 * key. Its target's payload is the PairConsumer that performs the call with the client and the
 * source. Failures reach the source as exceptions: a Status becomes an ApiError, or a
 * ResolvableApiError when status.i is set, and a RemoteException is first converted to a Status. A
 * RuntimeException is passed on as it is, while a DeadObjectException propagates out of run.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class RemoteCallOperation extends ApiCallOperation {
	public final StringSplitter features;
	public final CompletionSource completionSource;
	public final AnalyticsEventHub method;
	@Override
	public final ApiFeature[] getRequiredFeatures(ClientContext context) {
		return (ApiFeature[]) this.features.payload;
	}
	@Override
	public final boolean autoResolvesMissingFeatures(ClientContext context) {
		return this.features.scheduled;
	}
	@Override
	public final int getMethodKey(ClientContext context) {
		return this.features.limit;
	}
	@Override
	public final void reportFailure(Status status) {
		ApiError error = status.i != null ? new ResolvableApiError(status) : new ApiError(status);
		this.completionSource.trySetException(error);
	}
	@Override
	public final void reportException(Exception exception) {
		this.completionSource.trySetException(exception);
	}
	@Override
	public final void register(MultiRoleHelper helper, boolean enabled) {
		Map pending = (Map) helper.secondary;
		// The map is keyed by the completion source, so registering the same source again
		// overwrites its flag.
		pending.put(this.completionSource, Boolean.valueOf(enabled));
		this.completionSource.task.addOnCompleteListener(new MultiRoleHelper(helper, this.completionSource));
	}
	@Override
	public final void run(ClientContext context) {
		try {
			CompletionSource source = this.completionSource;
			try {
				// lets the checked catch clauses below compile whatever accept() declares
				if (false) {
					throw (DeadObjectException) null;
				}
				StringSplitter target = (StringSplitter) this.features.target;
				DateTimeFormatterFactory client = context.client;
				((PairConsumer) target.payload).accept(client, source);
				return;
			} catch (DeadObjectException e) {
				throw e;
			} catch (RemoteException e) {
				this.reportFailure(StatusUtils.fromRemoteException(e));
				return;
			} catch (RuntimeException e) {
				source.trySetException(e);
				return;
			}
		} catch (Throwable thrown) {
			// Every throwable is rethrown unchanged, so the DeadObjectException leaves run as its
			// original type.
			throw sneakyThrow(thrown);
		}
	}
	/**
	 * The cast to T is erased, so the throwable is thrown as it is and no checked-exception
	 * declaration is needed at the call site.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	public RemoteCallOperation(int kind, StringSplitter features, CompletionSource completionSource, AnalyticsEventHub method) {
		super(kind);
		this.completionSource = completionSource;
		this.features = features;
		this.method = method;
		// Kind 2 with auto-resolving features is refused at construction: the error is reported,
		// then throw null raises a NullPointerException.
		if(kind == 2 && features.scheduled) {
			ErrorReporter.report("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
			throw null;
		}
	}
}
