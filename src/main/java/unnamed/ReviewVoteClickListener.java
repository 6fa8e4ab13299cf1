/*
 * Handles clicks on a document's vote buttons for a DocumentVoteController: kind 0 is the upvote
 * and any other kind is the downvote. A user who is not logged in gets the login prompt instead.
 * Otherwise the branch resets its animation and toggles the vote. If the current rating already
 * counts as that vote, it schedules rating 0 and shows the inactive icon. If not, it schedules 5
 * for an upvote or 1 for a downvote and swaps the icons so the opposite button looks inactive.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fullstory.FS;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

public final class ReviewVoteClickListener implements View.OnClickListener {
    public final int kind;
    public final DocumentVoteController state;

    public ReviewVoteClickListener(DocumentVoteController controller, int kind) {
        this.kind = kind;
        this.state = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocumentVoteController controller = this.state;
                ImageView imageView = controller.upvoteButton;
                Document document = controller.document;
                if (UserManager2.instance.isLoggedIn()) {
                    controller.upvoteAnimation.setProgress(0.0);
                    int currentUserRating = document.getCurrentUserRating();
                    // When MultiTypeHandler.isAboveThreshold treats the current rating as an
                    // upvote, scheduling 0 withdraws it. Otherwise rating 5 is scheduled and the
                    // downvote icon is reset, so only the upvote shows as active.
                    if (MultiTypeHandler.isAboveThreshold(currentUserRating)) {
                        controller.ratingHandler.scheduleDocumentUpdate(0, null, document, true);
                        DocumentVoteController.setIcon(imageView, R.drawable.thumbs_up_24);
                    } else {
                        controller.ratingHandler.scheduleDocumentUpdate(5, null, document, true);
                        DocumentVoteController.setIcon(imageView, R.drawable.thumbs_up_active_24);
                        ImageView imageView2 = controller.downvoteButton;
                        DocumentVoteController.setIcon(imageView2, R.drawable.thumbs_down_24);
                    }
                } else {
                    controller.showLoginPrompt();
                }
                return;
            default:
                DocumentVoteController controller2 = this.state;
                Fragment fragment = controller2.fragment;
                ImageView imageView3 = controller2.upvoteButton;
                ImageView imageView4 = controller2.downvoteButton;
                Document document2 = controller2.document;
                if (UserManager2.instance.isLoggedIn()) {
                    controller2.downvoteAnimation.setProgress(0.0);
                    int currentUserRating2 = document2.getCurrentUserRating();
                    // A rating between 0 and 2.5 counts as an existing downvote.
                    boolean z = currentUserRating2 > 0 && ((double) currentUserRating2) < 2.5d;
                    // Example: a rating of 1 counts as a downvote and is cleared to 0, while a
                    // rating of 0 or 5 schedules a new rating of 1.
                    if (z) {
                        controller2.ratingHandler.scheduleDocumentUpdate(0, null, document2, true);
                        DocumentVoteController.setIcon(imageView4, R.drawable.thumbs_down_24);
                    } else {
                        controller2.ratingHandler.scheduleDocumentUpdate(1, null, document2, true);
                        FS.Resources_setImageResource(imageView4, R.drawable.thumbs_down_active_24);
                        FS.Resources_setImageResource(imageView3, R.drawable.thumbs_up_24);
                    }
                    // Both icons are tinted with the same active-icon color list whichever way the
                    // toggle went. The tint is applied to whatever drawable each view holds at
                    // this point.
                    ColorStateList colorStateList = kp4.getColorStateList(fragment.requireContext(), R.color.spl_color_mobile_icon_active);
                    imageView4.setImageDrawable(AppUtils.tintDrawableWithList(imageView4.getDrawable(), colorStateList));
                    ColorStateList colorStateList2 = kp4.getColorStateList(fragment.requireContext(), R.color.spl_color_mobile_icon_active);
                    imageView3.setImageDrawable(AppUtils.tintDrawableWithList(imageView3.getDrawable(), colorStateList2));
                } else {
                    controller2.showLoginPrompt();
                }
                return;
        }
    }
}
