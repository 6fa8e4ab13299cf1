package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;

import com.solvirel.app.support.SupportFragment;
import com.solvirel.app.ui.ExpandingTextView;

import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

/**
 * Click listener shared by several screens; kind selects the action and how target is read.
 * Kind 3: a row of the developer data viewer (DataViewerItem), which runs the row's onClick when
 * it has one. Kind 5: an ExpandingTextView, which a tap switches between its ellipsized and its
 * full text. Kind 13: a quick reads row (QuickReadClickTarget), which opens its article as the
 * other article rows do. Kind 15: the support screen's email entry, which opens the support requests screen.
 */
public final class ClickActionListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                DataViewerItem item = (DataViewerItem) target;
                if (item.onClick != null) {
                    item.onClick.run();
                }
                return;
            }
            case 5: {
                ExpandingTextView textView = (ExpandingTextView) target;
                // getDisplayText reads collapsed, so the text follows the new state; the listener
                // hears of every switch.
                textView.collapsed = !textView.collapsed;
                textView.setDisplayText(textView.getDisplayText());
                if (textView.collapsedStateListener != null) {
                    textView.collapsedStateListener.onCollapsedStateChanged(textView.collapsed);
                }
                return;
            }
            case 13: {
                QuickReadClickTarget clickTarget = (QuickReadClickTarget) target;
                DocumentLauncher launcher = DocumentLauncher.create(((Fragment) clickTarget.secondary).requireActivity());
                launcher.document = (Document) clickTarget.primary;
                // The source the row binds its save icon with (FeedModuleType.quick_reads).
                launcher.referrer = "quick_reads";
                launcher.launch();
                return;
            }
            case 15: {
                SupportFragment fragment = (SupportFragment) target;
                RequestListActivity.builder().show(fragment.requireActivity(), RequestActivity.builder().config());
                return;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
