package com.solvirel.data.seamlesssync.db

import unnamed.SeamlessSyncDao
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

abstract class SeamlessSyncDatabase : RoomDatabase() {
    /**
     * The generated subclass supplies this one DAO accessor and returns a single shared instance.
     */
    abstract fun getSeamlessSyncDao(): SeamlessSyncDao

    /** Starts table observation on an opened connection (SeamlessSyncOpenDelegate.onOpen calls it). */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
