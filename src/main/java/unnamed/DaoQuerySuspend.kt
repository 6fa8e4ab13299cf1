/*
 * A coroutine body with two cases picked by caseIndex, each reaching the RoomDocumentStore behind
 * source.annotationDao and handing its dao's database to lqi.P. Case 0 passes a WriteBlock with
 * flags false, true and returns Unit. Case 1 passes a QueryBlock with flags true, false and
 * returns the list it gets back. invoke casts its two arguments and runs a fresh instance built by
 * create, so each call starts with its own label at 0.
 */
package unnamed

import kotlin.coroutines.Continuation

class DaoQuerySuspend(
    val source: AnnotationDaoHolder,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : ieg(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // value is ignored, and any caseIndex other than 0 maps to 1, so an instance built with 3
        // yields a case-1 copy.
        return when (caseIndex) {
            0 -> DaoQuerySuspend(source, completion, 0)
            else -> DaoQuerySuspend(source, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as vt4
        val completion = p2 as Continuation<Any?>
        return when (caseIndex) {
            0 -> (create(scope, completion) as DaoQuerySuspend).invokeSuspend(Unit)
            else -> (create(scope, completion) as DaoQuerySuspend).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val annotationDao = source.annotationDao as AnnotationDao
                        // label is set before the call so that a later resume of this instance
                        // enters branch 1, which only hands the result to t3e.K.
                        label = 1
                        val dao = (annotationDao as RoomDocumentStore).dao
                        lqi.P(dao.database, false, true, WriteBlock(10))
                    }

                    1 -> {
                        t3e.K(result)
                    }

                    else -> {
                        ErrorReporter.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            else -> {
                var value = result
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val annotationDao = source.annotationDao as AnnotationDao
                        label = 1
                        val dao = (annotationDao as RoomDocumentStore).dao
                        value = lqi.P(dao.database, true, false, QueryBlock(0, dao)) as List<*>
                    }

                    // On resume the result passed in is returned as it is, with no cast to List.
                    1 -> {
                        t3e.K(result)
                    }

                    else -> {
                        ErrorReporter.error("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                }
                return value
            }
        }
    }
}
