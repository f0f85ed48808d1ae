/*
 * Dagger factory that builds an RxPayoutMethodStore from five dependencies, each obtained from its
 * own Provider. The constructor and create only store the module and providers, so no dependency
 * is resolved until get runs. get pulls the current value from every provider and passes them to
 * the static provide method. That static method is the one place the module's provide method is
 * called, and it rejects a null result.
 */
package com.galrotro.android.sdk.payout;

import com.galrotro.android.contract.NetworkStatusService;
import com.galrotro.android.payment.vault.PaymentMethodsStore;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory2;
import com.galrotro.android.sdk.network.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkPayoutsModule_ProvidePayoutMethodStore$sdk_payouts_releaseFactory implements Factory<RxPayoutMethodStore> {
  /**
   * Module whose provide method actually builds the store; the same instance is reused on every
   * get call.
   */
  private final SdkPayoutsModule module;

  private final Provider<SdkApi> apiProvider;

  private final Provider<NetworkStatusService> networkStatusServiceProvider;

  private final Provider<RxSchedulerFactory> rxSchedulerFactoryProvider;

  private final Provider<RxSchedulerFactory2> rxSchedulerFactory2Provider;

  private final Provider<PaymentMethodsStore> paymentMethodsStoreProvider;

  public SdkPayoutsModule_ProvidePayoutMethodStore$sdk_payouts_releaseFactory(
      SdkPayoutsModule module, Provider<SdkApi> apiProvider,
      Provider<NetworkStatusService> networkStatusServiceProvider,
      Provider<RxSchedulerFactory> rxSchedulerFactoryProvider,
      Provider<RxSchedulerFactory2> rxSchedulerFactory2Provider,
      Provider<PaymentMethodsStore> paymentMethodsStoreProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkStatusServiceProvider = networkStatusServiceProvider;
    this.rxSchedulerFactoryProvider = rxSchedulerFactoryProvider;
    this.rxSchedulerFactory2Provider = rxSchedulerFactory2Provider;
    this.paymentMethodsStoreProvider = paymentMethodsStoreProvider;
  }

  @Override
  public RxPayoutMethodStore get() {
    // Each call asks all five providers again and invokes the module again. Whether callers share
    // one store is therefore not decided by this class.
    return providePayoutMethodStore$sdk_payouts_release(module, apiProvider.get(), networkStatusServiceProvider.get(), rxSchedulerFactoryProvider.get(), rxSchedulerFactory2Provider.get(), paymentMethodsStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, used by generated component code to wire the providers
   * in.
   */
  public static SdkPayoutsModule_ProvidePayoutMethodStore$sdk_payouts_releaseFactory create(
      SdkPayoutsModule module, Provider<SdkApi> apiProvider,
      Provider<NetworkStatusService> networkStatusServiceProvider,
      Provider<RxSchedulerFactory> rxSchedulerFactoryProvider,
      Provider<RxSchedulerFactory2> rxSchedulerFactory2Provider,
      Provider<PaymentMethodsStore> paymentMethodsStoreProvider) {
    return new SdkPayoutsModule_ProvidePayoutMethodStore$sdk_payouts_releaseFactory(module, apiProvider, networkStatusServiceProvider, rxSchedulerFactoryProvider, rxSchedulerFactory2Provider, paymentMethodsStoreProvider);
  }

  public static RxPayoutMethodStore providePayoutMethodStore$sdk_payouts_release(
      SdkPayoutsModule instance, SdkApi api, NetworkStatusService networkStatusService,
      RxSchedulerFactory rxSchedulerFactory, RxSchedulerFactory2 rxSchedulerFactory2,
      PaymentMethodsStore paymentMethodsStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.providePayoutMethodStore$sdk_payouts_release(api, networkStatusService, rxSchedulerFactory, rxSchedulerFactory2, paymentMethodsStore));
  }
}
