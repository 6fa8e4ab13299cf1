/*
 * Runs one of two operations, picked by the operation field, as a Function1 over its argument.
 * Operation 0 reads the current snapshot and its read observer, then hands both to
 * setSnapshotObserver along with the result of clearing the observer. Any other operation treats
 * the argument as a SQLiteConnection and returns the WorkSpecEntry rows of a workspec query whose
 * row limit comes from key. The constructor sets operation to 0 and stores key. Whatever is thrown
 * inside invoke leaves unchanged through rethrow.
 */
package unnamed;
import androidx.work.impl.model.WorkTypeConverters;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.work.BackoffPolicy;
import com.solvirel.dataia.room.model.AudiobookChapter;
import com.solvirel.dataia.room.model.Contribution;
import com.solvirel.dataia.room.model.ContributionCounts;
import com.solvirel.dataia.room.model.DbOfflineAudioDrm;
import com.solvirel.dataia.room.model.DocCollectionListing;
import com.solvirel.dataia.room.model.DocumentEntitlements;
import com.solvirel.dataia.room.model.Edition;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.ReadingHistory;
import com.solvirel.dataia.room.model.Review;
import com.solvirel.dataia.room.model.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of the build: the library cases of the merged query
 * function RoomQueryDispatcher (unnamed/RoomQueryDispatcher.java), moved here word for word: its
 * ItemCallback constructor with operation 0 (Compose runtime's snapshot read-observer reset) and
 * the default branch (WorkManager's WorkSpecDao query of its own database). No app file builds them.
 */
final class RoomQueryDispatcherLibraryTwin implements Function1 {
    /**
     * Selects the branch of invoke; it is set only by the constructor, always to 0.
     */
    public final int operation;
    /**
     * Bound as the query's only parameter: the cap from which already requested work is
     * subtracted.
     */
    public final int key;

    /**
     * The callback parameter is not kept; operation is 0 whatever callback is passed.
     */
    public RoomQueryDispatcherLibraryTwin(ItemCallback callback, int key) {
        this.operation = 0;
        this.key = key;
    }

    @Override
    public final Object invoke(Object __connection) {
    // The try covers both branches, so any Throwable, checked ones included, leaves through
    // rethrow with its own type rather than wrapped.
    try { switch (operation) {
      case 0: {
          final Snapshot previous = SharedHelpersKt.currentSnapshot();
          // The observer is read before clearSnapshotObserver runs, so setSnapshotObserver
          // receives the one in place beforehand. With no current snapshot, both previous and the
          // observer are null.
          final Function1<Object, Unit> previousObserver = previous != null ? previous.getReadObserver() : null;
          SharedHelpersKt.setSnapshotObserver(previous, SharedHelpersKt.clearSnapshotObserver(previous),
                  previousObserver);
          return Unit.INSTANCE;
      }
      default: {
          // The argument must be a SQLiteConnection here; otherwise the cast throws a
          // ClassCastException, which rethrow passes on.
          SQLiteConnection _connection = (SQLiteConnection) __connection;
          // Picks workspec rows with state 0 and no schedule request yet, oldest last_enqueue_time
          // first. They are capped at key minus the number of already requested rows that have no
          // content URI triggers and a state outside 2, 3 and 5, floored at 0. With key 20 and 15
          // such rows it returns up to 5; with 25 such rows the limit is MAX(-5, 0) = 0 and the
          // list is empty.
          String _sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // Bind indexes start at 1, so the single ? in the LIMIT takes key.
            _stmt.bindLong(_argIndex, key);
            // Every column position is looked up once by name before the loop, so each row reads
            // by index. A column missing from the result throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
            final int _columnIndexOfWorkerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "worker_class_name");
            final int _columnIndexOfInputMergerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
            final int _columnIndexOfInput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "input");
            final int _columnIndexOfOutput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "output");
            final int _columnIndexOfInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initial_delay");
            final int _columnIndexOfIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interval_duration");
            final int _columnIndexOfFlexDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flex_duration");
            final int _columnIndexOfRunAttemptCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "run_attempt_count");
            final int _columnIndexOfBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_policy");
            final int _columnIndexOfBackoffDelayDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
            final int _columnIndexOfLastEnqueueTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
            final int _columnIndexOfMinimumRetentionDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
            final int _columnIndexOfScheduleRequestedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
            final int _columnIndexOfRunInForeground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "run_in_foreground");
            final int _columnIndexOfOutOfQuotaPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
            final int _columnIndexOfPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period_count");
            final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            final int _columnIndexOfNextScheduleTimeOverride = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
            final int _columnIndexOfNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
            final int _columnIndexOfStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stop_reason");
            final int _columnIndexOfTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trace_tag");
            final int _columnIndexOfBackoffOnSystemInterruptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
            final int _columnIndexOfRequiredNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "required_network_type");
            final int _columnIndexOfRequiredNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "required_network_request");
            final int _columnIndexOfRequiresCharging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_charging");
            final int _columnIndexOfRequiresDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_device_idle");
            final int _columnIndexOfRequiresBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
            final int _columnIndexOfRequiresStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
            final int _columnIndexOfTriggerContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
            final int _columnIndexOfTriggerMaxContentDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
            final int _columnIndexOfContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
            final ArrayList<WorkSpecEntry> _result = new ArrayList<WorkSpecEntry>();
            // Each step yields one row and the loop ends when step returns false, so no matching
            // rows give an empty list rather than null.
            while (_stmt.step()) {
              final String _tmpId;
              _tmpId = _stmt.getText(_columnIndexOfId);
              final DownloadStatus2 _tmpState;
              // Enum columns are stored as integers and turned back by WorkTypeConverters: here
              // state, then backoff policy, out-of-quota policy and network type below.
              _tmpState = WorkTypeConverters.intToState((int) _stmt.getLong(_columnIndexOfState));
              final String _tmpWorkerClassName;
              _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
              final String _tmpInputMergerClassName;
              _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
              final DataBundle _tmpInput;
              final byte[] _tmp_4;
              _tmp_4 = _stmt.getBlob(_columnIndexOfInput);
              // The input and output blobs are decoded by DataBundleConverter.
              _tmpInput = DataBundleConverter.fromByteArray(_tmp_4);
              final DataBundle _tmpOutput;
              final byte[] _tmp_5;
              _tmp_5 = _stmt.getBlob(_columnIndexOfOutput);
              _tmpOutput = DataBundleConverter.fromByteArray(_tmp_5);
              final long _tmpInitialDelay;
              _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
              final long _tmpIntervalDuration;
              _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
              final long _tmpFlexDuration;
              _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration);
              final int _tmpRunAttemptCount;
              // Integer columns are read as long and narrowed with an int cast, as are the period
              // count, generation and stop reason below.
              _tmpRunAttemptCount = (int) _stmt.getLong(_columnIndexOfRunAttemptCount);
              final BackoffPolicy _tmpBackoffPolicy;
              _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt.getLong(_columnIndexOfBackoffPolicy));
              final long _tmpBackoffDelayDuration;
              _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
              final long _tmpLastEnqueueTime;
              _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
              final long _tmpMinimumRetentionDuration;
              _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
              final long _tmpScheduleRequestedAt;
              _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
              final boolean _tmpRunInForeground;
              final int _tmp_6;
              _tmp_6 = (int) _stmt.getLong(_columnIndexOfRunInForeground);
              // Booleans are stored as integers: any nonzero value reads as true, only 0 as false.
              _tmpRunInForeground = _tmp_6 != 0;
              final WorkRequestPolicy _tmpOutOfQuotaPolicy;
              _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) _stmt.getLong(_columnIndexOfOutOfQuotaPolicy));
              final int _tmpPeriodCount;
              _tmpPeriodCount = (int) _stmt.getLong(_columnIndexOfPeriodCount);
              final int _tmpGeneration;
              _tmpGeneration = (int) _stmt.getLong(_columnIndexOfGeneration);
              final long _tmpNextScheduleTimeOverride;
              _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
              final int _tmpNextScheduleTimeOverrideGeneration;
              _tmpNextScheduleTimeOverrideGeneration = (int) _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
              final int _tmpStopReason;
              _tmpStopReason = (int) _stmt.getLong(_columnIndexOfStopReason);
              final String _tmpTraceTag;
              // trace_tag and backoff_on_system_interruptions are the only columns checked for
              // NULL, and a NULL stays null in the entry. The other columns are read without a
              // check.
              if (_stmt.isNull(_columnIndexOfTraceTag)) {
                _tmpTraceTag = null;
              } else {
                _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag);
              }
              final Boolean _tmpBackoffOnSystemInterruptions;
              final Integer _tmp_7;
              if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = (int) _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions);
              }
              // The nullable Integer keeps three states: NULL stays null, 0 becomes false and any
              // other value becomes true.
              _tmpBackoffOnSystemInterruptions = _tmp_7 == null ? null : _tmp_7 != 0;
              final NetworkType2 _tmpRequiredNetworkType;
              _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt.getLong(_columnIndexOfRequiredNetworkType));
              final NetworkRequestHolder _tmpRequiredNetworkRequest;
              final byte[] _tmp_8;
              _tmp_8 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest);
              // The network request and the content URI triggers are blobs decoded by
              // WorkTypeConverters.
              _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_tmp_8);
              final boolean _tmpRequiresCharging;
              final int _tmp_9;
              _tmp_9 = (int) _stmt.getLong(_columnIndexOfRequiresCharging);
              _tmpRequiresCharging = _tmp_9 != 0;
              final boolean _tmpRequiresDeviceIdle;
              final int _tmp_10;
              _tmp_10 = (int) _stmt.getLong(_columnIndexOfRequiresDeviceIdle);
              _tmpRequiresDeviceIdle = _tmp_10 != 0;
              final boolean _tmpRequiresBatteryNotLow;
              final int _tmp_11;
              _tmp_11 = (int) _stmt.getLong(_columnIndexOfRequiresBatteryNotLow);
              _tmpRequiresBatteryNotLow = _tmp_11 != 0;
              final boolean _tmpRequiresStorageNotLow;
              final int _tmp_12;
              _tmp_12 = (int) _stmt.getLong(_columnIndexOfRequiresStorageNotLow);
              _tmpRequiresStorageNotLow = _tmp_12 != 0;
              final long _tmpTriggerContentUpdateDelay;
              _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
              final long _tmpTriggerMaxContentDelay;
              _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
              final LinkedHashSet _tmpContentUriTriggers;
              final byte[] _tmp_13;
              _tmp_13 = _stmt.getBlob(_columnIndexOfContentUriTriggers);
              _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_13);
              final ComponentTag _tmpWorkConstraints;
              // The nine constraint columns are gathered into one ComponentTag first. It then goes
              // into WorkSpecEntry as a single argument, right after the flex duration.
              _tmpWorkConstraints = new ComponentTag(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers);
              // The arguments follow the WorkSpecEntry constructor by position, not by name, so
              // two neighbours of the same type, such as the long durations, must not be swapped.
              _result.add(new WorkSpecEntry(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpWorkConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions));
            }
            // Returned from inside try, so the finally still closes the statement before the list
            // reaches the caller.
            return _result;
          } finally {
            // Closing in finally releases the statement whether all rows were read or a read
            // threw.
            _stmt.close();
          }
      }
    } } catch (Throwable __t) { throw rethrow(__t); }
  }

    /**
     * Throws its argument cast to T; at the call site T is inferred as RuntimeException, so the
     * compiler asks for no throws clause even for checked exceptions. Because the cast is erased,
     * the original Throwable leaves unchanged. It never returns; writing throw rethrow(...) only
     * tells the compiler that the catch cannot complete normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
