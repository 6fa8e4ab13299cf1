/*
 * Click listener for a DocumentViewActivity. Both kinds parse the support article URL for the
 * default locale and hand it to ImageResource.openUri together with the activity's fragment
 * manager.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.solvirel.app.viewer.DocumentViewActivity;

import java.util.Locale;

public final class HelpLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final DocumentViewActivity activity;

    public HelpLinkClickListener(DocumentViewActivity documentViewActivity, int kind) {
        this.kind = kind;
        this.activity = documentViewActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every kind value, including 0, leads to the same open call.
        switch (this.kind) {
            case 0:
                DocumentViewActivity documentViewActivity2 = this.activity;
                // Locale.getDefault() is read at click time, so a locale change made after the
                // listener was created is still reflected.
                ImageResource.openUri(documentViewActivity2, Uri.parse(AppUtils3.getSupportArticleUrl(Locale.getDefault())), documentViewActivity2.getSupportFragmentManager());
                return;
            default:
                DocumentViewActivity documentViewActivity = this.activity;
                ImageResource.openUri(documentViewActivity, Uri.parse(AppUtils3.getSupportArticleUrl(Locale.getDefault())), documentViewActivity.getSupportFragmentManager());
                return;
        }
    }
}
