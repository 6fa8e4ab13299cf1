/*
 * Runs the presenter's delete-note case once, choosing the flag carried by DeleteNoteInput from
 * the variant fixed at construction.
 */
package unnamed

import com.solvirel.presentationia.dialogs.reader.DeleteNoteWarningPresenter

class DeleteNoteWarningCoroutine(
    private val presenter: DeleteNoteWarningPresenter,
    private val variant: Int
) {

  suspend fun run() {
    // Variant 0 passes true to the delete-note case; the others pass false.
    when (variant) {
      0 -> {
        presenter.caseToDeleteNote.execute(DeleteNoteInput(true))
      }
      1 -> {
        presenter.caseToDeleteNote.execute(DeleteNoteInput(false))
      }
      else -> {
        presenter.caseToDeleteNote.execute(DeleteNoteInput(false))
      }
    }
  }
}
