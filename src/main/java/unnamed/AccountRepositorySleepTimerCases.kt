package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * AccountRepository members the sleep timer's start (AudioPlayerSink.startSleepTimer) reads, written as
 * extensions (AccountRepository.kt itself stays as it is).
 */

/**
 * Whether a podcast episode may get an end-of-chapter sleep timer: the flag under "end_of_chapter_supported"
 * in the feature preferences (off unless set; no file of the tree sets it).
 */
fun AccountRepository.endOfChapterSupportedFlow(): Flow<Boolean> =
    flow { emit(PreferenceStore.get("feature_filename").getBoolean("end_of_chapter_supported", false)) }
