/*
 * Implements the Room database. It supplies the invalidation tracker, the open delegate, a single
 * auto-migration and a DAO built lazily. The seventeen table names in the tracker are repeated in
 * clearAllTables, so adding a table means editing both lists.
 */
package com.solvirel.data.db.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import kotlin.reflect.KClass
import unnamed.DatabaseMigration
import unnamed.RoomDbOpenDelegate
import unnamed.RoomRelationLoader

public class AbstractSolvirelRoomDb_Impl : AbstractSolvirelRoomDb() {

    /**
     * Kotlin's default lazy is synchronized, so every getDatabaseDao call shares one loader, built
     * on first use.
     */
    @JvmField
    val daoLazy: Lazy<RoomRelationLoader> = lazy { RoomRelationLoader(this) }

    override fun createAutoMigrations(map: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<DatabaseMigration> {
        // This ignores the spec map passed in and always returns this one migration.
        return mutableListOf(DatabaseMigration(0x21, 0x22, 0xa))
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val selectedTrust = mutableMapOf<String, String>()
        val endpoint = mutableMapOf<String, MutableSet<String>>()
        // Both maps are empty, so the tracker observes exactly these named tables, with no shadow
        // tables or views.
        return InvalidationTracker(this, selectedTrust, endpoint, "Annotations", "AudiobookChapter", "Transactions", "Reviews", "Collections",
                "Contributions", "DocCollectionListings", "Editions", "ReadingHistory", "Users", "Notifications", "TrustedSourceCitations", "FollowedItems", "BlockedUsers", "Interests", "DocumentEntitlements", "OfflineAudioDrm")
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // According to the base class comment, this delegate's onOpen calls
        // initInvalidationTracker on each opened connection.
        return RoomDbOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // RoomRelationLoader is registered with no required type converters.
        map[RoomRelationLoader::class] = emptyList()
        return map
    }

    override fun clearAllTables() {
        // The false flag tells Room not to handle foreign keys while it deletes rows from these
        // tables.
        super.performClear(false, "Annotations", "AudiobookChapter", "Transactions", "Reviews", "Collections",
                "Contributions", "DocCollectionListings", "Editions", "ReadingHistory", "Users", "Notifications", "TrustedSourceCitations", "FollowedItems", "BlockedUsers", "Interests", "DocumentEntitlements", "OfflineAudioDrm")
    }

    override fun getDatabaseDao(): RoomRelationLoader = daoLazy.value
}
