/*
 * Click handler for marking a review helpful. A signed-out user is sent into the account flow
 * instead, and nothing is recorded. For a signed-in user, a vote of 1 is posted to the server and
 * the vote UI is updated at once without waiting for a reply. The review's positive count is then
 * raised and broadcast on the event bus, and the vote is stored on the review.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.reader0.R;

public final class HelpfulVoteClickListener implements View.OnClickListener {
	public final ReviewViewHolder parent;
	public final ReviewLegacy review;
	public final View votedIndicator;
	public final View notHelpfulIndicator;
	public final TextView helpfulText;
	public final TextView helpfulCountText;

	public HelpfulVoteClickListener(ReviewViewHolder parent, ReviewLegacy review, View votedIndicator, View notHelpfulIndicator, TextView helpfulText, TextView helpfulCountText) {
		this.parent = parent;
		this.review = review;
		this.votedIndicator = votedIndicator;
		this.notHelpfulIndicator = notHelpfulIndicator;
		this.helpfulText = helpfulText;
		this.helpfulCountText = helpfulCountText;
	}

	@Override
	public final void onClick(View v) {
		if (!UserManager2.INSTANCE.isLoggedIn()) {
			AuthFlowBuilder authFlow = new AuthFlowBuilder(parent.context, AppScreen.BOOKPAGE);
			authFlow.action = AccountFlowAction.LEAVE_A_RATING;
			authFlow.ref = parent.referrer;
			authFlow.showRegisterOption = Boolean.FALSE;
			authFlow.start();
			return;
		}

		ApiUtils.post(ApiRequest.voteReview(review.getServerId(), 1))
				.enqueue();

		votedIndicator.setVisibility(View.VISIBLE);
		notHelpfulIndicator.setVisibility(View.GONE);
		helpfulText.setText(R.string.review_voted_helpful_yes);
		review.incrementPositiveVoteCount();
		// The count is read after the increment, so the shown number and the event both carry the
		// new total.
		parent.countHandler.showHelpfulCount(helpfulCountText, review.getPositiveVoteCount(), parent.resources);

		// post the vote to the event bus
		ReviewVoteEvent reviewEvent = new ReviewVoteEvent(review.getServerId(), review.getPositiveVoteCount());
		org.greenrobot.eventbus.EventBus.getDefault().post(reviewEvent);

		// record the user's vote on this object
		ReviewVoteLegacy userVote = new ReviewVoteLegacy();
		userVote.setVote(1);
		review.setCurrentUserVote(userVote);
	}
}
