package unnamed

/**
 * A successful response.
 * @param message A message to display to the client.
 * @param screenRows A list of rows to display on the screen.
 * @param footerButtons A list of buttons to display on the footer.
 */
data class ScreenSuccess(
        val message: UpcomingPlanTransition?,
        val screenRows: List<ScreenRow>,
        val footerButtons: List<Button>
) : GetUserSelectedTransitionChoicesUseCaseResult() {
    /**
     * Prints Success rather than ScreenSuccess. A null message prints as null.
     */
    override fun toString() =
        "Success(message=$message, screenRows=$screenRows, footerButtons=$footerButtons)"
}
