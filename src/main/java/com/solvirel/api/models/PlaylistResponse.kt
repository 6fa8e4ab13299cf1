package com.solvirel.api.models

import models.BaseModel
import va.c_2

/**
 * Playlist token and URL; neither field is nullable.
 */
data class PlaylistResponse (
    @c_2("playlist_token") val playlistToken: String,
    @c_2("playlist_url") val playlistUrl: String) : BaseModel()
