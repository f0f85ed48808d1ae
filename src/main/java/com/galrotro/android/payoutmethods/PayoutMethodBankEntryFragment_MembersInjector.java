/*
 * Fills the injected fields of a PayoutMethodBankEntryFragment from three providers. injectMembers
 * calls each provider once per injection and hands the logger to the base fragment's injector. It
 * then sets analytics and the theme-wrapper helper straight on the fragment's fields, which the
 * static inject methods also allow one at a time.
 */
package com.galrotro.android.payoutmethods;

import com.galrotro.android.contract.Logger;
import com.galrotro.android.ui.BaseGalroTroFragment_MembersInjector;
import com.galrotro.android.ui.helper.ContextThemeWrapperHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayoutMethodBankEntryFragment_MembersInjector
    implements MembersInjector<PayoutMethodBankEntryFragment> {
  /**
   * Provider read on every injectMembers call, so each fragment gets whatever it supplies at that
   * moment.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<PayoutMethodUiAnalytics> analyticsProvider;

  private final Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider;

  public PayoutMethodBankEntryFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PayoutMethodUiAnalytics> analyticsProvider,
      Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextThemeWrapperHelperProvider = contextThemeWrapperHelperProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<PayoutMethodBankEntryFragment> create(
      Provider<Logger> loggerProvider, Provider<PayoutMethodUiAnalytics> analyticsProvider,
      Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider) {
    return new PayoutMethodBankEntryFragment_MembersInjector(loggerProvider, analyticsProvider, contextThemeWrapperHelperProvider);
  }

  @Override
  public void injectMembers(PayoutMethodBankEntryFragment instance) {
    // The logger belongs to the base fragment class, so its injector sets it before the fields
    // declared on this fragment.
    BaseGalroTroFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectContextThemeWrapperHelper(instance, contextThemeWrapperHelperProvider.get());
  }

  public static void injectAnalytics(PayoutMethodBankEntryFragment instance,
      PayoutMethodUiAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectContextThemeWrapperHelper(PayoutMethodBankEntryFragment instance,
      ContextThemeWrapperHelper contextThemeWrapperHelper) {
    instance.contextThemeWrapperHelper = contextThemeWrapperHelper;
  }
}
