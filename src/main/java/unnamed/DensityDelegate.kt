/*
 * Wraps a Density and adds a one-slot gate built on a Mutex. flushPending takes the mutex and
 * marks it held, and awaitIdle suspends until either close call releases it, then reports whether
 * input was closed. The flag reset and both close calls run under the object's monitor, so the
 * held flag and the unlock stay paired.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.sync.Mutex

/**
 * Forwards every Density call unchanged to delegate.
 */
class DensityDelegate(private val delegate: Density) : Density {
    override fun Float.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }
    override fun Int.toDp(): Dp = with(delegate) { this@toDp.toDp() }
    override fun Dp.toPx(): Float = with(delegate) { this@toPx.toPx() }
    override val fontScale: Float get() = delegate.fontScale
    override fun Float.toDp(): Dp = with(delegate) { this@toDp.toDp() }
    override val density: Float get() = delegate.density
    override fun TextUnit.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }
    override fun Dp.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }
    override fun DpSize.toSize(): Size = with(delegate) { this@toSize.toSize() }
    override fun Dp.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }
    override fun TextUnit.toPx(): Float = with(delegate) { this@toPx.toPx() }
    override fun Size.toDpSize(): DpSize = with(delegate) { this@toDpSize.toDpSize() }
    override fun TextUnit.toDp(): Dp = with(delegate) { this@toDp.toDp() }
    private val gate = Mutex()
    @Volatile private var inputClosed = false
    @Volatile private var outputClosed = false
    /**
     * Records whether flushPending still owns the mutex, so that of two close calls only the first
     * unlocks it.
     */
    private var gateHeld = false
    suspend fun flushPending() {
        gate.lock()
        synchronized(this) {
            inputClosed = false
            outputClosed = false
            gateHeld = true
        }
    }
    /**
     * Skips waiting if either side is already closed. Otherwise it locks and then unlocks at once,
     * which suspends until the holder releases. It returns true only when input closed.
     */
    suspend fun awaitIdle() : Boolean {
        if (!inputClosed && !outputClosed) {
            gate.lock()
            gate.unlock()
        }
        return inputClosed
    }
    @Synchronized fun closeInput() { inputClosed = true; if (gateHeld) { gateHeld = false; gate.unlock() } }
    @Synchronized fun closeOutput() { outputClosed = true; if (gateHeld) { gateHeld = false; gate.unlock() } }
}
