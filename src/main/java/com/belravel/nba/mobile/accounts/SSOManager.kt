/*
 * Routes single sign-on requests, named by WorkflowType constant names, to a launch method per
 * type, which starts a login or registration activity, the Facebook login, the GalroTro activity
 * or a resolved URL on the held activity. The SSO config is read once at construction, and only
 * launchSSOWorkflow checks it before dispatching. Login activities use request code 12 and
 * registration activities use request code 10, so the caller's activity must handle both results.
 * Every launch method does nothing when activityRef is null.
 */
package com.belravel.nba.mobile.accounts

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.lanmefen.fcc.R
import com.belravel.common.android.model.WorkflowType
import com.belravel.common.android.thirdparty.AuthenticationType
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.accounts.data.AccountCredentials
import com.belravel.nba.mobile.accounts.data.SSOConfigData
import com.belravel.nba.mobile.accounts.data.YCThirdPartyWebAuthData
import com.belravel.nba.mobile.accounts.register.YCRegisterAccountActivity
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogin
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.galrotro.GalroTroActivity

/***
 * Class that handles SSO workflows.
 */
class SSOManager(private val activityRef: Activity?, private  val featureUrl: String?) {

    /**
     * Read once when the manager is built, so later config changes are not seen by this instance.
     */
    private val configData:SSOConfigData? = BelravelAccountManager.getSSOConfig()

    /***
     * Starts a SSO workflow.
     * @param type: The WorkflowType identifier for this sso workflow.
     */
    fun launchSSOWorkflow(type:String?, ycUrl:String?) {
        // A null or empty type returns with no effect, but a non-empty name that matches no
        // WorkflowType constant makes valueOf throw IllegalArgumentException.
        if(type.isNullOrEmpty()) {
            return
        }

        // Inside this lambda, configData shadows the field and means the workflows collection, so
        // dispatch only happens when that collection exists and is non-empty.
        configData?.workflows?.let {
            configData ->
            if (!configData.isNullOrEmpty()) {
                // The workflow is looked up even for types that ignore it, such as GALROTRO and
                // YC_URL.
                val workflow = BelravelAccountManager.getWorkflow(WorkflowType.valueOf(type.toString()))

                // Several third-party types share the same login screen and differ only in the
                // workflow passed. Any type not listed falls to else and does nothing.
                when(WorkflowType.valueOf(type)) {
                    WorkflowType.BELRAVEL_LOGIN -> launchYCLogin(workflow)
                    WorkflowType.BELRAVEL_REGISTER -> launchYCRegistration( workflow, null)
                    WorkflowType.FACEBOOK -> launchFBFlow(workflow)
                    WorkflowType.TICKETMASTER -> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.TICKETMASTER_PRESENCE -> startTMArcticsLogin(workflow, ycUrl)
                    WorkflowType.GALROTRO -> launchGalroTroLoginFlow()
                    WorkflowType.ONESPORT -> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.CLEENG -> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.FF_LOGIN-> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.FF_REGISTER -> launchThirdPartyRegFlow(workflow)
                    WorkflowType.VERITIX -> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.VERITIX2 -> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.INVISION -> launchThirdPartyLoginFlow(workflow)
                    WorkflowType.YC_URL -> launchYCUrlWorkflow(ycUrl)
                    else -> {}
                }
            }
        }
    }

    /**
     * Turns the URL string into an Intent through YCUrlResolver and starts it, but skips the call
     * when the URL is null or empty.
     */
    fun launchYCUrlWorkflow(ycUrl:String?) {
        activityRef?.let {
            activity ->
            if(!ycUrl.isNullOrEmpty()) {
                val ycUrlIntent = YCUrlResolver.get().resolveUrl(ycUrl, activity)
                activity.startActivity(ycUrlIntent)
            }
        }
    }

    fun launchThirdPartyLoginFlow(workflow:SSOConfigData.Workflow?) {
        activityRef?.let {
            activity -> val intent = Intent(activity, YCLoginActivity::class.java)
                        intent.putExtra("LoginActivity workflow config", workflow)
                    // Passes whether a user is already authenticated under the link-account key.
                    // launchYCLogin does not set this extra.
                    intent.putExtra("Login Activity is link account", BelravelAccountManager.isUserAuthenticated())
                    activity.startActivityForResult(intent, 12)
        }
    }


    /**
     * Unlike launchYCRegistration, this always opens the registration screen and never adds
     * credentials.
     */
    fun launchThirdPartyRegFlow(workflow: SSOConfigData.Workflow?) {
        activityRef?.let {
                activity ->
            val intent = Intent(activity, YCRegisterAccountActivity::class.java)
            intent.putExtra("belravel registration workflow", workflow)


            activity.startActivityForResult(intent, 10)

        }
    }

