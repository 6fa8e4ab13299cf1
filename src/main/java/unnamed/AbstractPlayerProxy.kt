/*
 * Bundles several unrelated helpers behind two untyped slots, primary and secondary, whose
 * contents depend on which constructor ran: a wrapped Player with a listener map, a Context with a
 * menu-item cache, an activity with a broadcast handler, span caches, a two-int range, or a slot
 * list. Every Player override casts primary to Player and forwards the call, so those methods work
 * only after the Player constructor. The span methods walk subclass-supplied getSpanSize values.
 * encryptInPlace and decryptVerify use two StreamCipher objects with buildMacInput to append or
 * check a tag. Calling a helper on an instance set up for another role makes its cast fail.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView

import androidx.media3.common.AudioAttributes
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.IdentityHashMap

import javax.crypto.AEADBadTagException

abstract class AbstractPlayerProxy : Player {
    /**
     * Holds whatever the chosen constructor stores here (listener map, activity, range array, span
     * cache or slot list), or a menu cache created lazily; the methods that read it cast it to the
     * type they expect.
     */
    var secondary: Any? = null
    /**
     * Holds the wrapped Player, a Context, a span cache, a receiver handler, a cipher or a String,
     * depending on how the instance was set up and which helper last wrote it.
     */
    var primary: Any? = null

    /**
     * With kind 5 both slots get a SparseIntArray, the form clearSpanIndexCache expects; any other
     * kind leaves primary null and puts a two-element array in secondary for setRange to fill.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            5 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            else -> secondary = IntArray(2)
        }
    }

    /**
     * Fills secondary with count fresh Slot objects; a count of zero or less leaves the list
     * empty.
     */
    constructor(count: Int) {
        secondary = ArrayList<Slot>()
        for (index in 0 until count) {
            (secondary as ArrayList<Slot>).add(Slot())
        }
    }

    /**
     * Keeps the context that wrapMenuItem passes when building wrappers; secondary stays null
     * until the first wrap.
     */
    constructor(context: Context) {
        primary = context
    }

    /**
     * Sets up the forwarding role: the Player receives the calls, and the identity map lets
     * removeListener find the wrapper that addListener registered for a given listener object.
     */
    constructor(player: Player) {
        secondary = IdentityHashMap<PlayerListener, PlayerListenerWrapper>()
        primary = player
    }

    /**
     * Keeps the given b for registerReceiver and unregisterReceiver, which reach its M; primary
     * stays null until a handler is created.
     */
    constructor(activity: androidx.appcompat.app.b) {
        secondary = activity
    }

    /**
     * Leaves both slots null for a subclass or a lazily filling method to set.
     */
    constructor()

    companion object {
        @JvmStatic
        fun progressFraction(value: Int, start: Int, length: Int): Float {
            // Maps value linearly onto start..start+length and clamps the result: value 150, start
            // 100, length 200 gives 50/200 = 0.25, while 50 gives -0.25, clamped to 0, and 400
            // gives 1.5, clamped to 1.
            return MathUtils.clamp((value - start).toFloat() / length, 0.0f, 1.0f)
        }

        @JvmStatic
        fun buildMacInput(salt: ByteArray, ciphertext: ByteBuffer): ByteArray {
            // Each part is zero-padded up to a multiple of 16, and two 8-byte little-endian
            // lengths close the block: a 5-byte salt and 20-byte ciphertext give 16 + 32 + 16 = 64
            // bytes, with the lengths at offsets 48 and 56; an empty part takes no space but still
            // records length 0.
            val saltBytesPaddedLength =
                if (salt.size % 16 == 0) salt.size else salt.size + 16 - salt.size % 16
            val ciphertextLength = ciphertext.remaining()
            val ciphertextBytesPaddedLength =
                if (ciphertextLength % 16 == 0) ciphertextLength else ciphertextLength + 16 - ciphertextLength % 16
            val totalLength = saltBytesPaddedLength + ciphertextBytesPaddedLength + 16
            val hmacInputBytes = ByteBuffer.allocate(totalLength).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(salt)
                (this as Buffer).position(saltBytesPaddedLength)
                // This put moves ciphertext's position to its limit, which callers depend on or
                // must undo afterwards; the gaps skipped by the position jumps stay zero from
                // allocate.
                put(ciphertext)
                (this as Buffer).position(saltBytesPaddedLength + ciphertextBytesPaddedLength)
                // Both lengths are appended so that the MAC input has an unambiguous encoding.
                putLong(salt.size.toLong())
                putLong(ciphertextLength.toLong())
            }

            // The backing array is returned whole, so its length equals totalLength.
            return hmacInputBytes.array()
        }
    }

    @Throws(GeneralSecurityException::class)
    fun encryptInPlace(plaintext: ByteBuffer, key: ByteArray?, salt: ByteArray?, info: ByteArray?) {
        // The buffer must hold at least salt.size + 16 bytes, the extra 16 being where the tag
        // goes; a shorter one is reported and returned from unchanged.
        if (plaintext.remaining() < salt!!.size + 16) {
            ErrorReporter.report("Given ByteBuffer output is too small")
            return
        }
        // Saved so that, after the cipher runs, the MAC covers the bytes from where the caller's
        // data begins.
        val plaintextOriginalPosition = plaintext.position()
        val cipher = primary as StreamCipher
        if (plaintext.remaining() < salt.size) {
            ErrorReporter.report("Given ByteBuffer output is too small")
            return
        }
        // The primary cipher processes key with this buffer and the wrapped salt; the position is
        // then rewound and the limit pulled in by 16, so only the body, not the tag area, enters
        // the MAC.
        cipher.process(key, plaintext, ByteBuffer.wrap(salt))
        (plaintext as Buffer).position(plaintextOriginalPosition)
        (plaintext as Buffer).limit(plaintext.limit() - 16)
        // A null info counts as empty associated data, which buildMacInput pads to zero bytes
        // while still encoding its length 0.
        val aad = info ?: ByteArray(0)

        // The MAC key is read into 32 bytes from the secondary cipher's keyBlock at index 0, the
        // same derivation decryptVerify uses, so both sides reach the same tag.
        val cipherKey = (secondary as StreamCipher).keyBlock(key, 0)
        val calculatedHmac = ByteArray(32)
        cipherKey[calculatedHmac]
        val hmac = buildMacInput(aad, plaintext)
        val calculatedTag = DensityKt.computeMac(calculatedHmac, hmac)
        (plaintext as Buffer).limit(plaintext.limit() + 16)
        // buildMacInput left the position at the shortened limit, so once the limit is restored
        // this put writes the tag into the 16 bytes reserved at the end.
        plaintext.put(calculatedTag)
    }

    /**
     * Like every Player override in this class, this casts primary to Player and returns its
     * answer unchanged; an instance set up without a Player makes the cast fail.
     */
    override fun getPlaybackState(): Int {
        return (primary as Player).getPlaybackState()
    }

    override fun getPlaybackSuppressionReason(): Int {
        return (primary as Player).getPlaybackSuppressionReason()
    }

    override fun getRepeatMode(): Int {
        return (primary as Player).getRepeatMode()
    }

    override fun setRepeatMode(repeatMode: Int) {
        (primary as Player).setRepeatMode(repeatMode)
    }

    override fun getCurrentPosition(): Long {
        return (primary as Player).getCurrentPosition()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        (primary as Player).setPlayWhenReady(playWhenReady)
    }

    @Suppress("UNCHECKED_CAST")
    override fun addListener(listener: PlayerListener) {
        // Listeners are matched by reference, not equals, and the map lock keeps the lookup, the
        // player call and the put together when several threads add or remove.
        val listeners = secondary as IdentityHashMap<PlayerListener, PlayerListenerWrapper>
        synchronized(listeners) {
            // An existing wrapper is reused, so adding the same listener twice hands the player
            // the same wrapper object, not a second one.
            var wrapper = listeners[listener]
            if (wrapper == null) {
                wrapper = PlayerListenerWrapper(this, listener)
            }
            (primary as Player).addListener(wrapper)
            listeners[listener] = wrapper
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeListener(listener: PlayerListener) {
        val listeners = secondary as IdentityHashMap<PlayerListener, PlayerListenerWrapper>
        synchronized(listeners) {
            // For a listener never added through here there is no wrapper, and the raw listener is
            // passed to the player instead.
            val wrapper = listeners.remove(listener)
            (primary as Player).removeListener(wrapper ?: listener)
        }
    }

    override fun getBufferedPosition(): Long {
        return (primary as Player).getBufferedPosition()
    }

    override fun setMediaItem(mediaItem: MediaItem2?) {
        (primary as Player).setMediaItem(mediaItem)
    }

    override fun getCurrentMediaItemIndex(): Int {
        return (primary as Player).getCurrentMediaItemIndex()
    }

    override fun setVideoSurfaceView(view: SurfaceView?) {
        (primary as Player).setVideoSurfaceView(view)
    }

    override fun setVideoTextureView(view: TextureView?) {
        (primary as Player).setVideoTextureView(view)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        (primary as Player).removeMediaItems(fromIndex, toIndex)
    }

    override fun getCurrentTracks(): Tracks? {
        return (primary as Player).getCurrentTracks()
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        (primary as Player).moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun play() {
        (primary as Player).play()
    }

    override fun getCurrentPeriodIndex(): Int {
        return (primary as Player).getCurrentPeriodIndex()
    }

    override fun getVolume(): Float {
        return (primary as Player).getVolume()
    }

    override fun setMediaItems(mediaItems: List<*>?) {
        (primary as Player).setMediaItems(mediaItems)
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return (primary as Player).isCurrentMediaItemDynamic()
    }

    override fun pause() {
        (primary as Player).pause()
    }

    override fun getCurrentTimeline(): Timeline? {
        return (primary as Player).getCurrentTimeline()
    }

    override fun getAudioAttributes(): AudioAttributes? {
        return (primary as Player).getAudioAttributes()
    }

    override fun getShuffleModeEnabled(): Boolean {
        return (primary as Player).getShuffleModeEnabled()
    }

    override fun setDeviceMuted(flags: Int, muted: Boolean) {
        (primary as Player).setDeviceMuted(flags, muted)
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem2?) {
        (primary as Player).addMediaItem(index, mediaItem)
    }

    override fun getDeviceInfo(): DeviceInfo? {
        return (primary as Player).getDeviceInfo()
    }

    override fun release() {
        (primary as Player).release()
    }

    override fun seekToDefaultPosition() {
        (primary as Player).seekToDefaultPosition()
    }

    override fun addMediaItem(mediaItem: MediaItem2?) {
        (primary as Player).addMediaItem(mediaItem)
    }

    override fun seekBack() {
        (primary as Player).seekBack()
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        (primary as Player).moveMediaItem(currentIndex, newIndex)
    }

    override fun hasPreviousMediaItem(): Boolean {
        return (primary as Player).hasPreviousMediaItem()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        (primary as Player).seekToDefaultPosition(mediaItemIndex)
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters? {
        return (primary as Player).getTrackSelectionParameters()
    }

    override fun getMediaItemCount(): Int {
        return (primary as Player).getMediaItemCount()
    }

    override fun getTotalBufferedDuration(): Long {
        return (primary as Player).getTotalBufferedDuration()
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return (primary as Player).isCommandAvailable(command)
    }

    override fun removeMediaItem(index: Int) {
        (primary as Player).removeMediaItem(index)
    }

    override fun clearVideoSurfaceView(view: SurfaceView?) {
        (primary as Player).clearVideoSurfaceView(view)
    }

    override fun seekForward() {
        (primary as Player).seekForward()
    }

    override fun seekToPrevious() {
        (primary as Player).seekToPrevious()
    }

    override fun seekToNext() {
        (primary as Player).seekToNext()
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<*>?) {
        (primary as Player).replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    override fun clearVideoTextureView(view: TextureView?) {
        (primary as Player).clearVideoTextureView(view)
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return (primary as Player).isCurrentMediaItemSeekable()
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters?) {
        (primary as Player).setTrackSelectionParameters(parameters)
    }

    override fun seekToPreviousMediaItem() {
        (primary as Player).seekToPreviousMediaItem()
    }

    override fun setDeviceVolume(volume: Int) {
        (primary as Player).setDeviceVolume(volume)
    }

    override fun getMediaMetadata(): MediaMetadata? {
        return (primary as Player).getMediaMetadata()
    }

    /** Returns a cached wrapper for support menu items; other items are returned unchanged. */
    open fun wrapMenuItem(item: MenuItem?): MenuItem? {
        // Items that are not ParentMenuItem, including null, pass straight through.
        if (item !is ParentMenuItem) return item
        // The cache is created on first use, so the Context constructor does not have to build it.
        if (secondary == null) {
            secondary = WeakMap(0)
        }
        val reference = secondary as WeakMap
        // A hit returns the wrapper made earlier for this item, so repeated calls for one item
        // give the same object; a miss builds one from primary and the item and stores it.
        var sharedMenu = reference.get(item) as MenuItem?
        if (sharedMenu == null) {
            sharedMenu = androidx.appcompat.view.menu.a(primary as Context?, item)
            reference.put(item, sharedMenu)
        }
        return sharedMenu
    }

    override fun addMediaItems(mediaItems: List<*>?) {
        (primary as Player).addMediaItems(mediaItems)
    }

    override fun getApplicationLooper(): Looper? {
        return (primary as Player).getApplicationLooper()
    }

    override fun seekTo(positionMs: Long) {
        (primary as Player).seekTo(positionMs)
    }

    /** Returns the span offset of [position] within its row of [spanCount] spans. */
    fun getSpanIndex(position: Int, spanCount: Int): Int {
        // An item spanning the whole row starts at offset 0, so the walk is skipped.
        val spanSize = getSpanSize(position)
        if (spanSize == spanCount) {
            return 0
        }
        // Replays the layout of every earlier position: an exact fill starts a new row at 0, and
        // an overflow means that item moved to the next row, so the offset becomes its own size.
        // With spanCount 3 and sizes 2, 2, 1, the offset is 2 after item 0, item 1 overflows (4 >
        // 3) and restarts the row at 2, and item 2 fits at offset 2.
        var span = 0
        for (index in 0 until position) {
            val size = getSpanSize(index)
            span += size
            if (span == spanCount) {
                span = 0
            } else if (span > spanCount) {
                span = size
            }
        }
        // An item that does not fit in the rest of the row wraps and starts at 0; position 1 in
        // that example (2 + 2 > 3) returns 0.
        if (spanSize + span <= spanCount) {
            return span
        }
        return 0
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        (primary as Player).setDeviceVolume(volume, flags)
    }

    override fun getContentDuration(): Long {
        return (primary as Player).getContentDuration()
    }

    fun setRange(a: Int, b: Int): IntArray? {
        // Negative values and equal bounds return null without touching the array, so setRange(3,
        // 3) yields null.
        if (a < 0 || b < 0 || a == b)
            return null
        // The constructor's two-element array is filled and returned itself, so setRange(2, 5)
        // gives [2, 5] and a later call overwrites that result.
        val range = secondary as IntArray
        range[0] = a
        range[1] = b
        return range
    }

    override fun getContentPosition(): Long {
        return (primary as Player).getContentPosition()
    }

    override fun prepare() {
        (primary as Player).prepare()
    }

    override fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        (primary as Player).setVideoSurfaceHolder(holder)
    }

    override fun setVolume(volume: Float) {
        (primary as Player).setVolume(volume)
    }

    fun getText(): String {
        // A null primary is reported as an uninitialized text property; a non-null value that is
        // not a String fails the cast instead.
        val text = primary as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    override fun setPlaybackParameters(parameters: PlaybackParameters?) {
        (primary as Player).setPlaybackParameters(parameters)
    }

    override fun seekToNextMediaItem() {
        (primary as Player).seekToNextMediaItem()
    }

    override fun getCurrentMediaItem(): MediaItem2? {
        return (primary as Player).getCurrentMediaItem()
    }

    override fun getDuration(): Long {
        return (primary as Player).getDuration()
    }

    override fun setPlaybackSpeed(speed: Float) {
        (primary as Player).setPlaybackSpeed(speed)
    }

    override fun setMediaItems(mediaItems: List<*>?, startIndex: Int, startPositionMs: Long) {
        (primary as Player).setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    /**
     * Clears the SparseIntArray the kind-5 constructor put in primary; on other instances the cast
     * fails.
     */
    fun clearSpanIndexCache() {
        (primary as SparseIntArray).clear()
    }

    override fun isPlaying(): Boolean {
        return (primary as Player).isPlaying()
    }

    override fun getPlayerError(): PlaybackException? {
        return (primary as Player).getPlayerError()
    }

    override fun setShuffleModeEnabled(enabled: Boolean) {
        (primary as Player).setShuffleModeEnabled(enabled)
    }

    override fun getCurrentAdGroupIndex(): Int {
        return (primary as Player).getCurrentAdGroupIndex()
    }

    override fun increaseDeviceVolume(flags: Int) {
        (primary as Player).increaseDeviceVolume(flags)
    }

    fun unregisterReceiver() {
        // Does nothing without a handler; otherwise unregisters it and drops it, so
        // registerReceiver always builds a new one.
        val receiver = primary as ReceiverHandler?
        if (receiver != null) {
            // An IllegalArgumentException here is swallowed so that clearing primary still
            // happens.
            try {
                (secondary as androidx.appcompat.app.b).M.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            primary = null
        }
    }

    override fun getContentBufferedPosition(): Long {
        return (primary as Player).getContentBufferedPosition()
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return (primary as Player).getCurrentAdIndexInAdGroup()
    }

    override fun getSeekBackIncrement(): Long {
        return (primary as Player).getSeekBackIncrement()
    }

    override fun getPlaybackParameters(): PlaybackParameters? {
        return (primary as Player).getPlaybackParameters()
    }

    override fun addMediaItems(index: Int, mediaItems: List<*>?) {
        (primary as Player).addMediaItems(index, mediaItems)
    }

    override fun getDeviceVolume(): Int {
        return (primary as Player).getDeviceVolume()
    }

    override fun clearMediaItems() {
        (primary as Player).clearMediaItems()
    }

    override fun isPlayingAd(): Boolean {
        return (primary as Player).isPlayingAd()
    }

    override fun getSeekForwardIncrement(): Long {
        return (primary as Player).getSeekForwardIncrement()
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return (primary as Player).isCurrentMediaItemLive()
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return (primary as Player).getMaxSeekToPreviousPosition()
    }

    override fun clearVideoSurface() {
        (primary as Player).clearVideoSurface()
    }

    open fun registerReceiver() {
        // Unregistering first prevents the old handler staying registered; if the subclass filter
        // has no actions the method stops there, leaving nothing registered.
        unregisterReceiver()
        val filter: IntentFilter = buildIntentFilter()
        if (filter.countActions() == 0) return
        if (primary == null) {
            // unregisterReceiver just cleared primary, so this branch runs on every call that gets
            // past the empty-filter check.
            primary = ReceiverHandler(3, this)
        }
        (secondary as androidx.appcompat.app.b).M.registerReceiver(
            primary as ReceiverHandler,
            filter
        )
    }

    override fun getCurrentLiveOffset(): Long {
        return (primary as Player).getCurrentLiveOffset()
    }

    override fun decreaseDeviceVolume(flags: Int) {
        (primary as Player).decreaseDeviceVolume(flags)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        (primary as Player).seekTo(mediaItemIndex, positionMs)
    }

    override fun getVideoSize(): VideoSize? {
        return (primary as Player).getVideoSize()
    }

    override fun stop() {
        (primary as Player).stop()
    }

    override fun getPlaylistMetadata(): MediaMetadata? {
        return (primary as Player).getPlaylistMetadata()
    }

    override fun getAvailableCommands(): Commands? {
        return (primary as Player).getAvailableCommands()
    }

    override fun hasNextMediaItem(): Boolean {
        return (primary as Player).hasNextMediaItem()
    }

    override fun isDeviceMuted(): Boolean {
        return (primary as Player).isDeviceMuted()
    }

    override fun setMediaItem(mediaItem: MediaItem2?, startPositionMs: Long) {
        (primary as Player).setMediaItem(mediaItem, startPositionMs)
    }

    override fun getCurrentCues(): CueGroup? {
        return (primary as Player).getCurrentCues()
    }

    override fun getPlayWhenReady(): Boolean {
        return (primary as Player).getPlayWhenReady()
    }

    override fun setAudioAttributes(attributes: AudioAttributes?, handleAudioFocus: Boolean) {
        (primary as Player).setAudioAttributes(attributes, handleAudioFocus)
    }

    @Throws(GeneralSecurityException::class)
    fun decryptVerify(
        ciphertext: ByteBuffer, key: ByteArray?, info: ByteArray?
    ): ByteArray? {
        // At least the 16-byte tag must be present; with fewer bytes the error is reported and
        // null returned, so a 10-byte buffer yields null.
        if (ciphertext.remaining() < 16) {
            ErrorReporter.report("ciphertext too short")
            return null
        }
        // The tag is read from the last 16 bytes, then the position is restored and the limit
        // pulled in by 16, so the MAC and the cipher see only the body.
        val ciphertextOriginalPositon = ciphertext.position()
        val tag = ByteArray(16)
        (ciphertext as Buffer).position(ciphertext.limit() - 16)
        ciphertext.get(tag)
        (ciphertext as Buffer).position(ciphertextOriginalPositon)
        (ciphertext as Buffer).limit(ciphertext.limit() - 16)
        // Null info means empty associated data, as in encryptInPlace, so both sides must pass the
        // same info for the tags to match.
        val aad = info ?: ByteArray(0)
        try {
            // Any GeneralSecurityException here, including the mismatch thrown below, is rethrown
            // as AEADBadTagException, and nothing is decrypted until the tag matches.
            val cipherKey = (secondary as StreamCipher).keyBlock(key, 0)
            val calculatedHmac = ByteArray(32)
            cipherKey[calculatedHmac]
            val hmac = buildMacInput(aad, ciphertext)
            val calculatedTag = DensityKt.computeMac(calculatedHmac, hmac)
            // MessageDigest.isEqual compares the whole arrays; arrays of different lengths count
            // as unequal.
            if (!MessageDigest.isEqual(calculatedTag, tag)) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (e: GeneralSecurityException) {
            throw AEADBadTagException(e.toString())
        }
        (ciphertext as Buffer).position(ciphertextOriginalPositon)
        // The position reset above is needed because buildMacInput consumed the body; the output
        // is sized to the body alone, and the caller's buffer keeps its limit 16 bytes lower after
        // return.
        val cipher = primary as StreamCipher
        val plaintext = ByteBuffer.allocate(ciphertext.remaining())
        cipher.process(key, plaintext, ciphertext)
        return plaintext.array()
    }

    override fun setPlaylistMetadata(metadata: MediaMetadata?) {
        (primary as Player).setPlaylistMetadata(metadata)
    }

    override fun increaseDeviceVolume() {
        (primary as Player).increaseDeviceVolume()
    }

    /** Returns the index of the row of [spanCount] spans that holds [position]. */
    fun getSpanGroupIndex(position: Int, spanCount: Int): Int {
        // Uses the same walk as getSpanIndex but counts rows: every exact fill or overflow starts
        // a new row. With spanCount 3 and sizes 2, 2, 1, item 1 overflows into row 1 and item 2
        // fits beside it (2 + 1 = 3), so position 2 returns 1.
        val spanSize = getSpanSize(position)
        var span = 0
        var group = 0
        for (index in 0 until position) {
            val size = getSpanSize(index)
            span += size
            if (span == spanCount) {
                group++
                span = 0
            } else if (span > spanCount) {
                group++
                span = size
            }
        }
        // An item that does not fit in the remainder lands on the next row; position 1 above gives
        // 2 + 2 > 3 and so row 1. Unlike getSpanIndex, full-width items get no shortcut.
        return if (span + spanSize > spanCount) group + 1 else group
    }

    override fun setDeviceMuted(muted: Boolean) {
        (primary as Player).setDeviceMuted(muted)
    }

    override fun decreaseDeviceVolume() {
        (primary as Player).decreaseDeviceVolume()
    }

    /**
     * Left to subclasses: getSpanSize drives both span walks, and buildIntentFilter supplies the
     * filter for registerReceiver.
     */
    abstract fun getBounds(a: Int): IntArray

    abstract fun getCount(): Int

    abstract fun isActive(): Boolean

    abstract fun getSpanSize(position: Int): Int

    abstract fun isStarted(): Boolean

    abstract fun beginPlayback()

    abstract fun finishPlayback()

    abstract fun createCipher(ikm: ByteArray?, a: Int): StreamCipher

    abstract fun reset()

    abstract fun getOffsets(a: Int): IntArray

    abstract fun getSize(): Int

    abstract fun setListener(listener: ReceiverListener?)

    abstract fun pauseInternal()

    abstract fun isReady(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun buildIntentFilter(): IntentFilter

    abstract fun hasNext(): Boolean

    abstract fun isFinished(): Boolean

    abstract fun finishActive()

    abstract fun resumeInternal()
}
