/*
 * Merges three state streams (the app status flow, the session state and the audio route state)
 * into one DeviceStatus stream, each value also carrying the network capabilities read when that
 * value is built. The merged stream is shared eagerly on the monitor's own scope and starts from a
 * snapshot of the current values, so stateFlow has a value at once. getJson and isConstrained read
 * lastState rather than stateFlow, and neither method sets it. The JSON form is encoded lazily and
 * kept in cachedJson.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.serialization.json.Json;

import com.fullstory.FS;

/**
 * Monitors device state.
 */
public final class DeviceMonitor {
   public final ContextHolder3 appState;
   public final SessionController2 deviceState;
   public final AudioRouteManager settingsState;
   public final DeviceContextHolder networkState;
   public final Json json;
   public final CoroutineScope scope;
   public final StateFlowWrapper stateFlow;
   /**
    * Until something sets this, getJson returns null and isConstrained returns false.
    */
   public DeviceStatus lastState;
   /**
    * Lazily filled encoding of lastState; once non-null it is returned without encoding again.
    */
   public String cachedJson;

   public DeviceMonitor(ContextHolder3 appState, SessionController2 deviceState, AudioRouteManager settingsState, DeviceContextHolder networkState) {
      // Null checks: getClass throws NullPointerException on a null dependency before any field is
      // assigned.
      appState.getClass();
      deviceState.getClass();
      settingsState.getClass();
      networkState.getClass();
      this.appState = appState;
      this.deviceState = deviceState;
      this.settingsState = settingsState;
      this.networkState = networkState;
      StateFlowWrapper statusFlow = appState.statusFlow;
      StateFlowWrapper sessionFlow = deviceState.state;
      StateFlowWrapper routeFlow = settingsState.routeState;
      this.json = Json.Default;
      // Scope on the default dispatcher; both the shared state and the task launched below run in
      // it.
      this.scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
      // Each combined value joins the three current states with the capabilities detected once.
      kotlin.jvm.functions.Function4<Object, Object, Object, kotlin.coroutines.Continuation<? super DeviceStatus>, Object> transform = (network, power, audio, continuation) -> new DeviceStatus((NetworkCapabilitiesState) network, (PowerStatus) power, (LazyHolder2) audio, networkState.capabilities.getValue());
      Flow combined = FlowKt.combine((Flow<Object>) statusFlow, (Flow<Object>) sessionFlow, (Flow<Object>) routeFlow, transform);
      // Snapshot of the three current values, so stateFlow holds a value before combine first
      // emits; the casts follow the same order as the transform's parameters.
      DeviceStatus initial = new DeviceStatus((NetworkCapabilitiesState) statusFlow.state.getValue(), (PowerStatus) sessionFlow.state.getValue(), (LazyHolder2) routeFlow.state.getValue(), networkState.capabilities.getValue());
      // Eager sharing starts collecting the combined flow right away in scope, whether or not
      // anyone subscribes.
      this.stateFlow = new StateFlowWrapper(FlowKt.stateIn(combined, this.scope, SharingStarted.Companion.getEagerly(), initial), null);
      FS.log_d("DeviceMonitor", "Device monitor initializing");
      CoroutineLauncher.launch(this.scope, null, null, new SuspendTaskLambda2(this, 27), 3);
   }

   /**
    * Returns null while lastState is null; otherwise encodes it once with the DeviceStatus
    * serializer and returns the stored string on later calls.
    */
   public final String getJson() {
      if (this.cachedJson == null && this.lastState != null) {
         Json codec = this.json;
         DeviceStatus state = this.lastState;
         codec.getClass();
         this.cachedJson = codec.encodeToString(DeviceStatus.Companion.serializer(), state);
      }

      return this.cachedJson;
   }

   /**
    * False when lastState or its network status is missing; otherwise the status's hasInternet
    * value.
    */
   public final boolean isConstrained() {
      if (this.lastState != null) {
         NetworkCapabilitiesState status = this.lastState.getNetworkStatus();
         if (status != null) {
            return status.hasInternet;
         }
      }

      return false;
   }

}