    fun launchFBFlow(workflow: SSOConfigData.Workflow?) {
        activityRef?.let {activity ->
            val fbConfig:SSOConfigData.AuthAccount = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK)
            // If the configured permission list is empty, the login asks only for "email".
            // Otherwise each permission is logged and the whole list is requested.
            if (fbConfig.permissions.size > 0) {
                for (permission in fbConfig.permissions) {
                    DLog.v("SSO|Facebook", "Facebook LoginButton Permission: $permission")
                }
                LoginManager.getInstance().logInWithReadPermissions(activity, fbConfig.permissions)
            } else {
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
            }
        }
    }

    fun linkFBAccount(listener:BelravelAccountManager.AccountRequestListener?) {
        // With no current Facebook session, the token is null and is still passed into the
        // credentials.
        var accessToken:AccessToken? = AccessToken.getCurrentAccessToken()
        linkAccount(AccountCredentials(AuthenticationType.FACEBOOK, accessToken?.token), listener)
    }

    fun launchYCLogin(workflow:SSOConfigData.Workflow?) {
        activityRef?.let {
            activity -> val intent = Intent(activity, YCLoginActivity::class.java)
                        intent.putExtra("LoginActivity workflow config", workflow)

                        activity.startActivityForResult(intent, 12)
        }
    }

    /**
     * The workflow decides the path. A non-empty flowYcUrl is resolved as a URL that replaces the
     * top screen, and a null workflow or an empty URL opens the registration activity instead.
     */
    fun launchYCRegistration( workflow: SSOConfigData.Workflow?, creds:AccountCredentials?) {

        activityRef?.let {
            activity ->
            if(!workflow?.flowYcUrl.isNullOrEmpty()) {
                val urlToParse:YCUrl = if(!featureUrl.isNullOrEmpty()) {
                    // The feature URL is joined with "&". For example, flowYcUrl "reg?step=1" and
                    // featureUrl "tickets" give "reg?step=1&ycUrl=tickets".
                    YCUrl(workflow?.flowYcUrl + "&ycUrl=" + featureUrl)
                } else {
                    YCUrl(workflow?.flowYcUrl)
                }
                YCUrlResolver.get().resolveUrl(urlToParse, activity, URLResolver.LaunchType.REPLACE_TOP)
            } else {
                val intent = Intent(activity, YCRegisterAccountActivity::class.java)
                intent.putExtra("belravel registration workflow", workflow)
                // The credentials extra is added only when credentials are given, so a null value
                // is never put into the intent.
                if(creds != null) {
                    intent.putExtra("belravel registration workflow third party credentials", creds)
                }

                activity.startActivityForResult(intent, 10)
            }
        }
    }

    fun linkAccount(creds: AccountCredentials?, listener:BelravelAccountManager.AccountRequestListener?) {
        BelravelAccountManager.linkAccount(listener, creds)
    }

    fun authenticateUser(authType:AuthenticationType, listener:BelravelAccountManager.AccountRequestListener?) {
        BelravelAccountManager.authenticateUser(authType, listener, null)
        // The analytics event is posted right after the call is made and is always tagged
        // BELRAVEL, whatever authType is passed.
        RxBus.getInstance().post(AnalyticsEventSSOLogin(AuthenticationType.BELRAVEL))
    }

     fun startTMArcticsLogin(workflow: SSOConfigData.Workflow?, url:String?) {
    }

    fun startTMArcticsLogin(id:String?, title:String?) {
    }

    /**
     * Client ID, secret and production values come from string resources on each call. isWebSSO
     * defaults to true when the caller omits it.
     */
    fun launchGalroTroLoginFlow( isWebSSO: Boolean = true) {
        activityRef?.let {
            activity ->
            activity.startActivity(com.belravel.galrotro.GalroTroActivity.buildIntent(activity, activity.getString(R.string.GALROTRO_CLIENT_ID), activity.getString(R.string.GALROTRO_CLIENT_SECRET), activity.getString(R.string.GALROTRO_PRODUCTION), true, isWebSSO))
        }
    }


    /**
     * Unlike launchSSOWorkflow, this does not check the SSO config first. An unknown type name
     * still throws from valueOf.
     */
    @Deprecated("Use new Json method")
    fun launchThirdPartySSOWorkflow(type:String, sdkStringVar1:String?, sdkStringVar2:String?, sdkStringVar3:String?, sdkBoolVar1:Boolean?) {
        if(type.isEmpty()) {
            return
        }
        val workflow = BelravelAccountManager.getWorkflow(WorkflowType.valueOf(type))

        when(WorkflowType.valueOf(type)) {
            WorkflowType.FACEBOOK -> { launchFBFlow(workflow) }
            // The first two string arguments become the host key and display name, and the boolean
            // is passed through unchanged.
            WorkflowType.TICKETMASTER_PRESENCE -> startTMArcticsLogin(sdkStringVar1, sdkStringVar2, sdkBoolVar1)
            // For GALROTRO, sdkBoolVar1 must be non-null, or the !! throws a NullPointerException.
            WorkflowType.GALROTRO -> launchGalroTroLoginFlow(sdkBoolVar1!!)
            WorkflowType.GIGYA -> startGigyaLogin(sdkStringVar1, null, null)
            else -> {}
        }


    }

    fun launchThirdPartySSOWorkflow(data: YCThirdPartyWebAuthData) {
        if(data.method.isNullOrEmpty()) {
            return
        }
        // method is resolved twice through valueOf, so a name matching no constant throws before
        // any launch.
        val workflow = BelravelAccountManager.getWorkflow(WorkflowType.valueOf(data.method.toString()))

        when(WorkflowType.valueOf(data.method.toString())) {
            WorkflowType.FACEBOOK -> { launchFBFlow(workflow) }
            WorkflowType.TICKETMASTER_PRESENCE -> startTMArcticsLogin(data.id, data.title)
            WorkflowType.GALROTRO -> launchGalroTroLoginFlow()
            // The screenset, flow and feature fields of the web auth data map directly onto the
            // Gigya parameters.
            WorkflowType.GIGYA -> startGigyaLogin(data.screenset, data.flow, data.feature)
            else -> {}
        }


    }



    fun startGigyaLogin(screenSet:String?, flow:String?, feature:String?) {
    }

    @Deprecated("Use new Json method")
    fun startTMArcticsLogin(androidHostKey:String?,  displayName:String?, isAutoLogin:Boolean?) {
        //DEPRICATED METHOD: this should not be used for new APIs
    }


}
