/*
 * Keeps one process-wide SdkComponent that assembles the SDK's Dagger modules from the caller's
 * context, client settings, analytics and routing hooks, logger and transitions flag. Callers run
 * init first and then read sdkComponent, which is static for Java callers.
 */
package com.galrotro.android.sdk.dagger

import android.content.Context
import android.net.Uri
import com.galrotro.android.contract.Logger
import com.galrotro.android.payment.PaymentMethodsAnalytics
import com.galrotro.android.payment.GalroTroPaymentsModule
import com.galrotro.android.sdk.auth.OAuthClientModule
import com.galrotro.android.sdk.auth.OAuthFlowDelegate
import com.galrotro.android.sdk.dagger.modules.BaseSdkModule
import com.galrotro.android.sdk.dagger.modules.SdkLoggingModule
import com.galrotro.android.sdk.payout.SdkPayoutsModule
import com.galrotro.android.sdk.sale.MarketingMessageRouter
import com.galrotro.android.sdk.sale.MarketplaceNotifier
import com.galrotro.android.sdk.sale.SaleAnalytics
import com.galrotro.android.sdk.sale.SdkSalesModule
import com.galrotro.android.transitions.GalroTroTransitionsModule
import kotlin.jvm.JvmStatic
import okhttp3.HttpUrl

object SdkComponentManager {
    @JvmStatic
    lateinit var sdkComponent: SdkComponent
        /**
         * Only init can assign the component, so reading it before the first init throws
         * UninitializedPropertyAccessException.
         */
        private set

    // Builds the component once; later calls return the existing one.
    @JvmStatic
    fun init(
        context: Context,
        logger: Logger,
        clientId: String,
        redirectUri: Uri?,
        scopes: List<String>,
        baseUrl: HttpUrl,
        paymentMethodsAnalytics: PaymentMethodsAnalytics,
        saleAnalytics: SaleAnalytics,
        messageRouter: MarketingMessageRouter,
        marketplaceNotifier: MarketplaceNotifier,
        transitionsEnabled: Boolean,
    ): SdkComponent {
        // The arguments of any later call are ignored, so changing a client id or logger needs a
        // new process.
        if (this::sdkComponent.isInitialized.not()) {
            // The shared SdkOAuthFlowDelegate object becomes the OAuth flow delegate.
            val oAuthClientModule = OAuthClientModule(SdkOAuthFlowDelegate as OAuthFlowDelegate)
            // Each module gets its own slice of the arguments, and BaseSdkModule also gets a fixed
            // string literal.
            sdkComponent = DaggerSdkComponent.builder()
                .baseSdkModule(BaseSdkModule(context, clientId, "2021.03.15323", redirectUri, scopes, baseUrl))
                .payoutsModule(SdkPayoutsModule())
                .paymentsModule(GalroTroPaymentsModule(paymentMethodsAnalytics))
                .salesModule(SdkSalesModule(saleAnalytics, messageRouter, marketplaceNotifier))
                .oAuthClientModule(oAuthClientModule)
                .sdkLoggingModule(SdkLoggingModule(logger))
                .transitionsModule(GalroTroTransitionsModule(transitionsEnabled))
                .build()
        }
        // The same instance is returned whether it was just built or built earlier.
        return sdkComponent
    }
}
