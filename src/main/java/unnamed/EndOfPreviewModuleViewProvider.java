package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.solvirel.app.reader0.R;

/**
 * The views of the end-of-preview header row (module_end_of_preview_header): the previewed
 * document's thumbnail and catalog label, the title and subtitle, the call-to-action button, the
 * line under it (description; tappable when it offers "learn more") and the footnote.
 */
public final class EndOfPreviewModuleViewProvider implements ViewBinding {
    public final View root;
    public final View thumbnail;
    public final View catalogLabel;
    public final View titleText;
    public final View subtitleText;
    public final View actionButton;
    public final View descriptionText;
    public final View footnoteText;

    public EndOfPreviewModuleViewProvider(View root, View thumbnail, View catalogLabel, View titleText, View subtitleText,
            View actionButton, View descriptionText, View footnoteText) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.catalogLabel = catalogLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.footnoteText = footnoteText;
    }

    /** Looks every view up in the inflated row; a missing one fails with its resource name. */
    public static EndOfPreviewModuleViewProvider bind(View root) {
        int[] ids = {R.id.endOfPreviewThumbnail, R.id.endOfPreviewCatalogLabel, R.id.endOfPreviewTitle, R.id.endOfPreviewSubtitle,
                R.id.endOfPreviewCtaButton, R.id.endOfPreviewCtaSubtitle, R.id.endOfPreviewFootnote};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.find(ids[i], root);
            if (views[i] == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        return new EndOfPreviewModuleViewProvider(root, views[0], views[1], views[2], views[3], views[4], views[5], views[6]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
