package com.solvirel.data.db.room

import androidx.room.RoomDatabase
import unnamed.RoomRelationLoader

abstract class AbstractSolvirelRoomDb : RoomDatabase() {
    /**
     * The only DAO accessor this database exposes.
     */
    abstract fun getDatabaseDao(): RoomRelationLoader
}
