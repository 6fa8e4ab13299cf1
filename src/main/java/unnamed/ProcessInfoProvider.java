/*
 * Supplies the current process name and a session id through lazily computed values and merges
 * them into a map keyed by process name. withProcessInfo either copies the given map and adds or
 * replaces the entry for this process, or builds a one-entry map when given null. Each entry holds
 * the process id and the session id.
 */
package unnamed;

import kotlin.collections.MapsKt;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Lazy;

public final class ProcessInfoProvider {
    public final Lazy processNameLazy;
    public final int pid;
    public final Context context;
    public final Lazy sessionIdLazy;
    public final Lazy uuidLazy;
    public boolean initialized;

    public ProcessInfoProvider(Context context, IdGenerator2 idGenerator) {
        context.getClass();
        idGenerator.getClass();

        this.context = context;
        this.processNameLazy = StateFlowFactory.createStateHolder(new ProcessInitializer(this, 0));
        // The process id is captured once here, while withProcessInfo reads it again on each call.
        this.pid = android.os.Process.myPid();
        this.sessionIdLazy = StateFlowFactory.createStateHolder(new ThunkFunction0(11, idGenerator));
        this.uuidLazy = StateFlowFactory.createStateHolder(new ProcessInitializer(this, 1));
    }

    public final String getProcessName() {
        String processName = (String) this.processNameLazy.getValue();
        return processName;
    }

    public final Map withProcessInfo(Map map) {
        Lazy sessionIdLazy = this.sessionIdLazy;
        if (map != null) {
            // Copying into a LinkedHashMap leaves the caller's map unchanged and keeps its order;
            // put replaces any existing entry for this process name.
            Map<String, ProcessData> newMap = new LinkedHashMap<String, ProcessData>(map);
            String processName = getProcessName();
            ProcessData processData = new ProcessData(android.os.Process.myPid(), (String) sessionIdLazy.getValue());
            newMap.put(processName, processData);
            return MapsKt.toMap(newMap);
        } else {
            String processName2 = getProcessName();
            ProcessData processData2 = new ProcessData(android.os.Process.myPid(), (String) sessionIdLazy.getValue());
            return CollectionsUtil.singletonMap(new Pair(processName2, processData2));
        }
    }
}
