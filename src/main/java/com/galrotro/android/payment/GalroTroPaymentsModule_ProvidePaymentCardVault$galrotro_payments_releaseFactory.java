/*
 * Dagger Factory for PaymentCardVault. It gets a Spreedly from spreedlyProvider and passes it to
 * the GalroTroPaymentsModule provider method, and it rejects a null result from that method.
 */
package com.galrotro.android.payment;

import com.galrotro.android.payment.vault.PaymentCardVault;
import com.galrotro.spreedly.Spreedly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalroTroPaymentsModule_ProvidePaymentCardVault$galrotro_payments_releaseFactory implements Factory<PaymentCardVault> {
  private final GalroTroPaymentsModule module;

  private final Provider<Spreedly> spreedlyProvider;

  public GalroTroPaymentsModule_ProvidePaymentCardVault$galrotro_payments_releaseFactory(GalroTroPaymentsModule module, Provider<Spreedly> spreedlyProvider) {
    this.module = module;
    this.spreedlyProvider = spreedlyProvider;
  }

  @Override
  public PaymentCardVault get() {
    // spreedlyProvider.get() is called on every get, so whether a Spreedly is reused depends on
    // the provider supplied.
    return providePaymentCardVault$galrotro_payments_release(module, spreedlyProvider.get());
  }

  public static GalroTroPaymentsModule_ProvidePaymentCardVault$galrotro_payments_releaseFactory create(
      GalroTroPaymentsModule module, Provider<Spreedly> spreedlyProvider) {
    return new GalroTroPaymentsModule_ProvidePaymentCardVault$galrotro_payments_releaseFactory(module, spreedlyProvider);
  }

  public static PaymentCardVault providePaymentCardVault$galrotro_payments_release(
      GalroTroPaymentsModule instance, Spreedly spreedly) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentCardVault$galrotro_payments_release(spreedly));
  }
}
