/*
 * Initialises the one-key login SDK and starts its login flow through reflection on OneKeyUtil,
 * routing each call through AsmPrivacyHookHelper.invoke. Each entry point creates its own
 * OneKeyUtil with newInstance, so nothing here is shared between calls. tryOneKeyLogin calls
 * doFail itself whenever it returns false.
 */
package app.login2

import android.app.Activity
import android.app.Application
import android.util.Log
import account.AccountSettings
import com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil
import com.pelnemex.plugin.asm.privacy.AsmPrivacyHookHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class OneKeyLogin {
    companion object OneKeySession {
        fun initSdk(application: Application) {
            try {
                val clazz = OneKeyUtil::class.java
                // newInstance needs an accessible no-argument constructor. A failure there is
                // caught below as InstantiationException or IllegalAccessException.
                val instance = clazz.newInstance()
                AsmPrivacyHookHelper.invoke(
                    clazz.getMethod("initSDK", Application::class.java),
                    instance,
                    application
                )
                Log.d("OneKeyUtil", "initOneKeySDK over!")
            } catch (e: ClassNotFoundException) {
                Log.e("OneKeyUtil", "initOneKeySDK ClassNotFoundException")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("OneKeyUtil", "initOneKeySDK IllegalAccessException")
                e.printStackTrace()
            } catch (e: InstantiationException) {
                Log.e("OneKeyUtil", "initOneKeySDK InstantiationException")
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                Log.e("OneKeyUtil", "initOneKeySDK NoSuchMethodException")
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                Log.e("OneKeyUtil", "initOneKeySDK InvocationTargetException")
                e.printStackTrace()
            }
        }

        fun tryOneKeyLogin(context: Activity, doSuc: () -> Unit, doFail: () -> Unit): Boolean {
            // When one-key login is switched off in AccountSettings, the failure callback runs at
            // once and no reflection is attempted.
            if (!AccountSettings.getInstance().isOneKeyLoginEnabled()) {
                doFail()
                return false
            }

            try {
                val clazz = OneKeyUtil::class.java
                val methods = clazz.methods
                val instance = clazz.newInstance()
                var method: Method? = null
                // Keeps the last public method named start, inherited ones included, without
                // checking its parameters.
                for (methodTemp in methods) {
                    if (methodTemp.name == "start") {
                        method = methodTemp
                    }
                }
                method?.let {
                    // Whether doSuc or doFail is called after this point is left to the start
                    // method.
                    AsmPrivacyHookHelper.invoke(it, instance, context, doSuc, doFail)
                }
                Log.e("OneKeyUtil", "oneKeyLoginTry invoke over!")
                return true
            } catch (e: ClassNotFoundException) {
                Log.e("OneKeyUtil", "oneKeyLoginTry ClassNotFoundException")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("OneKeyUtil", "oneKeyLoginTry IllegalAccessException")
                e.printStackTrace()
            } catch (e: InstantiationException) {
                Log.e("OneKeyUtil", "oneKeyLoginTry InstantiationException")
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                Log.e("OneKeyUtil", "oneKeyLoginTry NoSuchMethodException")
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                Log.e("OneKeyUtil", "oneKeyLoginTry InvocationTargetException")
                e.printStackTrace()
            }

            // Reached only after a caught reflection exception, so the caller learns of the
            // failure through both doFail and the false return.
            doFail()
            return false
        }
    }
}
