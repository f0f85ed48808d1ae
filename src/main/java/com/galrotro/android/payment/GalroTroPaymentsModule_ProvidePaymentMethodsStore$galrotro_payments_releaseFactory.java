/*
 * Dagger Factory for PaymentMethodsStore. On each get it resolves four dependencies, the SdkApi,
 * the SdkAuthController, a client id String and an RxPaymentCardVault, and passes them to the
 * GalroTroPaymentsModule provider method. The static provide method can also be called with
 * ready-made values, and it rejects a null result either way.
 */
package com.galrotro.android.payment;

import com.galrotro.android.payment.vault.PaymentMethodsStore;
import com.galrotro.android.payment.vault.RxPaymentCardVault;
import com.galrotro.android.sdk.auth.SdkAuthController;
import com.galrotro.android.sdk.network.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalroTroPaymentsModule_ProvidePaymentMethodsStore$galrotro_payments_releaseFactory implements Factory<PaymentMethodsStore> {
  private final GalroTroPaymentsModule module;

  private final Provider<SdkApi> sdkApiProvider;

  private final Provider<SdkAuthController> sdkAuthControllerProvider;

  /**
   * A plain String binding; which String is bound is decided where the module's graph is built.
   */
  private final Provider<String> clientIdProvider;

  private final Provider<RxPaymentCardVault> rxPaymentCardVaultProvider;

  public GalroTroPaymentsModule_ProvidePaymentMethodsStore$galrotro_payments_releaseFactory(
      GalroTroPaymentsModule module, Provider<SdkApi> sdkApiProvider,
      Provider<SdkAuthController> sdkAuthControllerProvider, Provider<String> clientIdProvider,
      Provider<RxPaymentCardVault> rxPaymentCardVaultProvider) {
    this.module = module;
    this.sdkApiProvider = sdkApiProvider;
    this.sdkAuthControllerProvider = sdkAuthControllerProvider;
    this.clientIdProvider = clientIdProvider;
    this.rxPaymentCardVaultProvider = rxPaymentCardVaultProvider;
  }

  @Override
  public PaymentMethodsStore get() {
    // Each provider is queried on every call, in constructor order. Any caching comes only from
    // how those providers are scoped, so two calls may produce two different stores.
    return providePaymentMethodsStore$galrotro_payments_release(module, sdkApiProvider.get(), sdkAuthControllerProvider.get(), clientIdProvider.get(), rxPaymentCardVaultProvider.get());
  }

  public static GalroTroPaymentsModule_ProvidePaymentMethodsStore$galrotro_payments_releaseFactory create(
      GalroTroPaymentsModule module, Provider<SdkApi> sdkApiProvider,
      Provider<SdkAuthController> sdkAuthControllerProvider, Provider<String> clientIdProvider,
      Provider<RxPaymentCardVault> rxPaymentCardVaultProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new GalroTroPaymentsModule_ProvidePaymentMethodsStore$galrotro_payments_releaseFactory(module, sdkApiProvider, sdkAuthControllerProvider, clientIdProvider, rxPaymentCardVaultProvider);
  }

  public static PaymentMethodsStore providePaymentMethodsStore$galrotro_payments_release(
      GalroTroPaymentsModule instance, SdkApi sdkApi, SdkAuthController sdkAuthController,
      String clientId, RxPaymentCardVault rxPaymentCardVault) {
    // Arguments are passed in the same order as the module method's parameters, and a null result
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodsStore$galrotro_payments_release(sdkApi, sdkAuthController, clientId, rxPaymentCardVault));
  }
}
