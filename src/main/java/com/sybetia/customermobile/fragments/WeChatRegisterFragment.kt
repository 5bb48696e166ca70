/*
 * Shows a registration form, binds it to a view model and sends its values to the registration
 * API. onCreateView inflates the binding, fills the salutation spinner and loads a local terms
 * page whose links open elsewhere, and onViewCreated adds scroll and tap handling. submit clears
 * old marks, runs validateFields, builds a request map from the form, the session and the host
 * activity, then enqueues the call. The callback either hands control to the activity on success
 * or spreads server form errors over the inputs through showValidationError. submit casts the host
 * to WeChatVerificationActivity without a check and reads its openId and unionId.
 */
package com.sybetia.customermobile.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.Toast

import com.sybetia.customermobile.R
import com.sybetia.customermobile.activities.TermsConditionActivity
import com.sybetia.customermobile.activities.WeChatVerificationActivity
import com.sybetia.customermobile.databinding.WeChatRegisterBinding
import com.sybetia.customermobile.viewmodel.WeChatRegisterViewModel
import com.sybetia.customermobile.network.ApiCallback
import com.sybetia.customermobile.utils.AppConstants
import com.sybetia.customermobile.utils.AppPrefs
import com.sybetia.customermobile.utils.CommonUtils
import com.sybetia.customermobile.utils.logging.Logger
import com.sybetia.customermobile.analytics.AnalyticsTracker
import com.sybetia.customermobile.views.ScrollStateListener
import com.sybetia.customermobile.views.TapDetectListener
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation

import okhttp3.ResponseBody

import org.apache.commons.lang3.text.WordUtils
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

import java.io.IOException
import java.util.HashMap

/**
 * The type Register fragment.
 */
class WeChatRegisterFragment : BaseFragment() {
    /**
     * Both are set in onCreateView, and every later method dereferences them with !!, so calling
     * any of them before the view exists throws.
     */
    private var viewModel: WeChatRegisterViewModel? = null
    private var binding: WeChatRegisterBinding? = null

    private var emailLayout: TextInputEditText? = null
    private var passwordLayout: TextInputEditText? = null
    private var nameLayout: TextInputEditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<WeChatRegisterBinding>(inflater!!, R.layout.fragment_we_chat_register, container, false)
        viewModel = WeChatRegisterViewModel(this)
        binding!!.setViewModel(viewModel)

