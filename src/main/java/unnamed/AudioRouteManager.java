package unnamed;

import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The device's current audio output as a state flow ([routeState]): UnknownValue while no output
 * is known, else a LocalizedTitle with the output's name and kind. Output devices coming and going
 * (deviceCallback) and car mode or dock changes (deviceReceiver) refresh it. The callback and the
 * receiver are registered by the start task launched in [scope] and unregistered, with the scope
 * cancelled, when the app shuts down.
 */
public final class AudioRouteManager {
   public final Application application;
   public final Lazy audioManger;
   public final Lazy modeManager;
   public final MutableStateFlow route;
   public final StateFlowWrapper routeState;
   public final CoroutineScope scope;
   public final AudioDeviceCallback deviceCallback;
   public final BroadcastReceiver deviceReceiver;
   public volatile boolean carMode;
   public volatile boolean androidAuto;

   public AudioRouteManager(Application application) {
      application.getClass();
      this.application = application;
      this.audioManger = LazyKt.lazy(new SystemServiceProvider(this, 0));
      this.modeManager = LazyKt.lazy(new SystemServiceProvider(this, 1));
      this.route = StateFlowKt.MutableStateFlow(UnknownValue.INSTANCE);
      this.routeState = new StateFlowWrapper(this.route, null);
      this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
      this.deviceCallback = new AudioDeviceCallback() {
         @Override
         public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            updateCurrentRoute();
         }

         @Override
         public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            updateCurrentRoute();
         }
      };
      this.deviceReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            // Car mode entered or left, or the device docked or undocked: car mode is read again.
            carMode = ((UiModeManager) modeManager.getValue()).getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
            updateCurrentRoute();
         }
      };
      // The launch comes last so the start task sees every field assigned.
      CoroutineLauncher.launch(this.scope, null, null, new SuspendTaskLambda(this, null, 7), 3);
   }

   /**
    * Publishes the output media plays through now: a Bluetooth output before a wired one, wired
    * before USB, any of them before the built-in speaker. While the car (or Android Auto) is
    * connected, that output is reported as the car's.
    */
   public final void updateCurrentRoute() {
      AudioDeviceInfo[] devices = ((AudioManager) this.audioManger.getValue()).getDevices(AudioManager.GET_DEVICES_OUTPUTS);
      AudioDeviceInfo current = null;
      int currentRank = -1;
      for (AudioDeviceInfo device : devices) {
         int rank = rank(device.getType());
         if (rank > currentRank) {
            current = device;
            currentRank = rank;
         }
      }

      LazyHolder2 value;
      if (current == null) {
         value = UnknownValue.INSTANCE;
      } else {
         AudioRoute kind;
         if (this.androidAuto) {
            kind = AudioRoute.AndroidAuto;
         } else if (this.carMode) {
            kind = AudioRoute.Car;
         } else {
            kind = kindOf(current.getType());
         }
         value = new LocalizedTitle(String.valueOf(current.getProductName()), kind);
      }
      this.route.setValue(value);
   }

   private static AudioRoute kindOf(int type) {
      switch (type) {
         case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
            return AudioRoute.Speaker;
         case AudioDeviceInfo.TYPE_WIRED_HEADSET:
         case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            return AudioRoute.Wired;
         case AudioDeviceInfo.TYPE_USB_DEVICE:
         case AudioDeviceInfo.TYPE_USB_ACCESSORY:
         case AudioDeviceInfo.TYPE_USB_HEADSET:
            return AudioRoute.Usb;
         case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
         case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
         case AudioDeviceInfo.TYPE_BLE_HEADSET:
         case AudioDeviceInfo.TYPE_BLE_SPEAKER:
         case AudioDeviceInfo.TYPE_BLE_BROADCAST:
         case AudioDeviceInfo.TYPE_HEARING_AID:
            return AudioRoute.Bluetooth;
         default:
            return AudioRoute.Unknown;
      }
   }

   /**
    * Higher plays first. Outputs that never carry the app's media (earpiece, telephony, the
    * system's internal and loopback outputs) rank -1 and are never reported.
    */
   private static int rank(int type) {
      switch (type) {
         case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
         case AudioDeviceInfo.TYPE_TELEPHONY:
         case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
         case AudioDeviceInfo.TYPE_REMOTE_SUBMIX:
         case AudioDeviceInfo.TYPE_ECHO_REFERENCE:
         case AudioDeviceInfo.TYPE_FM:
         case AudioDeviceInfo.TYPE_BUS:
            return -1;
         default:
            break;
      }
      switch (kindOf(type)) {
         case Bluetooth:
            return 4;
         case Wired:
            return 3;
         case Usb:
            return 2;
         case Unknown:
            return 1;
         default:
            return 0;
      }
   }
}
