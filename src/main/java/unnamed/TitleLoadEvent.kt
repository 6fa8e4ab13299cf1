package unnamed

/*
 * The player's title-load events, which its aux event callback hands on (the kept-out
 * PlaybackCoroutine.reportLoadTime builds them, under PlayLoadTimeEvent / SeekLoadTimeEvent) and
 * NewAudioSessionCase.trackTitleLoadTime reports as TITLE_LOAD_TIME.
 */

/** The connection a title loaded over; [connectionName] is TITLE_LOAD_TIME's connection_type. */
class LoadConnection(val connectionName: String)

/** The playback details a load-time event carries; [toMap] gives them as event properties. */
class LoadMetadata(private val properties: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = properties
}

/** A title finished loading over [connection]; [metadata] is added to the event. */
sealed class TitleLoadEvent(private val connection: LoadConnection, private val metadata: LoadMetadata) {
    fun connection(): LoadConnection = connection

    fun metadata(): LoadMetadata = metadata
}

/** Playback started [playLoadTime] ms after play was asked for (load_type "play"). */
class LoadTimeEvent(val playLoadTime: Long, connection: LoadConnection, metadata: LoadMetadata) :
    TitleLoadEvent(connection, metadata)

/** Playback resumed [seekLoadTime] ms after a seek-bar seek (load_type "seek-bar"). */
class SeekLoadEvent(val seekLoadTime: Long, connection: LoadConnection, metadata: LoadMetadata) :
    TitleLoadEvent(connection, metadata)
