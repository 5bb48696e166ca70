/*
 * Backs a data-bound form with a user name and an SMS code, and drives two calls through the
 * fragment's brandApi. requestToken checks the user name and asks the server to send a code. When
 * that succeeds, it records the send in AppPrefs and starts the fragment's resend countdown.
 * bindWeChat checks both fields, then sends the activity's unionId, session values and the code;
 * when that succeeds, it switches the activity's locale. Both methods take the fragment from a
 * weak reference and force it non-null, so they must run while the fragment is alive. Their
 * callbacks hold the fragment and activity until the call ends.
 */
package com.sybetia.customermobile.viewmodel

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.text.TextUtils
import android.widget.Toast
import com.sybetia.customermobile.R
import com.sybetia.customermobile.activities.WeChatVerificationActivity
import com.sybetia.customermobile.analytics.AnalyticsTracker
import com.sybetia.customermobile.fragments.WeChatBindFragment
import com.sybetia.customermobile.network.ApiCallback
import com.sybetia.customermobile.utils.AppPrefs
import com.sybetia.customermobile.utils.CommonUtils
import com.sybetia.customermobile.utils.logging.Logger
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Response

class WeChatBindViewModel(weChatBindFragment: WeChatBindFragment) : BaseObservable() {
    /**
     * A weak reference keeps this view model from holding the fragment alive on its own.
     */
    private val fragmentRef: WeakReference<WeChatBindFragment> = WeakReference(weChatBindFragment)

    @get:Bindable
    var userName: String? = null
        set(user_name) {
            field = user_name
            notifyPropertyChanged(54)
        }
    @get:Bindable
    var smsCode: String? = null
        set(sms_code) {
            field = sms_code
            notifyPropertyChanged(144)
        }
    @get:Bindable
    var buttonText: String = weChatBindFragment.getString(R.string.btn_get_ver_code)
        set(buttonText) {
            field = buttonText
            notifyPropertyChanged(10)
        }

