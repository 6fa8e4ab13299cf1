/*
 * Opens a document found through search and logs the tap. startDocumentSearch sets up a
 * DocumentLauncher with the document and a "search" referrer and launches it. Only then, and only
 * for a valid search item, does it record the item's module id, position and id.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.constants.Analytics;

public final class SearchDocumentHelper extends ViewModel {

    public SearchDocumentHelper() {
        super();
        // getClass throws NullPointerException if AppContainer.component is null, so the ViewModel
        // fails fast when created without it.
        AppContainer.component.getClass();
    }

    public static void startDocumentSearch(Document document, FragmentActivity fragmentActivity, ResolvedMatch searchItem) {
        DocumentLauncher launcher = DocumentLauncher.create(fragmentActivity);
        launcher.setDocument(document);
        // Set before launch so that the launch call already carries the referrer.
        launcher.referrer = "search";
        launcher.launch();
        // The document opens whether or not the item is valid. Only the analytics call is skipped
        // for an invalid item.
        if (AppHelpers.isSearchItemValid(searchItem)) {
            String moduleId = AppHelpers.getSearchModuleId(searchItem);
            Analytics.SearchAnalytics.logModuleItem(false, moduleId, AppHelpers.getSearchItemPosition(searchItem), AppHelpers.getSearchItemId(searchItem));
        }
    }
}
