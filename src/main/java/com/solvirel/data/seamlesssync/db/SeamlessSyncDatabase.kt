package com.solvirel.data.seamlesssync.db

import unnamed.SeamlessSyncDao
import androidx.room.RoomDatabase

abstract class SeamlessSyncDatabase : RoomDatabase() {
    /**
     * The generated subclass supplies this one DAO accessor and returns a single shared instance.
     */
    abstract fun getSeamlessSyncDao(): SeamlessSyncDao
}
