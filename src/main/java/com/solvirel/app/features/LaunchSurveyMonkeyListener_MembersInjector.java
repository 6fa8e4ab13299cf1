/*
 * Dagger members injector that fills the two survey navigation fields of a
 * LaunchSurveyMonkeyListener. It holds one Provider per field. injectMembers asks each provider
 * for a value when it is called and assigns it through the static per-field methods. Those methods
 * can also be called alone to set one field directly. The fields must be reachable from this
 * package for the plain assignments to compile.
 */
package com.solvirel.app.features;

import dagger.MembersInjector;

import platform.core.features.navigation.survey.SurveyMonkeyBuiltInNavigation;
import platform.core.features.navigation.survey.SurveyMonkeyCustomNavigation;

import javax.inject.Provider;

public final class LaunchSurveyMonkeyListener_MembersInjector implements MembersInjector<LaunchSurveyMonkeyListener> {
  private final Provider<SurveyMonkeyBuiltInNavigation> navigateToSurveyMonkeyBuiltInActivityProvider;

  private final Provider<SurveyMonkeyCustomNavigation> navigateToSurveyMonkeyCustomActivityProvider;

  public LaunchSurveyMonkeyListener_MembersInjector(
      Provider<SurveyMonkeyBuiltInNavigation> navigateToSurveyMonkeyBuiltInActivityProvider,
      Provider<SurveyMonkeyCustomNavigation> navigateToSurveyMonkeyCustomActivityProvider) {
    this.navigateToSurveyMonkeyBuiltInActivityProvider = navigateToSurveyMonkeyBuiltInActivityProvider;
    this.navigateToSurveyMonkeyCustomActivityProvider = navigateToSurveyMonkeyCustomActivityProvider;
  }

  /**
   * Static factory matching the constructor argument order, built-in navigation first and custom
   * second.
   */
  public static MembersInjector<LaunchSurveyMonkeyListener> create(
      Provider<SurveyMonkeyBuiltInNavigation> navigateToSurveyMonkeyBuiltInActivityProvider,
      Provider<SurveyMonkeyCustomNavigation> navigateToSurveyMonkeyCustomActivityProvider) {
    return new LaunchSurveyMonkeyListener_MembersInjector(navigateToSurveyMonkeyBuiltInActivityProvider, navigateToSurveyMonkeyCustomActivityProvider);
  }

  public static void injectNavigateToSurveyMonkeyBuiltInActivity(LaunchSurveyMonkeyListener instance,
      SurveyMonkeyBuiltInNavigation navigateToSurveyMonkeyBuiltInActivity) {
    instance.navigateToSurveyMonkeyBuiltInActivity = navigateToSurveyMonkeyBuiltInActivity;
  }

  public static void injectNavigateToSurveyMonkeyCustomActivity(LaunchSurveyMonkeyListener instance,
      SurveyMonkeyCustomNavigation navigateToSurveyMonkeyCustomActivity) {
    instance.navigateToSurveyMonkeyCustomActivity = navigateToSurveyMonkeyCustomActivity;
  }

  @Override
  public void injectMembers(LaunchSurveyMonkeyListener instance) {
    // Values are requested from the providers at injection time, not at construction. Each
    // injectMembers call can therefore receive whatever the providers return at that moment.
    injectNavigateToSurveyMonkeyBuiltInActivity(instance, navigateToSurveyMonkeyBuiltInActivityProvider.get());
    injectNavigateToSurveyMonkeyCustomActivity(instance, navigateToSurveyMonkeyCustomActivityProvider.get());
  }
}
