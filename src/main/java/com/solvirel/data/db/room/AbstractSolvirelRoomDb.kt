package com.solvirel.data.db.room

import unnamed.RoomRelationLoader
import unnamed.o6e

abstract class AbstractSolvirelRoomDb : o6e() {
    /**
     * The only DAO accessor this database exposes.
     */
    abstract fun getDatabaseDao(): RoomRelationLoader
}
