package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

/**
 * Waits for one bound service: [latch] opens once the binder arrives (or the service answers
 * with no binder), and [binder] then holds it (null when none came).
 */
class BinderConnection : ServiceConnection {
    @JvmField
    val latch = CountDownLatch(1)

    @JvmField
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        binder = service
        latch.countDown()
    }

    override fun onNullBinding(name: ComponentName?) {
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
