/*
 * Builds a tab-separated text report of work entries. For each entry it looks up the system job
 * id, the unique names and the tags through three database queries, then appends one row with id,
 * worker class, job id, state, names and tags under a fixed header line.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WorkInfoDiagnostics {
    public static final String TAG = LogTags.tagWithPrefix("DiagnosticsWrkr");

    public static final String buildWorkInfoReport(QueueDispatcher worksDao, WorkSpecRunner tagDao, PagerController systemIdInfoDao, List infos) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        for (WorkEntry workInfoPojo : (List<WorkEntry>) infos) {
            GenerationalWorkId generationalId = ReaderUtils2.copyOf(workInfoPojo);
            String workSpecId = workInfoPojo.id;
            SystemIdRecord systemIdInfo = (SystemIdRecord) RoomQueries.perform(systemIdInfoDao.database, true, false, new SystemIdQuery(generationalId.workSpecId, generationalId.generation, 0));
            // Stays null when no system id record exists, and the row then shows it as null.
            Integer jobId = null;
            if (systemIdInfo != null) {
                jobId = Integer.valueOf(systemIdInfo.systemId);
            }
            // Names and tags are joined with commas; an entry with none gets an empty column.
            String uniqueNames = CollectionsKt.joinToString((List) RoomQueries.perform(worksDao.database, true, false, new StringArgLambda(workSpecId, 27)), ",", null, null, null, 62);
            String tags = CollectionsKt.joinToString((List) RoomQueries.perform(tagDao.database, true, false, new WorkIdLambda(workSpecId, 10)), ",", null, null, null, 62);

            sb.append(StringBuilders.concat("\n", workSpecId, "\t ").append(workInfoPojo.workerClassName).append("\t ").append(jobId).append("\t ").append(workInfoPojo.state.name()).append("\t ").append(uniqueNames).append("\t ").append(tags).append('\t').toString());
        }
        String report = sb.toString();
        return report;
    }
}
