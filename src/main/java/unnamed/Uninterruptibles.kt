package unnamed

import com.google.gson.JsonObject
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.solvirel.domain.entities.NavigationDestinations
import java.io.File
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Twin of Guava's Uninterruptibles.getUninterruptibly; nothing in the app calls it.
 * Moved word for word out of SubscriptionUtils; a library twin that stays out of the build.
 */
object Uninterruptibles {
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            while (true) {
                try {
                    val result = future.get()
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    return result
                } catch (e: InterruptedException) {
                    interrupted = true
                } catch (th: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw th
                }
            }
        }
}
