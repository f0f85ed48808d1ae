/*
 * Fills the injected fields of a PayoutMethodInfoEntryFragment from five providers. injectMembers
 * first passes the logger to the base fragment's injector. It then sets the auth controller,
 * scheduler factory, analytics and theme-wrapper helper directly on the fragment, calling each
 * provider once per injection. The static inject methods set one field each, so a single field can
 * be assigned without the others.
 */
package com.galrotro.android.payoutmethods;

import com.galrotro.android.contract.AuthController;
import com.galrotro.android.contract.Logger;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.android.ui.BaseGalroTroFragment_MembersInjector;
import com.galrotro.android.ui.helper.ContextThemeWrapperHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayoutMethodInfoEntryFragment_MembersInjector
    implements MembersInjector<PayoutMethodInfoEntryFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AuthController> authControllerProvider;

  /**
   * Supplies the RxSchedulerFactory that ends up in the fragment's rxSched field.
   */
  private final Provider<RxSchedulerFactory> rxSchedProvider;

  private final Provider<PayoutMethodUiAnalytics> analyticsProvider;

  private final Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider;

  public PayoutMethodInfoEntryFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<RxSchedulerFactory> rxSchedProvider,
      Provider<PayoutMethodUiAnalytics> analyticsProvider,
      Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.authControllerProvider = authControllerProvider;
    this.rxSchedProvider = rxSchedProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextThemeWrapperHelperProvider = contextThemeWrapperHelperProvider;
  }

  /**
   * Static factory that forwards the five providers to the constructor in the same order.
   */
  public static MembersInjector<PayoutMethodInfoEntryFragment> create(
      Provider<Logger> loggerProvider, Provider<AuthController> authControllerProvider,
      Provider<RxSchedulerFactory> rxSchedProvider,
      Provider<PayoutMethodUiAnalytics> analyticsProvider,
      Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider) {
    return new PayoutMethodInfoEntryFragment_MembersInjector(loggerProvider, authControllerProvider, rxSchedProvider, analyticsProvider, contextThemeWrapperHelperProvider);
  }

  @Override
  public void injectMembers(PayoutMethodInfoEntryFragment instance) {
    // The base class field goes first, followed by this fragment's own fields in declaration
    // order; each provider's get is called exactly once here.
    BaseGalroTroFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectRxSched(instance, rxSchedProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectContextThemeWrapperHelper(instance, contextThemeWrapperHelperProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a null controller is stored as null.
   */
  public static void injectAuthController(PayoutMethodInfoEntryFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  /**
   * Sets the scheduler factory the fragment reads as rxSched.
   */
  public static void injectRxSched(PayoutMethodInfoEntryFragment instance,
      RxSchedulerFactory rxSched) {
    instance.rxSched = rxSched;
  }

  public static void injectAnalytics(PayoutMethodInfoEntryFragment instance,
      PayoutMethodUiAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectContextThemeWrapperHelper(PayoutMethodInfoEntryFragment instance,
      ContextThemeWrapperHelper contextThemeWrapperHelper) {
    instance.contextThemeWrapperHelper = contextThemeWrapperHelper;
  }
}
