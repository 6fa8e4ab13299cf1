/*
 * Base for observers receiving one value or error; disposing cancels a shared token, and
 * isDisposed reports whether it was cancelled.
 */
package unnamed;

public abstract class ResultObserver implements Disposable2 {

	public final CancellationToken cancellation = new CancellationToken();

	public abstract void onSuccess(Object value);
	public abstract void onError2(Throwable error);

	@Override
	public final boolean isDisposed() {
		return cancellation.cancelled;
	}

	@Override
	public final void dispose() {
		cancellation.cancel();
	}
}