        // Entry 0 of this array counts as no selection: validateFields rejects it and submit sends
        // an empty salutation for it.
        val myArray = resources.getStringArray(R.array.title_array)
        val salutationAdapter = ArrayAdapter<String>(context!!, R.layout.layout_spinner_item_lc_center, myArray)
        salutationAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item)
        binding!!.countrySpinner.adapter = salutationAdapter

        emailLayout = binding!!.emailInput as TextInputEditText
        passwordLayout = binding!!.passwordInput as TextInputEditText
        nameLayout = binding!!.confirmInput as TextInputEditText

        binding!!.termsWebView.loadUrl(if (AppPrefs.isChineseLocale()) "file:///android_asset/sample/lc_tc_cn.html" else "file:///android_asset/sample/lc_tc_cn_en.html")

        binding!!.termsWebView.settings.javaScriptEnabled = true
        // Every link tapped in the terms page is handled here and returns true, so the WebView
        // itself never leaves the terms page.
        binding!!.termsWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("mailto:")) {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(i)
                } else {
                    val urlparts = url.split("file:///".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // An asset page goes by its path, any other page by its whole URL.
                    val passUrl = urlparts.last()
                    val intent = Intent(context, TermsConditionActivity::class.java)
                    intent.putExtra(if (urlparts.size > 1) "passUrl" else "fullUrl", passUrl)
                    startActivity(intent)
                }
                return true
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? WeChatVerificationActivity)?.addListener(object : ScrollStateListener {
            override fun onStateChanged(scrollUp: Boolean) {
                if (!scrollUp) {
                    binding!!.fakeFocusEdit.requestFocus()
                }
            }
        })

        // Only taps, not drags, on the spinner move focus away and scroll it into view.
        binding!!.countrySpinner.setOnTouchListener(object : TapDetectListener() {
            override fun onTap(view: View?) {
                view?.let { dismissKeyboard(it) }
            }
        })
    }

    /**
     * All four checks run without stopping at the first failure, so every missing field is marked
     * in one pass. The result is false if any check failed.
     */
    private fun validateFields(): Boolean {
        var isValidated = true
        // Each value's error shows on a layout named for another field: displayName on
        // passwordInputLayout, verificationCode on nameInputLayout, phoneNumber on
        // emailInputLayout. showValidationError keeps the same pairing for server errors.
        if (viewModel!!.displayName.isNullOrEmpty()) {
            isValidated = false
            binding!!.passwordInputLayout.error = getString(R.string.info_is_missing)
        }

        if (viewModel!!.verificationCode.isNullOrEmpty()) {
            isValidated = false
            binding!!.nameInputLayout.error = getString(R.string.info_is_missing)
        }

        if (viewModel!!.phoneNumber.isNullOrEmpty()) {
            isValidated = false
            binding!!.emailInputLayout.error = getString(R.string.info_is_missing)
        }

        // The red border goes on the spinner's parent. clearErrors puts the grey one back.
        if (binding!!.countrySpinner.selectedItemPosition == 0) {
            isValidated = false
            binding!!.countrySpinner.requestFocus()
            (binding!!.countrySpinner.parent as View).setBackgroundResource(R.drawable.border_red)
        }

        return isValidated
    }

    /**
     * Validates the form and sends the WeChat registration request.
     */
    fun submit() {
        // Marks from an earlier attempt are cleared first, so they don't stay on fields that are
        // now valid.
        clearErrors()
        binding!!.fakeFocusEdit.requestFocus()

        // Hard cast: under any other host activity this throws ClassCastException.
        val weChatActivity: WeChatVerificationActivity = activity as WeChatVerificationActivity
        CommonUtils.hideKeyboard(weChatActivity as Activity)

        if (validateFields()) {
            if (!"prod".equals("prod", ignoreCase = true)) {
                Toast.makeText(context, "only PROD app has WeChat binding feature", Toast.LENGTH_SHORT).show()
                return
            }
            // The loader is hidden again only on failure paths or server form errors. On success
            // it stays up while switchLocale takes over.
            weChatActivity.setLoadingVisible(true)

            // The chosen title is looked up in AppConstants.translations, falling back to
            // WordUtils.capitalize, so an untranslated "mr" becomes "Mr". Position 0 sends "".
            val salutation: String = binding!!.countrySpinner.selectedItem as String
            val snsType: String = "WeChatUnionId"
            val residentCountry: String = "CN"
            val actionType: String = "register"
            val residentState: String = ""
            val residentDistrict: String = ""
            val password: String = ""
            val confirmPassword: String = ""
            val multipleStep: Boolean = false

            // 交换表
            val salutationValue: String = if (binding!!.countrySpinner.selectedItemPosition == 0) "" else (AppConstants.translations[salutation] ?: WordUtils.capitalize(salutation))

            val signupMap: MutableMap<String, Any> = HashMap()

            signupMap["salutation"] = salutationValue
            // Form values go under the server's field names: displayName as lastName,
            // verificationCode as firstName and phoneNumber as login.
            signupMap.put("lastName", viewModel!!.displayName ?: "")
            signupMap.put("firstName", viewModel!!.verificationCode ?: "")
            signupMap.put("login", viewModel!!.phoneNumber ?: "")

            signupMap.put("residentCountry", residentCountry)
            signupMap.put("multipleStep", multipleStep)
            // termsAccepted is sent as notification consent and later passed to switchLocale as
            // "YES" or "NO".
            signupMap.put("consentToReceiveNotification", viewModel!!.termsAccepted)

            val sessionNumber: String = AppPrefs.getInstance().sessionNumber

            // The stored session number and the JSESSIONID cookie for the web URL tie this request
            // to the current web session.
            signupMap.put("_dynSessConf", sessionNumber)

            signupMap.put("jsessionid", repository.getCookieValue(AppPrefs.getInstance().webUrl, "JSESSIONID"))
            signupMap.put("unionId", weChatActivity.unionId ?: "")

            // The remaining fields are constants: both password fields and the state and district
            // go as empty strings.
            signupMap.put("snsType", snsType)
            signupMap.put("actionType", actionType)
            signupMap.put("residentState", residentState)
            signupMap.put("residentDistrict", residentDistrict)
            signupMap.put("password", password)
            signupMap.put("confirmPassword", confirmPassword)

            // The locale argument is "en_US" only when the stored locale code matches it, ignoring
            // case, and null otherwise.
            val call: Call<ResponseBody> =
                    brandApi.register(AppPrefs.getInstance().apiUrl, weChatActivity.openId, weChatActivity.unionId, if (AppPrefs.getInstance().localeCode.equals("en_US", ignoreCase = true)) "en_US" else null, signupMap)

            call.enqueue(object : ApiCallback<ResponseBody>() {
                override fun onFailure(call: Call<ResponseBody>,
                                       t: Throwable) {
                    // onResponse also routes HTTP errors and parse errors here, so every failure
                    // path ends with one toast and the loader hidden.
                    t.printStackTrace()
                    Toast.makeText(weChatActivity, R.string.msg_server_error, Toast.LENGTH_SHORT).show()
                    weChatActivity.setLoadingVisible(false)
                }

                override fun onResponse(call: Call<ResponseBody>,
                                        response: Response<ResponseBody>) {
                    try {
                        if (response.isSuccessful) {
                            // The body can be read only once, so the raw string is kept, parsed
                            // and logged from the same value.
                            val responseJSON: String = response.body()!!.string()
                            val jsonObject: JSONObject = JSONObjectInstrumentation.init(responseJSON)

                            Logger.getInstance().trace(responseJSON)

                            // A missing "status" key throws JSONException, which the catch below
                            // turns into a failure.
                            if (jsonObject.getString("status").equals("success", ignoreCase = true)) {
                                AnalyticsTracker.getInstance()
                                        .trackEvent(weChatActivity as Context, R.string.ga_category_wechatbinding, R.string.ga_action_register, "success")

                                weChatActivity.switchLocale(if (viewModel!!.termsAccepted) "YES" else "NO")
                            } else {
                                weChatActivity.setLoadingVisible(false)
                                var i: Int = 0
                                // This holds the last index, not the count: 3 exceptions give 2
                                // and the loop visits 0, 1 and 2, while an empty array gives -1
                                // and no passes.
                                val totalFormExceptions: Int = jsonObject.getJSONArray("formExceptions").length() - 1
                                while (i <= totalFormExceptions) {
                                    val exceptionJSON: JSONObject = jsonObject.getJSONArray("formExceptions").getJSONObject(i)
                                    val errorMessage: String = exceptionJSON.getString("localizedMessage")
                                    val localizedPropertyPath: String = exceptionJSON.getString("errorCode")
                                    showValidationError(errorMessage, localizedPropertyPath)
                                    i += 1
                                }
                            }
                        } else {
                            // A 500 whose body mentions the routing failure is logged as a
                            // possible expired session, then handled like any other error.
                            val errorString: String = response.errorBody()!!.string()
                            if (errorString.contains("Failed to route event via endpoint",
                                            ignoreCase = true) && response.code() == 500) {
                                Logger.getInstance().log("possibly session expired")
                            }
                            this.onFailure(call, Throwable(errorString))
                        }
                    } catch (e: IOException) {
                        // Read and parse errors become a Throwable carrying only the message,
                        // passed to the same onFailure path.
                        this.onFailure(call, Throwable(e.localizedMessage))
                    } catch (e: JSONException) {
                        this.onFailure(call, Throwable(e.localizedMessage))
                    }
                }

            })
        }
    }

    /**
     * The server's errorCode is compared, ignoring case, with string resources to choose the input
     * that shows the message.
     */
    private fun showValidationError(errorMessage: String, localizedPropertyPath: String) {
        Logger.getInstance().log("$localizedPropertyPath: $errorMessage")
        // Drops a trailing link from the server message, if any
        val matches: MatchResult? = "^(.*)<a class=(.*)$".toRegex().matchEntire(errorMessage)
        // The greedy first group keeps the text before the last "<a class=": "Required<a
        // class='x'>more</a>" becomes "Required". matchEntire without DOT_ALL finds no match when
        // the message has a line break, so the whole text is kept.
        val message: String = if (matches != null) matches.groupValues[1] else errorMessage
        when {
            localizedPropertyPath.equals(getString(R.string.validate_email_error),
                    ignoreCase = true) ||
                    localizedPropertyPath.equals(getString(R.string.validate_email_format_error),
                            ignoreCase = true) ||
                    localizedPropertyPath.equals(getString(R.string.validate_email_and_mobile_error),
                            ignoreCase = true) ||
                    localizedPropertyPath.equals(getString(R.string.validate_mobile_error),
                            ignoreCase = true) ->
                binding!!.emailInputLayout.error = message
            localizedPropertyPath
                    .equals(getString(R.string.validate_first_name_error),
                            ignoreCase = true) ->
                binding!!.nameInputLayout.error = message
            localizedPropertyPath
                    .equals(getString(R.string.validate_last_name_error),
                            ignoreCase = true) ->
                binding!!.passwordInputLayout.error = message
            // A salutation error sets the view model's loading flag and shows the message as
            // buttonText, and clearErrors resets loading to false. Codes matching no case are only
            // traced.
            localizedPropertyPath.equals("salutation", ignoreCase = true) -> {
                viewModel!!.loading = true
                viewModel!!.buttonText = message
                binding!!.countrySpinner.requestFocus()
                (binding!!.countrySpinner.parent as View).setBackgroundResource(R.drawable.border_red)
            }
            else -> Logger.getInstance().trace("$localizedPropertyPath: $message")
        }
    }

    /**
     * This resets exactly what validateFields and showValidationError set: the three layout
     * errors, the loading flag and the spinner border.
     */
    private fun clearErrors() {
        binding!!.emailInputLayout.error = null
        binding!!.passwordInputLayout.error = null
        binding!!.nameInputLayout.error = null
        viewModel!!.loading = false
        (binding!!.countrySpinner.parent as View).setBackgroundResource(R.drawable.border_grey)
    }

    /**
     * Moving focus to the hidden field first takes it off any input, then the scroll container
     * brings the tapped view into sight.
     */
    private fun dismissKeyboard(view: View) {
        binding!!.fakeFocusEdit.requestFocus()
        CommonUtils.scrollToView(binding!!.scrollContainer, view)
    }

    companion object {

        fun newInstance(): WeChatRegisterFragment = WeChatRegisterFragment()
    }
}
