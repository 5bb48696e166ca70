/*
 * Holds the bindable state of a registration form: a loading flag, a verification code, button
 * text, terms acceptance, a display name and a phone number. Each setter stores the value and then
 * calls notifyPropertyChanged with a fixed id, so bound views refresh. registerNow passes the
 * submit action to the fragment, which it reaches through a weak reference.
 */
package com.sybetia.customermobile.viewmodel

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.sybetia.customermobile.fragments.WeChatRegisterFragment
import java.lang.ref.WeakReference

class WeChatRegisterViewModel(weChatRegisterFragment: WeChatRegisterFragment) : BaseObservable() {

    /**
     * A weak reference keeps this view model from holding the fragment alive on its own.
     */
    private val fragmentRef: WeakReference<WeChatRegisterFragment> = WeakReference(weChatRegisterFragment)

    @get:Bindable
    var loading: Boolean = false
        set(loading) {
            field = loading
            notifyPropertyChanged(81)
        }
    @get:Bindable
    var verificationCode: String? = null
        set(verificationCode) {
            field = verificationCode
            notifyPropertyChanged(35)
        }
    @get:Bindable
    var buttonText: String? = null
        set(buttonText) {
            field = buttonText
            notifyPropertyChanged(54)
        }
    @get:Bindable
    var termsAccepted: Boolean = false
        set(newValue) {
            field = newValue
            notifyPropertyChanged(91)
        }

    @get:Bindable
    var displayName: String? = null
        set(displayName) {
            field = displayName
            notifyPropertyChanged(135)
        }

    @get:Bindable
    var phoneNumber: String? = null
        set(phoneNumber) {
            field = phoneNumber
            notifyPropertyChanged(82)
        }

    /**
     * Forces the fragment non-null, so this must be called only while the fragment still exists.
     * The validation and sending are left to submit.
     */
    fun registerNow() {
        val fragment = fragmentRef.get()!!
        fragment.submit()
    }
}
