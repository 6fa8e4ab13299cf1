/*
 * Holds the playlist token and URL, each tagged with a snake_case Alias key.
 */
package com.solvirel.api.models

import unnamed.BaseModel
import unnamed.Alias

data class PlaylistResponse (
    @Alias("playlist_token") val playlistToken: String,
    @Alias("playlist_url") val playlistUrl: String) : BaseModel()
