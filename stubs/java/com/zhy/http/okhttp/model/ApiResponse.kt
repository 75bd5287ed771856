// Stand-in for the vendor fork of okhttputils (com.zhy.http.okhttp), not served by any registry:
// the server's {status, message, data} envelope, filled by Gson.
package com.zhy.http.okhttp.model

class ApiResponse<T>(val status: Int, val message: String?, val data: T?)
