package app.util

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress

@RunWith(AndroidJUnit4::class)
class DownloadUtilTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/t.zip") { ex ->
            val body = "zip-bytes".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() = server.stop(0)

    private fun download(url: String?): Pair<File?, String?> {
        var got: File? = null
        var error: String? = null
        var done = false
        DownloadUtil.downloadFile(url, object : DownloadUtil.DownloadListener {
            override fun onSuccess(file: File) { got = file; done = true }
            override fun onError(msg: String?) { error = msg ?: "error"; done = true }
        })
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return got to error
    }

    @Test
    fun downloadsTheBodyIntoAFileAndReportsMissingFiles() {
        val (file, _) = download("$base/t.zip")
        assertNotNull(file)
        assertEquals("zip-bytes", file!!.readText())
        assertEquals("zip", file.extension)
        val (missing, error) = download("$base/none.zip")
        assertEquals(null, missing)
        assertNotNull(error)
    }
}
