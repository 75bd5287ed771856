/*
 * Reflection helpers that return null instead of throwing, so callers must check every result.
 * Each first returns null when CrashGuard reports the class disabled. Each swallows the expected
 * reflection exceptions and passes any other throwable to CrashGuard. The usual chain is
 * findClass, then findMethod on that class, then invokeMethod.
 */
package billing.util

import com.pelnemex.plugin.asm.privacy.AsmPrivacyHookHelper
import safety.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        try {
            if (CrashGuard.isDisabled(ReflectionHelper::class.java)) {
                return null
            }
            try {
                // Class.forName with one argument also initializes the class, so its static
                // initializers run here.
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ReflectionHelper::class.java)
        }
        return null
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        try {
            if (CrashGuard.isDisabled(ReflectionHelper::class.java)) {
                return null
            }
            try {
                // getMethod finds only public methods, inherited ones included, whose parameter
                // types match args exactly.
                return clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ReflectionHelper::class.java)
        }
        return null
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any): Any? {
        try {
            if (CrashGuard.isDisabled(ReflectionHelper::class.java)) {
                return null
            }
            // obj may be null, as for a static method. A non-null obj is cast to clazz, and a
            // mismatch throws ClassCastException, which reaches the outer catch and is reported.
            var target = obj
            try {
                if (obj != null) {
                    target = clazz.cast(obj)
                }
                // A null return can come from the invoked method itself or from either caught
                // exception.
                return AsmPrivacyHookHelper.invoke(method, target, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ReflectionHelper::class.java)
        }
        return null
    }
}
