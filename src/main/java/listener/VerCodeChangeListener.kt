package listener

import android.text.Editable

/** Told of each change of a VerificationCodeEditText, and when all its figures are typed. */
interface VerCodeChangeListener {
    fun onVerCodeChanged(editable: Editable?)

    fun onInputCompleted(editable: Editable?)
}
