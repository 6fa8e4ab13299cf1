package unnamed

import android.net.Uri

class MediaPickerCallback(
    val owner: MediaPickerOwner,
    val mode: Int
) : ValueCallback4 {
    /**
     * Mode 0 handles a camera result, and any other mode passes picked media to the listener.
     */
    override fun onValue(value: Any?) {
        when (mode) {
            0 -> {
                val taken = value as Boolean
                // The current URI is read before it is replaced, so the listener gets the URI the
                // photo was written to. The next capture gets a fresh URI even when no photo was
                // taken.
                val captured = owner.inputUriPhotoTaken
                owner.inputUriPhotoTaken = owner.photoUriProvider()
                if (taken) {
                    owner.listener.onPhotoTaken(captured)
                }
            }
            else -> {
                owner.listener.onMediaSelected(value as List<Uri>)
            }
        }
    }
}