    fun requestToken() {
        val fragment = fragmentRef.get()!!
        val activity = fragment.activity as WeChatVerificationActivity

        // Focus, error clearing and keyboard hiding run before validation, so old errors go away
        // even when the new attempt fails validation.
        fragment.focusCodeInput()
        fragment.clearErrors()
        CommonUtils.hideKeyboard(activity)

        // A null or empty user name shows an error and sends no request.
        if (TextUtils.isEmpty(userName)) {
            fragment.showError(fragment.getString(R.string.info_is_missing), fragment.getString(R.string.validate_user_name_error))
            return
        } else {
            activity.setLoadingVisible(true)
            AnalyticsTracker.getInstance().trackEvent(activity, R.string.ga_category_wechatbinding, R.string.ga_action_bind, "request_token")
            // The locale argument is "en_US" only when the stored locale equals it in any case,
            // and null otherwise.
            fragmentRef.get()!!.brandApi
                    .requestWeChatToken(
                            userName,
                            AppPrefs.getInstance().country,
                            if (AppPrefs.getInstance().localeCode.equals("en_US", ignoreCase = true)) "en_US" else null,
                            fragment.getSessionId())
                    .enqueue(object : ApiCallback<ResponseBody>() {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try {
                                if (response.isSuccessful) {
                                    val body = response.body()!!.string()
                                    val json = JSONObjectInstrumentation.init(body)
                                    Logger.instance.debug(body)
                                    activity.setLoadingVisible(false)
                                    // Any body holding the text "error" counts as failure, and
                                    // atgResponse.errorList is then read from it. If the body
                                    // lacks that structure, a JSONException is thrown and handled
                                    // by onFailure below.
                                    if (body.contains("error")) {
                                        val errorList = json.getJSONObject("atgResponse").getJSONArray("errorList")
                                        // Each entry is shown through showError, with its message
                                        // and its errorCode. An empty list shows nothing, and
                                        // loading has already been hidden.
                                        if (errorList.length() > 0) {
                                            for (i in 0..errorList.length() - 1) {
                                                val exception = errorList.getJSONObject(i)
                                                val message = exception.getString("errorMessage")
                                                val errorCode = exception.getString("errorCode")
                                                fragment.showError(message, errorCode)
                                            }
                                        }
                                    } else {
                                        // Only a body without "error" counts as a sent code.
                                        AppPrefs.getInstance().markWechatCodeSent()
                                        fragment.startResendCountdown()
                                    }
                                } else {
                                    // For a non-2xx status, the error body text becomes the
                                    // failure message.
                                    val body = response.errorBody()!!.string()
                                    onFailure(call, Throwable(body))
                                }
                            } catch (e: IOException) {
                                // IO and JSON failures are wrapped so they follow the same path as
                                // server errors.
                                onFailure(call, Throwable(e.localizedMessage))
                            } catch (e: JSONException) {
                                onFailure(call, Throwable(e.localizedMessage))
                            }

                        }

                        // Hides loading and shows the message under the user-name error key. Both
                        // network errors and parsed failures end here.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            Logger.instance.error(t.localizedMessage)
                            activity.setLoadingVisible(false)
                            fragment.showError(t.localizedMessage, fragment.getString(R.string.validate_user_name_error))
                        }
                    })
        }
    }

    /**
     * Both fields are checked before returning, so when both are empty, both errors are shown.
     */
    fun bindWeChat() {
        var error = false
        val fragment = fragmentRef.get()!!
        val activity = fragment.activity as WeChatVerificationActivity

        fragment.focusCodeInput()
        fragment.clearErrors()
        CommonUtils.hideKeyboard(activity)

        if (TextUtils.isEmpty(smsCode)) {
            fragment.showError(fragment.getString(R.string.ver_code_is_missing), fragment.getString(R.string.validate_wechat_code_error))
            error = true
        }
        if (TextUtils.isEmpty(userName)) {
            fragment.showError(fragment.getString(R.string.info_is_missing), fragment.getString(R.string.validate_user_name_error))
            error = true
        }
        if (error) return
        if (!"prod".equals("prod", ignoreCase = true)) {
            Toast.makeText(activity, "only PROD app has WeChat binding feature", Toast.LENGTH_SHORT).show()
            return
        }

        activity.setLoadingVisible(true)

        // A null unionId, smsCode or userName is sent as an empty string. The session id is passed
        // as an argument and also as the jsessionid query value.
        val unionId = activity.unionId
        val sessionId = fragment.getSessionId()

        val queries = HashMap<String, String>()
        queries.put("snsType", "WeChatUnionId")
        queries.put("wechatOpenAccountOpenId", if (unionId != null) unionId else "")
        // _dynSessConf takes the sessionNumber stored in AppPrefs.
        queries.put("_dynSessConf", AppPrefs.getInstance().sessionNumber)
        queries.put("smsCode", if (smsCode != null) smsCode!! else "")
        queries.put("login", if (userName != null) userName!! else "")
        queries.put("jsessionid", sessionId)

        fragment.brandApi
                .bindWeChatAccount(
                        sessionId,
                        if (AppPrefs.getInstance().localeCode.equals("en_US", ignoreCase = true)) "en_US" else null,
                        queries)
                .enqueue(object : ApiCallback<ResponseBody>() {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            if (response.isSuccessful) {
                                val bodyString = response.body()!!.string()
                                Logger.instance.debug(bodyString)
                                val json = JSONObjectInstrumentation.init(bodyString)
                                // The presence of formError marks failure. Only the first
                                // formExceptions message is shown; an empty array shows the
                                // raw body text instead.
                                if (json.has("formError")) {
                                    val array = json.getJSONArray("formExceptions")
                                    if (array.length() > 0) {
                                        val message = array.getJSONObject(0).getString("localizedMessage")
                                        onFailure(call, Throwable(message))
                                    } else {
                                        onFailure(call, Throwable(bodyString))
                                    }
                                } else {
                                    // On success, the event is tracked and then the activity's
                                    // switchLocale is called with an empty string.
                                    AnalyticsTracker.getInstance().trackEvent(activity, R.string.ga_category_wechatbinding, R.string.ga_action_bind, "success")
                                    activity.switchLocale("")
                                }
                            } else {
                                // For a non-2xx status, the raw error body becomes the message
                                // shown.
                                val message = response.errorBody()!!.string()
                                onFailure(call, Throwable(message))
                            }
                        } catch (e: IOException) {
                            onFailure(call, Throwable(e.localizedMessage))
                        } catch (e: JSONException) {
                            onFailure(call, Throwable(e.localizedMessage))
                        }

                    }

                    // Failures here are shown under the code error key, not the user-name key used
                    // in requestToken.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Logger.instance.error(t.localizedMessage)
                        activity.setLoadingVisible(false)
                        fragment.showError(t.localizedMessage, fragment.getString(R.string.validate_wechat_code_error))
                    }
                })
    }
}
