package com.solvirel.data.db.room

import kotlin.reflect.KClass
import unnamed.DatabaseMigration
import unnamed.DispatchFunction0
import unnamed.RoomDbOpenDelegate
import unnamed.RoomRelationLoader
import unnamed.gc9
import unnamed.kq6

public class AbstractSolvirelRoomDb_Impl : AbstractSolvirelRoomDb() {

    /**
     * Kotlin's default lazy is synchronized, so the DAO is built only once, on the first
     * getDatabaseDao call.
     */
    @JvmField
    val daoLazy: Lazy<RoomRelationLoader> = lazy(DispatchFunction0(1, this))

    override fun c(map: LinkedHashMap<*, *>): MutableList<DatabaseMigration> {
        // A single migration entry; the map argument is never read.
        return mutableListOf(DatabaseMigration(0x21, 0x22, 0xa))
    }

    override fun d(): gc9 {
        val selectedTrust = mutableMapOf<String, MutableSet<String>>()
        val endpoint = mutableMapOf<String, MutableSet<String>>()
        // Both maps are passed empty, along with the fixed list of table names.
        return gc9(this, selectedTrust, endpoint, "Annotations", "AudiobookChapter", "Transactions", "Reviews", "Collections",
                "Contributions", "DocCollectionListings", "Editions", "ReadingHistory", "Users", "Notifications", "TrustedSourceCitations", "FollowedItems", "BlockedUsers", "Interests", "DocumentEntitlements", "OfflineAudioDrm")
    }

    override fun e(): kq6 {
        return RoomDbOpenDelegate(this)
    }

    override fun i(): Set<KClass<*>> {
        // A new empty set is returned on every call.
        return mutableSetOf<KClass<*>>()
    }

    override fun j(): MutableMap<KClass<*>, List<KClass<*>>> {
        val map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // RoomRelationLoader is registered with an empty list.
        map[RoomRelationLoader::class] = emptyList()
        return map
    }

    override fun getDatabaseDao(): RoomRelationLoader = daoLazy.value
}
