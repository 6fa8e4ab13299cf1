package com.solvirel.data.db.room

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import unnamed.RoomRelationLoader

abstract class AbstractSolvirelRoomDb : RoomDatabase() {
    /**
     * The only DAO accessor this database exposes.
     */
    abstract fun getDatabaseDao(): RoomRelationLoader

    /** Starts table observation on an opened connection (Room's open delegate, RoomDbOpenDelegate.onOpen, calls it). */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
