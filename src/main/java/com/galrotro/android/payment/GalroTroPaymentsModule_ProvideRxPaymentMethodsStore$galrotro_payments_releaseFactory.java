/*
 * Dagger Factory for RxPaymentMethodsStore. It combines an RxSchedulerFactory (not the
 * RxSchedulerFactory2 type) with a PaymentMethodsStore through the module's provider method. Both
 * dependencies are fetched from their providers on each get, and a null result is rejected.
 */
package com.galrotro.android.payment;

import com.galrotro.android.payment.vault.PaymentMethodsStore;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalroTroPaymentsModule_ProvideRxPaymentMethodsStore$galrotro_payments_releaseFactory implements Factory<RxPaymentMethodsStore> {
  private final GalroTroPaymentsModule module;

  /**
   * Supplies the schedulers handed to the module method.
   */
  private final Provider<RxSchedulerFactory> rxSchedulerFactoryProvider;

  private final Provider<PaymentMethodsStore> paymentMethodStoreProvider;

  public GalroTroPaymentsModule_ProvideRxPaymentMethodsStore$galrotro_payments_releaseFactory(
      GalroTroPaymentsModule module, Provider<RxSchedulerFactory> rxSchedulerFactoryProvider,
      Provider<PaymentMethodsStore> paymentMethodStoreProvider) {
    this.module = module;
    this.rxSchedulerFactoryProvider = rxSchedulerFactoryProvider;
    this.paymentMethodStoreProvider = paymentMethodStoreProvider;
  }

  @Override
  public RxPaymentMethodsStore get() {
    // Fetches the scheduler factory before the store and resolves both again on each call.
    return provideRxPaymentMethodsStore$galrotro_payments_release(module, rxSchedulerFactoryProvider.get(), paymentMethodStoreProvider.get());
  }

  public static GalroTroPaymentsModule_ProvideRxPaymentMethodsStore$galrotro_payments_releaseFactory create(
      GalroTroPaymentsModule module, Provider<RxSchedulerFactory> rxSchedulerFactoryProvider,
      Provider<PaymentMethodsStore> paymentMethodStoreProvider) {
    return new GalroTroPaymentsModule_ProvideRxPaymentMethodsStore$galrotro_payments_releaseFactory(module, rxSchedulerFactoryProvider, paymentMethodStoreProvider);
  }

  public static RxPaymentMethodsStore provideRxPaymentMethodsStore$galrotro_payments_release(
      GalroTroPaymentsModule instance, RxSchedulerFactory rxSchedulerFactory,
      PaymentMethodsStore paymentMethodStore) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxPaymentMethodsStore$galrotro_payments_release(rxSchedulerFactory, paymentMethodStore));
  }
}
