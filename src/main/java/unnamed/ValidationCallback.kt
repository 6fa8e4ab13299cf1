package unnamed

/** The survey a point's answer handling reports to: it keeps the answered points ([answerEvents], AnswerEvent each). */
interface ValidationCallback {
    val answerEvents: MultiTypeHandler
}
