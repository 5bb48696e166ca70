/*
 * Runs the screen for binding a WeChat account to a code, with a resend or skip button that stays
 * disabled during a cooldown read from AppPrefs. onCreateView inflates the data-bound layout and
 * builds a WeChatBindViewModel that is given this fragment. onViewCreated then starts the
 * countdown, pins the container height once the first layout pass is done, and wires submit
 * actions to the view model's bindWeChat. The public methods below are how other code updates
 * field errors, focus, layout height and the cooldown state.
 */
package com.sybetia.customermobile.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.sybetia.customermobile.R
import com.sybetia.customermobile.activities.WeChatVerificationActivity
import com.sybetia.customermobile.databinding.WeChatBindBinding
import com.sybetia.customermobile.utils.AppPrefs
import com.sybetia.customermobile.utils.logging.Logger
import com.sybetia.customermobile.views.ScrollStateListener
import com.sybetia.customermobile.viewmodel.WeChatBindViewModel

class WeChatBindFragment : BaseFragment() {

    lateinit var binding : WeChatBindBinding
        private set
    private lateinit var viewModel : WeChatBindViewModel
    /**
     * Kept so onDestroyView can cancel it; stays null when the cooldown is zero or less.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object Factory {
        fun newInstance() : WeChatBindFragment {
            val fragment = WeChatBindFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_we_chat_bind, container, false)
        // The view model gets the fragment itself, so it can call the public methods below.
        viewModel = WeChatBindViewModel(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startResendCountdown()

        // The listener removes itself on its first call, so the container height is set once, from
        // the first measured height, and later layout passes do not change it.
        view!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setContainerHeight(view.measuredHeight)
            }
        })

        // Submit on the keyboard's "done" action or a hardware enter key press
        binding.secondInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
                // Only the done action is matched here; any other action falls through to the
                // hardware-key check below.
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        viewModel.bindWeChat()
                        return true
                    }
                }
                // Requiring ACTION_DOWN means one enter press, which sends both a down and an up
                // event, calls bindWeChat only once.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    viewModel.bindWeChat()
                    return true
                }
                return false
            }
        })

        (activity as? WeChatVerificationActivity)?.addListener(object: ScrollStateListener {
            override fun onStateChanged(opened: Boolean) {
                // Focus moves only when the activity reports the closed state; opening does
                // nothing.
                if(!opened) focusCodeInput()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops later ticks from touching binding and getString after the view is gone.
        countDownTimer?.cancel()
    }

    fun setContainerHeight(height: Int) {
        val params = binding.weChatLayout.layoutParams

        params.height = height
        binding.weChatLayout.setLayoutParams(params)
    }

    fun startResendCountdown() {
        val cooldown = AppPrefs.getInstance().wechatCodeCooldown
        // A cooldown of zero or less leaves the button enabled with its default state and starts
        // no timer.
        if (cooldown > 0) {
            binding.skipButton.isEnabled = false
            binding.skipButton.alpha = 0.5f
            // Cooldown is in seconds: 30 gives a 30,000 ms timer ticking every 1,000 ms, and
            // integer division makes 29,400 ms left show as 29.
            countDownTimer = object: CountDownTimer(cooldown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val btnCountDown = String.format(getString(R.string.btn_ver_code_countdown), millisUntilFinished / 1000)
                    viewModel.buttonText = btnCountDown
                    // Width goes back to WRAP_CONTENT on each tick so the button resizes to fit
                    // the changing countdown text.
                    val params = binding.skipButton.layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.skipButton.layoutParams = params
                }

                override fun onFinish() {
                    val btnResendCode = getString(R.string.btn_resend_ver_code)
                    viewModel.buttonText = btnResendCode
                    binding.skipButton.isEnabled = true
                    binding.skipButton.alpha = 1f
                }
            }
            countDownTimer?.start()
        }
    }

    fun getSessionId(): String {
        // the session cookie of the web host (the API calls share it)
        return repository.getCookieValue(AppPrefs.getInstance().webUrl, "JSESSIONID")
    }

    /**
     * Every error is debug-logged first; errorType is matched case-insensitively against two
     * localized strings. A match sets that input's error and opens the keyboard on it, and
     * anything else is only logged as an error.
     */
    fun showError(errorMsg : String, errorType : String) {
        Logger.getInstance().debug("$errorType: $errorMsg")
        when
        {
            errorType.equals(getString(R.string.validate_user_name_error), ignoreCase = true) ->  {
                binding.firstInputLayout.error = errorMsg
                showKeyboard(binding.firstInput)
            }
            errorType.equals(getString(R.string.validate_wechat_code_error), ignoreCase = true) ->  {
                binding.secondInputLayout.error = errorMsg
                showKeyboard(binding.secondInput)
            }
            else -> Logger.getInstance().error("$errorType: $errorMsg")
        }
    }

    fun clearErrors() {
        binding.firstInputLayout.error = null
        binding.secondInputLayout.error = null
    }

    fun focusCodeInput() {
        // Focus goes to fakeFocusEdit, not to either visible input.
        binding.fakeFocusEdit.requestFocus()
    }

}
