package unnamed;

import android.os.Bundle;

import com.solvirel.app.articles.ArticleReaderFragment;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Step 0 resolves the document data and then hands it to a step-1 observer, which starts loading
 * the article.
 */
public final class ArticleReaderObserver implements Callback4 {
   public final int step;
   public final ArticleReaderFragment fragment;
   public final Bundle bundle;

   public ArticleReaderObserver(ArticleReaderFragment fragment, Bundle bundle, int step) {
      this.step = step;
      this.fragment = fragment;
      this.bundle = bundle;
   }

   @Override
   public final void accept(Object value) {
      int step = this.step;
      Bundle bundle = this.bundle;
      ArticleReaderFragment fragment = this.fragment;
      DocumentData data = (DocumentData) value;
      switch (step) {
         case 0: {
            // Uses the given data when it has content, otherwise requests the document by its server id
            ArticleReaderObserver next = new ArticleReaderObserver(fragment, bundle, 1);
            if (data != null && data.contentCount() > 0 && data.content != null) {
               fragment.document = DocumentMapper.toDocument(data);
               next.accept(data);
            } else {
               // Needs fragment.document to be set, because its server id drives the request.
               int serverId = fragment.document.getServerId();
               QueryParams params = new DefaultQueryParams();
               params.put(String.valueOf(serverId), "document_ids");
               ApiRequest request = ApiClient.request(params);
               request.async = true;
               // The callback continues with next once the document arrives.
               request.enqueue(new DocumentCallback(1, fragment, next, false));
            }
            return;
         }
         default:
            // Loading starts only with no bundle and non-null data; otherwise this step does
            // nothing.
            if (bundle == null && data != null) {
               fragment.showLoading();
               PendingResult result = fragment.articleLoader.load(data, false);
               Scheduler scheduler = AndroidSchedulers.mainThread();
               ArticleResultObserver observer = new ArticleResultObserver(fragment);
               try {
                  SubscribeTask subscription = new SubscribeTask(observer, result);
                  Disposable handle = scheduler.scheduleDirect(subscription);
                  TaskSlot task = subscription.task;
                  task.getClass();
                  SlotUtils.replace(task, handle);
               } catch (NullPointerException e) {
                  throw e;
               } catch (Throwable e) {
                  ErrorUtils.throwIfFatal(e);
                  NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                  wrapped.initCause(e);
                  throw wrapped;
               }
            }
            return;
      }
   }
}
