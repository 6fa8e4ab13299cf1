package com.solvirel.data.seamlesssync.db

import unnamed.SeamlessSyncDao
import unnamed.o6e

abstract class SeamlessSyncDatabase : o6e() {
    /**
     * The generated subclass supplies this one DAO accessor and returns a single shared instance.
     */
    abstract fun getSeamlessSyncDao(): SeamlessSyncDao
}
