package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Unbuilt cases, kept out of every build like a twin: DocumentFetchCallback's branch
 * for a DocumentPager target (every type other than 0, 1 and 2), moved here word for word from
 * unnamed/DocumentFetchCallback.java. The files that construct DocumentFetchCallback build types 0
 * (AppIntroActivity), 1 (ArticleReaderFragment) and 2 (CoroutineTaskLambda 7, the book page).
 */
public final class DocumentFetchCallbackUnbuiltCases<T> {
   public final int type;
   public final Object target;
   public final int documentId;

   public DocumentFetchCallbackUnbuiltCases(int documentId, int type, Object target) {
      this.type = type;
      this.target = target;
      this.documentId = documentId;
   }

   public final void onFailure(com.solvirel.api.FailureInfo failureInformation) {
      switch(this.type) {
      default: {
         DocumentPager pager = (DocumentPager)this.target;
         // Both failure and success clear loading and publish the idle state.
         pager.loading = false;
         ((MutableLiveData)pager.liveData.getValue()).setValue(DocumentPagerLoadingState.idleState);
      }
      }
   }

   public final void onSuccess(T object) {
      switch(this.type) {
      default: {
         TopChartsDocuments documents = (TopChartsDocuments)object;
         DocumentPager pager = (DocumentPager)this.target;
         pager.loading = false;
         ((MutableLiveData)pager.liveData.getValue()).setValue(DocumentPagerLoadingState.idleState);
         pager.hasMorePages = documents.getHas_more_pages();
         // documentId holds the page number just loaded here.
         pager.currentPage = this.documentId;
         // loadedCount grows by the number of documents on this page.
         pager.loadedCount += documents.getDocuments().length;
      }
      }
   }
}
