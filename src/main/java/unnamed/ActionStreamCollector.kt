/*
 * Turns actions from the owner's action channel into queue work. Submitted answers are stored and
 * then followed by a wake signal, which collectResults receives and answers with one processQueue
 * call; each loop suspends until its channel is closed.
 */
package unnamed

class ActionStreamCollector(
    private val owner: TaskScheduler
) {

    suspend fun collectResults() {
        for (signal in owner.signalChannel) {
            owner.processQueue()
        }
    }

    suspend fun collectActions() {
        val destination = owner.signalChannel

        for (action in owner.actionChannel) {
            when (action) {
                is AnswersSubmitted -> {
                    owner.addTasks(
                        answers = action.answers
                    )
                    // Wakes the queue consumer once the new tasks are stored.
                    destination.trySend(Unit)
                }

                is SurveyAnswerEvent -> {
                    // Only wakes the queue consumer; nothing is stored for this event.
                    destination.trySend(Unit)
                }

                ClearPending -> {
                    owner.clearPending()
                }
            }
        }
    }
}
