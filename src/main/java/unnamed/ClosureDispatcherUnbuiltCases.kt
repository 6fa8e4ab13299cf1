package unnamed

/**
 * Unbuilt cases, kept out of the build like a twin: case 0 of
 * ClosureDispatcher.invoke (unnamed/ClosureDispatcher.kt; the listening-time aggregation launch),
 * moved word for word. Built by no file; it comes back when the listening-time job is worked on.
 */
class ClosureDispatcherUnbuiltCases(val switchId: Int,
                        val f1: Any?,
                        val f2: Any?) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (switchId){
            0 -> {
                val sp1 = f1 as AudiobookTimeFormatter
                val sp2 = f2 as AggregationInterval
                // A null timeline launches nothing, but Unit is still returned.
                val timeline = p1 as Long?
                if (timeline != null) {
                    ScopeLauncher.launch(sp1,null,null,null,null,null,LaunchedBlock(sp2,timeline,sp1,null),31)
                }
                return Unit
            }
        }
        return Unit
    }
}
