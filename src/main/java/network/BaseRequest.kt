/*
 * Describes a request by URL, params and headers, and turns an OkHttp response into typed data for
 * LiveData. BaseCallBack routes parseNetworkResponse to parseResponse with the request's target
 * type and text transform, posts the parsed value plus a success State, or posts an error State
 * from onError. parseResponse reads the body, applies the transform, checks the body's status and
 * throws ApiException with code -65280, -65281 or -65282, which onError maps to State errors.
 * ParameterizedTypeImpl lets Gson read the ApiResponse wrapper with a type argument known only at
 * runtime.
 */
package network

import androidx.lifecycle.MutableLiveData

import okhttp3.Call
import okhttp3.Response

import com.google.gson.Gson
import com.zhy.http.okhttp.model.ApiResponse
import com.zhy.http.okhttp.model.State

import org.json.JSONObject

import com.zhy.http.okhttp.callback.Callback

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.LinkedHashMap

/**
 * 请求基类
 */
abstract class BaseRequest {
    abstract fun getUrl():String
    open fun getParams(): MutableMap<String,String> = LinkedHashMap()
    open fun getHeaders(): MutableMap<String,String> = LinkedHashMap()
    /**
     * Caller params are added after getHeaders(), so on a duplicate key the caller's value wins;
     * null params yields just the headers.
     */
    protected fun buildHeaders(params:Map<String,String>?):MutableMap<String,String> {
        return mutableMapOf<String,String>().apply {
            putAll(getHeaders())
            params?.let {
                putAll(params)
            }
        }
    }

    /**
     * 整理数据
     */
    open fun transform(text:String?):String? {
        // Returning null here makes parseResponse fall back to the raw body.
        return text
    }

    class BaseCallBack<T>(private val liveData: MutableLiveData<T>,
                          private val state: MutableLiveData<State>,
                          private val type:Type,
                          private val handle:(String?)->String?) :Callback<T>(){
        override fun onError(call: Call?, e: Exception?, id: Int) {
            // A null exception is reported with code -1.
            if (e ==null){
                state.postValue(State.error(-1,0,"net except is null"))
                return
            }
            if (e is ApiException){
                // Parse failures keep -65280; other ApiExceptions use the HTTP code when a
                // response is attached, so -65282, which has no response, stays -65282.
                if (e.errorCode==-65280) {
                    //解析错误
                    state.postValue(State.error(e.errorCode, e.status, e.errorMsg))
                }else{
                    state.postValue(State.error(e.response?.code?:e.errorCode, e.status, e.errorMsg))
                }
            }else{
                // Any other exception is reported as -2, keeping its message.
                state.postValue(State.error(-2,0,"may be parse error! message:${e.message}"))
            }
        }

        override fun validateReponse(response: Response?, id: Int): Boolean {
            // Every response is accepted here, leaving the decision to parseResponse's status
            // checks.
            return true
        }

        override fun onResponse(t: T, id: Int) {
            // Data is posted before the success state.
            liveData.postValue(t)
            state.postValue(State.success())
        }

        override fun parseNetworkResponse(response: Response?, id: Int): T {
            return parseResponse(response,type,handle)
        }

    }


    companion object ResponseParser{
        /**
         * 解析原始数据
         * status
         * message
         * data
         */
        fun<T> parseResponse(response: Response?,type:Type,handle:((String?)->String?)?):T{
            // An OutOfMemoryError while reading the body becomes a -65280 ApiException.
            val body = try {
                val responseBody = response?.body?.string()
                handle?.invoke(responseBody) ?: responseBody
            }catch (e:java.lang.OutOfMemoryError){
                throw ApiException(-65280,0,"response error:${e.message}",response)
            }
            // The check applies after the transform, so a null or empty result throws -65280.
            if (body.isNullOrEmpty()) {
                throw ApiException(
                    -65280,
                    0,
                    "parse response body is null or empty",
                    response
                )
            } else {
                // For a Boolean target only "status" is read; interceptors are skipped. Example:
                // {"status":500,"message":"x"} throws ApiException(-65281, 500, "x").
                if(type.toString()=="class java.lang.Boolean"){
                    val jsonObject = JSONObject(body)
                    val status=jsonObject.getInt("status")
                    val message=jsonObject.optString("message")
                    if (status!=200){
                        throw ApiException(-65281,status,message,response)
                    }else{
                        return true as T
                    }

                }
                val apiResponse =
                    Gson().fromJson<ApiResponse<T>>(
                        body,
                        ApiResponse::class.java.createParameterizedType(type)
                    )
                val status = apiResponse.status
                val message = apiResponse.message
                // Interceptors see every status, 200 included; a true return throws -65282 before
                // data is checked.
                val isIntercept = ErrorInterceptor.intercept(status, message)
                if (isIntercept) {
                    throw ApiException(
                        -65282,
                        0,
                        "response is intercept",
                        null
                    )
                }
                // A void target returns null whatever the status.
                return if (type == Void.TYPE) {
                    null as T
                } else if (200 == status) {
                    // Status 200 with null data throws -65280 carrying status 200.
                    apiResponse.data ?: throw ApiException(
                        -65280,
                        status,
                        message,
                        response
                    )
                } else {
                    throw ApiException(-65281, status, message, response)
                }
            }
        }

        private fun Class<*>.createParameterizedType(vararg types: Type): ParameterizedType {
            // Gson receives ApiResponse as the raw type with the given arguments and a null owner.
            return ParameterizedTypeImpl(this, arrayOf(*types))
        }
    }

    private class ParameterizedTypeImpl(
        private val rawType: Class<*>,
        private val typeArguments: Array<Type>
    ) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> {
            return typeArguments
        }

        override fun getRawType(): Type {
            return rawType
        }

        override fun getOwnerType(): Type? {
            return null
        }
    }
}
