/*
 * Runs one of two unlock use cases: index 0 loads the unlock state, any other unlocks for the EPUB
 * reader.
 */
package unnamed

class UnlockCaseCoroutine(
	private val caseIndex:Int,
	private val owner:UnlockEbookMenuItem
) {
	suspend operator fun invoke() : Any? = when (caseIndex) { 0 -> loadUnlockCase(); else -> handleUnlockCase() }

	private suspend fun loadUnlockCase() : Boolean? {
		// The first enum constant maps to true, the second to false, and any other is reported and
		// yields null.
		return when ((UseCaseRunner.run(owner.loadUnlockCase, LoadUnlockCaseInput.DEFAULT) as UnlockCaseResult).ordinal) {
			0 -> true

			1 -> false

			else -> { ErrorReporter.unexpectedValue(); null }
		}
	}
	private suspend fun handleUnlockCase() {
		UseCaseRunner.run(owner.handleUnlockCase, UnlockDocumentRequest(PreviewType.EPUB_READER, listOf(
			ReloadAction
		)))
	}
}
