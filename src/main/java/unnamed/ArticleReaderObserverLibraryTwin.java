package unnamed;

/*
 * Library twin, kept out of every build: RxJava 2's Single.subscribeOn(scheduler)
 * .subscribe(observer) internals (SingleSubscribeOn.subscribeActual: the subscribe task scheduled
 * on the scheduler, its disposable slot replaced; Single.subscribe's fatal-error wrapping) as
 * ArticleReaderObserver's step 1 inlined them, moved here word for word. The app calls the real
 * library (ArticleReaderObserver: result.subscribeOn(scheduler).subscribe(observer)).
 *
 *               try {
 *                  SubscribeTask subscription = new SubscribeTask(observer, result);
 *                  Disposable handle = scheduler.scheduleDirect(subscription);
 *                  TaskSlot task = subscription.task;
 *                  task.getClass();
 *                  SlotUtils.replace(task, handle);
 *               } catch (NullPointerException e) {
 *                  throw e;
 *               } catch (Throwable e) {
 *                  ErrorUtils.throwIfFatal(e);
 *                  NullPointerException wrapped = new NullPointerException("subscribeActual failed");
 *                  wrapped.initCause(e);
 *                  throw wrapped;
 *               }
 */
final class ArticleReaderObserverLibraryTwin {
    private ArticleReaderObserverLibraryTwin() {
    }
}
