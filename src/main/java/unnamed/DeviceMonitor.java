package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

import com.fullstory.FS;

/**
 * Monitors device state.
 */
public final class DeviceMonitor {
   /**
    * Combines the status, session and route flows into one DeviceStatus flow.
    */
   public final ContextHolder3 appState;
   public final SessionController2 deviceState;
   public final AudioRouteManager settingsState;
   public final DeviceContextHolder networkState;
   public final JsonCodec json;
   public final CoroutineScope scope;
   public final StateFlowWrapper stateFlow;
   public DeviceStatus lastState;
   public String cachedJson;

   public DeviceMonitor(ContextHolder3 appState, SessionController2 deviceState, AudioRouteManager settingsState, DeviceContextHolder networkState) {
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
      this.json = JsonFactory.create(new JsonConfigBlock(16));
      this.scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
      CombineTransform transform = new CombineTransform(this, null);
      FlowSource[] flows = {statusFlow, sessionFlow, routeFlow};
      CombinedFlow combined = new CombinedFlow(18, flows, transform);
      // Built from each source's current value, so stateFlow has a value before the combined flow
      // first emits.
      DeviceStatus initial = new DeviceStatus((NetworkCapabilitiesState) statusFlow.state.getValue(), (SessionSnapshot) sessionFlow.state.getValue(), (LazyHolder2) routeFlow.state.getValue(), (DeviceCapabilities) networkState.capabilities.getValue());
      this.stateFlow = FlowViewUtils.asyncInScope(combined, this.scope, SharingMode.DEFAULT, initial);
      FS.log_d("DeviceMonitor", "Device monitor initializing");
      CoroutineLauncher.launch(this.scope, null, null, new SuspendTaskLambda2(this, 27), 3);
   }

   /**
    * Returns null until lastState is set. A cached string is reused while it is non-null, so
    * whoever changes lastState must clear cachedJson to get a fresh encoding.
    */
   public final String getJson() {
      if (this.cachedJson == null && this.lastState != null) {
         TextCodec codec = this.json;
         DeviceStatus state = this.lastState;
         codec.getClass();
         this.cachedJson = codec.encode((ValueSerializer) SerializerUtils.wrap(DeviceStatus.Companion.serializer()), state);
      }

      return this.cachedJson;
   }

   /**
    * Returns false while there is no state or no network status. Otherwise it returns the
    * hasInternet flag.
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
