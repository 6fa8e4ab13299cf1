package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs a block off the main thread, then its follow-up block on the main thread once the first
 * one has returned (DownloadAction's store-to-device work, PDFViewFragment's document loads).
 */
object BackgroundRunner {
    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "background-runner").apply { isDaemon = true }
    }

    /** Runs [background] on a worker thread, then posts [onComplete] to the main thread. */
    @JvmStatic
    fun execute(background: () -> Unit, onComplete: () -> Unit) = run(Runnable(background), Runnable(onComplete))

    /** Runs [background] on a worker thread, then posts [onComplete], when given, to the main thread. */
    @JvmStatic
    fun run(background: Runnable, onComplete: Runnable?) {
        executor.execute {
            background.run()
            if (onComplete != null) MainThread.post(onComplete)
        }
    }
}
