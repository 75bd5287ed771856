package com.pelnemex.plugin.asm.privacy

import java.lang.reflect.Method

/**
 * The reflective calls of the app go through here (the privacy plugin's hook point).
 */
object AsmPrivacyHookHelper {
    @JvmStatic
    fun invoke(method: Method, receiver: Any?, vararg args: Any?): Any? = method.invoke(receiver, *args)
}
