package unnamed

import com.solvirel.api.models.legacy.ContributionLegacy
import com.solvirel.app.features.DevSettings
import com.solvirel.dataia.room.model.Contribution

/**
 * Room work for a single contribution. Variant 0 deletes it; any other variant inserts it and
 * returns the local id read back by server id, or -1 when nothing is found.
 */
class ContributionDbCoroutine(
    private val repository: ContributionRepository,
    private val legacy: ContributionLegacy,
    private val variant: Int,
) {
    /**
     * Returns Unit after a delete, and the stored local id (or -1L when the read finds nothing)
     * after an insert.
     */
    suspend operator fun invoke(): Any {
        if (variant == 0) {
            val contribution: Contribution = legacy.toRoomContribution()
            val dataSource = repository.dataSource as RoomContributionDataSource
            if (DevSettings.Features.logRoomQueries.isOn()) {
                Logger.d("RoomDatabase", "Delete contribution " + contribution)
            }
            val dao = dataSource.dao
            DbUtils.performBlocking(dao.db, false, true, ContributionDaoLambda(dao, contribution, 1))
            return Unit
        } else {
            val contribution: Contribution = legacy.toRoomContribution()
            val dataSource = repository.dataSource as RoomContributionDataSource
            if (DevSettings.Features.logRoomQueries.isOn()) {
                Logger.d("RoomDatabase", "Creating contribution " + contribution)
            }
            val dao = dataSource.dao
            // The first property is cleared to null before inserting; the rest are kept.
            DbUtils.performBlocking(dao.db, false, true, ContributionDaoLambda(dao, contribution.copy(null), 0))
            // This read runs after the write call returns, so it follows the insert.
            val queryDao = dataSource.dao
            val flow = QueryFlowAdapter.adapt(
                RoomFlows.createFlow(queryDao.db, false, arrayOf("Contributions"), IntCapturingLambda(contribution.serverId ?: 0, 20))
            )
            // Only the first value the flow emits is used; an empty flow gives null and so -1L.
            val stored = FlowValues.firstOrNull(flow) as Contribution?
            return stored?._id ?: -1L
        }
    }
}
