/*
 * Drives a two-step load of an article into an ArticleReaderFragment, with one instance per step.
 * Step 0 either takes the document it receives or fetches it by server id, then hands it to a
 * step-1 instance. Step 1 shows loading and subscribes the fragment's article loader result to an
 * ArticleResultObserver.
 */
package unnamed;

import android.os.Bundle;

import com.solvirel.api.ApiClient;
import com.solvirel.app.articles.ArticleReaderFragment;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
   public final void onResult(Object value) {
      int step = this.step;
      Bundle bundle = this.bundle;
      ArticleReaderFragment fragment = this.fragment;
      Document3 data = (Document3) value;
      // Only step 0 is special; any other step value runs the loading branch.
      switch (step) {
         case 0: {
            // Uses the given data when it has content, otherwise requests the document by its server id
            ArticleReaderObserver next = new ArticleReaderObserver(fragment, bundle, 1);
            if (data != null && data.attributes != null && data.attributes.size() > 0) {
               // fragment.document is replaced before next runs, so step 1 and later code see the
               // converted document.
               fragment.document = DocumentUtils.toDocument(data);
               next.onResult(data);
            } else {
               // Precondition: fragment.document is already set here, because its server id is the
               // only key for the request.
               int serverId = fragment.document.getServerId();
               ApiRequest2 request = new ApiRequest2();
               request.addParam(String.valueOf(serverId), "document_ids");
               // The callback continues with next once the document arrives; enqueue sends it
               // asynchronously.
               ApiClient.get(request).enqueue(new DocumentCallback(1, fragment, next, false));
            }
            return;
         }
         default:
            // Nothing happens when a bundle was given or no document arrived, so an observer built
            // with a non-null bundle never starts loading.
            if (bundle == null && data != null) {
               fragment.showLoading();
               Single<DiscoverResponse> result = fragment.articleLoader.load(data, false);
               Scheduler scheduler = AndroidSchedulers.mainThread();
               ArticleResultObserver observer = new ArticleResultObserver(fragment);
               // RxJava's subscribeOn(scheduler).subscribe(observer); the first commit inlines the
               // library's internals here (ArticleReaderObserverLibraryTwin.java, kept out).
               result.subscribeOn(scheduler).subscribe(observer);
            }
            return;
      }
   }
}
