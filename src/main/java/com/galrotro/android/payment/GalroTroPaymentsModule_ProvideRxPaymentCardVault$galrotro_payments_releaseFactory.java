/*
 * Dagger Factory for RxPaymentCardVault. Each get takes a PaymentCardVault from vaultProvider,
 * which may itself be built by the PaymentCardVault factory, and hands it to the module's provider
 * method, rejecting a null result.
 */
package com.galrotro.android.payment;

import com.galrotro.android.payment.vault.PaymentCardVault;
import com.galrotro.android.payment.vault.RxPaymentCardVault;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalroTroPaymentsModule_ProvideRxPaymentCardVault$galrotro_payments_releaseFactory implements Factory<RxPaymentCardVault> {
  private final GalroTroPaymentsModule module;

  private final Provider<PaymentCardVault> vaultProvider;

  public GalroTroPaymentsModule_ProvideRxPaymentCardVault$galrotro_payments_releaseFactory(
      GalroTroPaymentsModule module, Provider<PaymentCardVault> vaultProvider) {
    this.module = module;
    this.vaultProvider = vaultProvider;
  }

  @Override
  public RxPaymentCardVault get() {
    // vaultProvider.get() runs on every call, so reuse of the vault depends on that provider's
    // scope.
    return provideRxPaymentCardVault$galrotro_payments_release(module, vaultProvider.get());
  }

  public static GalroTroPaymentsModule_ProvideRxPaymentCardVault$galrotro_payments_releaseFactory create(
      GalroTroPaymentsModule module, Provider<PaymentCardVault> vaultProvider) {
    return new GalroTroPaymentsModule_ProvideRxPaymentCardVault$galrotro_payments_releaseFactory(module, vaultProvider);
  }

  public static RxPaymentCardVault provideRxPaymentCardVault$galrotro_payments_release(
      GalroTroPaymentsModule instance, PaymentCardVault vault) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxPaymentCardVault$galrotro_payments_release(vault));
  }
}
