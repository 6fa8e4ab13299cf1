package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Forwards every wr5 call unchanged to delegate.
 */
class DensityDelegate(private val delegate: wr5) : wr5 {
    override fun G(value: Float): Long = delegate.G(value)
    override fun K(value: Int): Float = delegate.K(value)
    override fun N(value: Float): Float = delegate.N(value)
    override fun U(): Float = delegate.U()
    override fun d0(value: Float): Float = delegate.d0(value)
    override fun getDensity(): Float = delegate.getDensity()
    override fun i0(value: Long): Int = delegate.i0(value)
    override fun l(value: Float): Long = delegate.l(value)
    override fun m(value: Long): Long = delegate.m(value)
    override fun n0(value: Float): Int = delegate.n0(value)
    override fun s(value: Long): Float = delegate.s(value)
    override fun u0(value: Long): Long = delegate.u0(value)
    override fun z0(value: Long): Float = delegate.z0(value)
    private val gate = Mutex()
    private var inputClosed = false
    private var outputClosed = false
    /**
     * Locks the gate and reopens both sides; the gate stays held until closeInput or closeOutput
     * releases it.
     */
    suspend fun flushPending() {
        gate.lock()
        inputClosed = false
        outputClosed = false
    }
    /**
     * Suspends until either side closes, then reports whether it was the input; returns at once if
     * either is already closed.
     */
    suspend fun awaitIdle() : Boolean {
        if (!inputClosed && !outputClosed) {
            gate.lock()
            gate.unlock()
        }
        return inputClosed
    }
    fun closeInput() { inputClosed = true; if (gate.isLocked) gate.unlock() }
    fun closeOutput() { outputClosed = true; if (gate.isLocked) gate.unlock() }
}
