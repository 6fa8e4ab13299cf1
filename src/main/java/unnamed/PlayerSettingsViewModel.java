/*
 * ViewModel for player settings. It keeps a PlayerSettings value in settingsStore, starting from
 * fixed defaults, and exposes it as settingsState once the constructor loads the store into the
 * ViewModel's scope. The constructor also takes the use cases it can run and reads from saved
 * state whether the settings come from the global source. handleViewEvent is the only input: a
 * toggle changes the stored value at once and, for the Wi-Fi and autoplay options, also persists
 * the change in a coroutine.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import android.content.res.Resources;

public final class PlayerSettingsViewModel extends ViewModel {
  public Integer selectedOption;
  public final ObfuscatedHolder settingsStore = new ObfuscatedHolder(
      new PlayerSettings(
        // js6.d in the first commit (an obfuscated constant in no file): the normal speed, 1x.
        1.0f,
        AudiobookUnlockType.CHAPTER,
        TimeDisplayMode.TIME_REMAINING,
        30,
        true,
        false,
        false,
        false,
        true
      )
  );
  public final FeatureHelper actionsBus = new FeatureHelper(14);
  public final Resources resources;
  public final NotesNavigationCase getPlayerSettings;
  public final UseCaseHandler getX92AudioSettings;
  public final NotesNavigationCase x92UpdateAccent;
  public final StopAlternateSampleCase viewPlayerSettingsOptionsCase;
  public final CaseRunner getImageUriUseCase;
  public final ViewCaseHandler viewProgressBarSettingCase;
  public final ViewCaseHandler viewTimeDisplaySettingCase;
  public final ViewCaseHandler secondaryTintUseCase;
  public final AudioSettingCase setProgressBarSettingCase;
  public final AudioSettingCase setTimeDisplaySettingCase;
  public final AudioSettingCase setWifiSettingsCase;
  public final ViewCaseHandler captionTextStyleUseCase;
  public final PlaybackSource changeAutoplaySettingCase;
  public final DeeplinkNavigationCoroutine surveyWillShowUseCase;
  public final StateFlowWrapper settingsState;
  public final boolean isGlobalSettingsSource;

  public PlayerSettingsViewModel(SavedStateHandle stateHandle, Resources resources, NotesNavigationCase getPlayerSettings, UseCaseHandler getX92AudioSettings, NotesNavigationCase x92UpdateAccent, StopAlternateSampleCase viewPlayerSettingsOptionsCase, CaseRunner getImageUriUseCase, ViewCaseHandler viewProgressBarSettingCase, ViewCaseHandler viewTimeDisplaySettingCase, ViewCaseHandler secondaryTintUseCase, AudioSettingCase setProgressBarSettingCase, AudioSettingCase setTimeDisplaySettingCase, AudioSettingCase setWifiSettingsCase, ViewCaseHandler captionTextStyleUseCase, PlaybackSource changeAutoplaySettingCase, DeeplinkNavigationCoroutine surveyWillShowUseCase) {
    super();
    this.resources = resources;
    this.getPlayerSettings = getPlayerSettings;
    this.getX92AudioSettings = getX92AudioSettings;
    this.x92UpdateAccent = x92UpdateAccent;
    this.viewPlayerSettingsOptionsCase = viewPlayerSettingsOptionsCase;
    this.getImageUriUseCase = getImageUriUseCase;
    this.viewProgressBarSettingCase = viewProgressBarSettingCase;
    this.viewTimeDisplaySettingCase = viewTimeDisplaySettingCase;
    this.secondaryTintUseCase = secondaryTintUseCase;
    this.setProgressBarSettingCase = setProgressBarSettingCase;
    this.setTimeDisplaySettingCase = setTimeDisplaySettingCase;
    this.setWifiSettingsCase = setWifiSettingsCase;
    this.captionTextStyleUseCase = captionTextStyleUseCase;
    this.changeAutoplaySettingCase = changeAutoplaySettingCase;
    this.surveyWillShowUseCase = surveyWillShowUseCase;
    // settingsStore is a field initializer, so it already exists when this line runs. The loaded
    // state is tied to viewModelScope and ends when the ViewModel is cleared.
    settingsState = settingsStore.load(ViewModelScopes.getViewModelScope(this));
    PlayerSettingsSource[] sources = PlayerSettingsSource.values();
    // True when the "player_settings_source" entry passes kotlin.text.StringsKt.equals (ignoring case) against "GLOBAL" with
    // the flag true. Other values give false.
    isGlobalSettingsSource = kotlin.text.StringsKt.equals((String) stateHandle.get("player_settings_source"), "GLOBAL", true);
  }

  /**
   * The screen's actions (PlayerSettingsContent): a flipped switch sets that setting in the screen's
   * state, and a Wi-Fi switch is stored through CaseToSetWifiSettings (setWifiSettingsCase, where
   * the offline download and the stream read it), the autoplay switch through CaseToChangeAutoplaySetting
   * (changeAutoplaySettingCase, where CaseToViewAutoplaySetting reads it); other actions change nothing.
   */
  public final void handleViewEvent(Object event) {
    if (event instanceof PlayerSettingsToggled) {
      PlayerSettingsToggled toggled = (PlayerSettingsToggled) event;
      // The screen state is updated first and synchronously, so the switch shows the change before
      // any stored write has finished.
      settingsStore.updateValue(current -> PlayerSettingsScreenKt.withOption((PlayerSettings) current, toggled.getOption(), toggled.getEnabled()));
      // Example: toggling STREAM_ON_WIFI_ONLY to true yields StreamOnWifiOnly(true), which
      // setWifiSettingsCase then runs with. DOWNLOAD_ON_WIFI_ONLY yields DownloadOnWifiOnly in the
      // same way.
      DownloadOption wifiSetting = toggled.getOption() == PlayerSettingsOption.STREAM_ON_WIFI_ONLY ? new StreamOnWifiOnly(toggled.getEnabled())
          : toggled.getOption() == PlayerSettingsOption.DOWNLOAD_ON_WIFI_ONLY ? new DownloadOnWifiOnly(toggled.getEnabled()) : null;
      // For AUTOPLAY the request is the boxed enabled flag; for every other non-Wi-Fi option it is
      // null.
      Object request = wifiSetting != null ? wifiSetting : toggled.getOption() == PlayerSettingsOption.AUTOPLAY ? (Object) toggled.getEnabled() : null;
      // When neither Wi-Fi setting applies, this picks changeAutoplaySettingCase. That case only
      // runs if the request is non-null, so options other than the three mapped ones store
      // nothing.
      BaseUseCase settingCase = wifiSetting != null ? setWifiSettingsCase : changeAutoplaySettingCase;
      if (request != null) {
        // The use case runs on viewModelScope with default start. The write continues after this
        // method returns and is cancelled if the ViewModel is cleared first.
        kotlinx.coroutines.BuildersKt.launch(ViewModelScopes.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            (scope, continuation) -> settingCase.run(request, (kotlin.coroutines.Continuation<Object>) (kotlin.coroutines.Continuation<?>) continuation));
      }
    }
  }
}
