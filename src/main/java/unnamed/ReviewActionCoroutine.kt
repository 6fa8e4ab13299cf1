/*
 * Runs one review-form action in a launch scope, chosen by kind: 0 navigates out of the form, 1
 * saves the review, and any other value validates it. Each branch builds a ReviewState from the
 * rating and text, picks the new-review or existing-review request by whether the view model has a
 * reviewId, and passes it to a use case through UseCaseRunner.
 */
package unnamed

public class ReviewActionCoroutine(public val rating: Float, public val reviewText: String, public val viewModel: ReviewViewModel, public val kind: Int) : suspend (LaunchScope) -> Unit {
  public override suspend fun invoke(scope: LaunchScope) {
    when(kind) {
      0-> {
        // toInt truncates, so a rating of 4.7 is sent as 4.
        val reviewState = ReviewState(rating.toInt(), reviewText)
        val input: NavigateOutRequest = when(val reviewId = viewModel.reviewId) {
          null-> NewReviewNavigation(reviewState)
          else-> {
            Document4(reviewId.toInt(), reviewState)
          }
        }

        UseCaseRunner.execute(viewModel.caseToNavigateOutOfReviewDocumentForm, input)
      }

      1-> {
        val reviewState = ReviewState(rating.toInt(), reviewText)
        val saveUserReview: SaveReviewRequest = when(val reviewId = viewModel.reviewId) {
          null-> SaveNewReview(reviewState, ReviewOrigin.REVIEW_FORM)
          else-> {
            SaveExistingReview(reviewId.toInt(), reviewState, ReviewOrigin.REVIEW_FORM)
          }
        }

        UseCaseRunner.execute(viewModel.caseToSaveUserReviewOrVoteOnADocument, saveUserReview)
      }

      else-> {
        val reviewState = ReviewState(rating.toInt(), reviewText)
        val validateUserReview: ValidateReviewRequest = when(val reviewId = viewModel.reviewId) {
          null-> ValidateNewReview(reviewState)
          else-> {
            ValidateExistingReview(reviewId.toInt(), reviewState)
          }
        }

        val result = UseCaseRunner.execute(viewModel.caseToValidateUserReview, validateUserReview)
        // Only a ReviewValidationChecked result updates the form; any other result leaves it as it
        // is.
        when(result) {
          is ReviewValidationChecked-> {
            viewModel.isValid.setValue(result.status == ReviewStatus.VALID)
            // The title and hint come from the requirements, and the subtext from the status.
            viewModel.titleText.setValue(ReviewMessages.titleFor(result.requirements, viewModel.resources()))
            viewModel.hint.setValue(ReviewMessages.hintFor(result.requirements, viewModel.resources()))
            viewModel.subtext.setValue(ReviewMessages.subtextFor(result.status, viewModel.resources()))
          }

          else-> {
          }
        }
      }
    }
  }
}
