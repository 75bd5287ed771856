/*
 * Runnable that sets its view INVISIBLE, keeping its layout space, when run.
 */
package app.login2

import android.view.View

class HideViewTask(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.INVISIBLE
    }

}
