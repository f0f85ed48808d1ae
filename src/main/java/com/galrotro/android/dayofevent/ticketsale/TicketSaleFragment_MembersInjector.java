/*
 * Fills a TicketSaleFragment's dependency fields from eleven javax.inject providers. An instance
 * is built through the constructor or the static create factory, which only store the providers.
 * Each injectMembers call then pulls one value from every provider and writes them in a fixed
 * order: first the logger and auth controller through other injector classes' static helpers, then
 * the fragment's own fields through this class's static inject methods. The providers are the only
 * state held, and nothing is cached between calls.
 */
package com.galrotro.android.dayofevent.ticketsale;

import com.galrotro.android.contract.AuthLogoutController;
import com.galrotro.android.contract.CrashReporter;
import com.galrotro.android.contract.Logger;
import com.galrotro.android.dayofevent.ui.DayOfEventNavigator;
import com.galrotro.android.dayofevent.ui.fragment.TicketScreenFragment_MembersInjector;
import com.galrotro.android.payment.RxPaymentMethodsStore;
import com.galrotro.android.rx.binder.RxBinder;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.android.sdk.sale.MarketplaceController;
import com.galrotro.android.ui.BaseGalroTroFragment_MembersInjector;
import com.galrotro.android.ui.helper.ContextThemeWrapperHelper;
import com.sebchlan.picassocompat.PicassoCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketSaleFragment_MembersInjector implements MembersInjector<TicketSaleFragment> {
  /**
   * Each get() on a provider may return a new instance or a shared one, depending on how that
   * dependency is bound, so this class never keeps the values it hands out.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<AuthLogoutController> authControllerProvider;

  private final Provider<MarketplaceController> marketplaceControllerProvider;

  private final Provider<RxPaymentMethodsStore> rxPaymentMethodsStoreProvider;

  private final Provider<RxBinder> rxBinderProvider;

  private final Provider<TicketSaleAnalytics> analyticsProvider;

  private final Provider<RxSchedulerFactory> rxSchedulerFactoryProvider;

  private final Provider<DayOfEventNavigator> navigatorProvider;

  private final Provider<PicassoCompat> picassoProvider;

  private final Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * All eleven parameter types differ, so a swapped argument fails to compile rather than wiring
   * the wrong dependency.
   */
  public TicketSaleFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<AuthLogoutController> authControllerProvider,
      Provider<MarketplaceController> marketplaceControllerProvider,
      Provider<RxPaymentMethodsStore> rxPaymentMethodsStoreProvider,
      Provider<RxBinder> rxBinderProvider, Provider<TicketSaleAnalytics> analyticsProvider,
      Provider<RxSchedulerFactory> rxSchedulerFactoryProvider,
      Provider<DayOfEventNavigator> navigatorProvider, Provider<PicassoCompat> picassoProvider,
      Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.loggerProvider = loggerProvider;
    this.authControllerProvider = authControllerProvider;
    this.marketplaceControllerProvider = marketplaceControllerProvider;
    this.rxPaymentMethodsStoreProvider = rxPaymentMethodsStoreProvider;
    this.rxBinderProvider = rxBinderProvider;
    this.analyticsProvider = analyticsProvider;
    this.rxSchedulerFactoryProvider = rxSchedulerFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.picassoProvider = picassoProvider;
    this.contextThemeWrapperHelperProvider = contextThemeWrapperHelperProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Same parameters in the same order as the constructor; it returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<TicketSaleFragment> create(Provider<Logger> loggerProvider,
      Provider<AuthLogoutController> authControllerProvider,
      Provider<MarketplaceController> marketplaceControllerProvider,
      Provider<RxPaymentMethodsStore> rxPaymentMethodsStoreProvider,
      Provider<RxBinder> rxBinderProvider, Provider<TicketSaleAnalytics> analyticsProvider,
      Provider<RxSchedulerFactory> rxSchedulerFactoryProvider,
      Provider<DayOfEventNavigator> navigatorProvider, Provider<PicassoCompat> picassoProvider,
      Provider<ContextThemeWrapperHelper> contextThemeWrapperHelperProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new TicketSaleFragment_MembersInjector(loggerProvider, authControllerProvider, marketplaceControllerProvider, rxPaymentMethodsStoreProvider, rxBinderProvider, analyticsProvider, rxSchedulerFactoryProvider, navigatorProvider, picassoProvider, contextThemeWrapperHelperProvider, crashReporterProvider);
  }

  /**
   * Calling this twice calls get() on every provider again, so unscoped dependencies can be
   * replaced by fresh instances on the second call.
   */
  @Override
  public void injectMembers(TicketSaleFragment instance) {
    // The logger and auth controller are written by BaseGalroTroFragment_MembersInjector and
    // TicketScreenFragment_MembersInjector rather than here, so dropping either line leaves that
    // field unset on this fragment.
    BaseGalroTroFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    TicketScreenFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    injectMarketplaceController(instance, marketplaceControllerProvider.get());
    injectRxPaymentMethodsStore(instance, rxPaymentMethodsStoreProvider.get());
    injectRxBinder(instance, rxBinderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRxSchedulerFactory(instance, rxSchedulerFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectContextThemeWrapperHelper(instance, contextThemeWrapperHelperProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Each static helper is a plain field assignment with no null check, so a null argument is
   * stored as is. Direct assignment also needs the target field to be visible from this package,
   * so making it private breaks this class.
   */
  public static void injectMarketplaceController(TicketSaleFragment instance,
      MarketplaceController marketplaceController) {
    instance.marketplaceController = marketplaceController;
  }

  public static void injectRxPaymentMethodsStore(TicketSaleFragment instance,
      RxPaymentMethodsStore rxPaymentMethodsStore) {
    instance.rxPaymentMethodsStore = rxPaymentMethodsStore;
  }

  public static void injectRxBinder(TicketSaleFragment instance, RxBinder rxBinder) {
    instance.rxBinder = rxBinder;
  }

  public static void injectAnalytics(TicketSaleFragment instance, TicketSaleAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRxSchedulerFactory(TicketSaleFragment instance,
      RxSchedulerFactory rxSchedulerFactory) {
    instance.rxSchedulerFactory = rxSchedulerFactory;
  }

  public static void injectNavigator(TicketSaleFragment instance, DayOfEventNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPicasso(TicketSaleFragment instance, PicassoCompat picasso) {
    instance.picasso = picasso;
  }

  public static void injectContextThemeWrapperHelper(TicketSaleFragment instance,
      ContextThemeWrapperHelper contextThemeWrapperHelper) {
    instance.contextThemeWrapperHelper = contextThemeWrapperHelper;
  }

  public static void injectCrashReporter(TicketSaleFragment instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
