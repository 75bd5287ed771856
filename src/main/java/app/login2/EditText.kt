/*
 * Extension helpers for login form widgets: they report through a callback whether the account and
 * password fields are both filled, toggle password masking, react to the keyboard's done, next or
 * enter action, size text by locale, and drive a clear button. Each helper only installs listeners
 * that capture the given views and callbacks, and keeps no state of its own. The clear-button
 * helper assigns the field's focus listener outright, so it replaces any focus listener set on
 * that field before it.
 */
package app.login2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.common.LocalEnvUtil

fun EditText.bindSubmitEnabler(
    passwordEditText: EditText? = null,
    invoker: (Boolean) -> Unit
) {
    val accountEditText = this
    accountEditText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Runs after every edit of either field. With no password field, `null.toString()`
            // gives the string "null", which is never empty, so only the account field decides the
            // result.
            invoker(accountEditText.text.toString().run { isNotEmpty() } && passwordEditText?.text.toString().run { isNotEmpty() })
        }
    })

    passwordEditText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            invoker(accountEditText.text.toString().run { isNotEmpty() } && passwordEditText.text.toString().run { isNotEmpty() })
        }
    })
}

fun EditText.isPasswordVisible(): Boolean =
    transformationMethod != null && transformationMethod is HideReturnsTransformationMethod

fun EditText.maskPassword() {
    this.transformationMethod = PasswordTransformationMethod.getInstance()
    // Puts the cursor back after the last character once the transformation method has been
    // switched.
    this.setSelection(text.length)
}

fun EditText.showPlainText() {
    this.transformationMethod = HideReturnsTransformationMethod.getInstance()
    this.setSelection(text.length)
}

fun EditText.setOnEnterAction(invoker: () -> Unit) {
    this.setOnEditorActionListener { v, actionId, event ->
        onEditorDone(invoker, v, actionId, event)
    }
}

private fun onEditorDone(
    onEditorDoneOption: () -> Unit,
    v: TextView,
    actionId: Int,
    event: KeyEvent?
): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE ||
        actionId == EditorInfo.IME_ACTION_NEXT ||
        event?.keyCode == KeyEvent.KEYCODE_ENTER
    ) {
        onEditorDoneOption()
    }
    // Returning false leaves the action unconsumed, so the system's default handling of the action
    // still runs after the callback.
    return false
}

fun TextView.setAdaptiveTextSize() {
    // 19 when LocalEnvUtil.isCN() or isTW() is true and 22 otherwise, in the default sp unit.
    this.setTextSize(if (LocalEnvUtil.isCN() || LocalEnvUtil.isTW()) 19f else 22f)
}

fun ImageView.bindClearButton(et: EditText) {
    val iv = this
    et.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Visibility follows the text on every change, whether or not the field has focus.
                iv.visibility =
                    if (TextUtils.isEmpty(et.text)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
    et.onFocusChangeListener =
        View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            updateClearVisibility(
                et,
                iv,
                v,
                hasFocus
            )
        }
    iv.setOnClickListener { v: View -> clearText(et, v) }
}

private fun clearText(et: EditText, v: View) {
    // Setting empty text fires the watcher above, which hides the button again.
    et.setText("")
}

private fun updateClearVisibility(et: EditText, iv: ImageView, v: View, hasFocus: Boolean) {
    // Gaining focus shows the button only for non-empty text, since the watcher already hides it
    // for empty text. Losing focus always hides it.
    if (hasFocus) {
        if (et.text != null && et.text.isNotEmpty()) {
            iv.visibility = View.VISIBLE
        }
    } else {
        iv.visibility = View.GONE
    }
}
