package network

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.service.CollectionReporter
import app.service.FeedbackSubmitter
import app.service.UpdateChecker
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.CommonApplication
import com.pelnemex.support.data.UpdateData
import com.zhy.http.okhttp.model.State
import endpoint.EndpointUtil
import httpclient.DownloadClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class NetworkLayerTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(EndpointUtil.BASE_URL_PROPERTY)
    }

    private fun awaitState(state: MutableLiveData<State>): State? {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state.value is State.Success || state.value is State.Error) break
            Thread.sleep(20)
        }
        return state.value
    }

    @Test
    fun updateCheckParsesTheEnvelopeIntoTheBean() {
        server.updates.publish("454", 7, "2.1.0", "http://127.0.0.1/app.apk", "fixes")
        val data = MutableLiveData<UpdateData>()
        val state = MutableLiveData<State>()
        UpdateChecker().checkUpdate(data, state)
        assertEquals(State.success(), awaitState(state))
        assertEquals(1, data.value!!.has_update)
        assertEquals("2.1.0", data.value!!.version_name)
    }

    @Test
    fun errorStatusAndUnreachableServerReachTheCallerAsApiExceptionCodes() {
        // no release of product 454: the server answers status 404 inside HTTP 200
        val state = MutableLiveData<State>()
        UpdateChecker().checkUpdate(MutableLiveData(), state)
        val error = awaitState(state) as State.Error
        assertEquals(200, error.httpResponseCode)
        assertEquals(404, error.status)
        val e = assertThrows(ApiException::class.java) {
            BaseRequest.parseResponse<UpdateData>(
                DownloadClient.paramClient().url(EndpointUtil.getEndpoint() + "/v2/client/updates/454").build().execute(),
                UpdateData::class.java, null
            )
        }
        assertEquals(-65281, e.errorCode)

        val url = server.baseUrl()
        server.stop()
        System.setProperty(EndpointUtil.BASE_URL_PROPERTY, url)
        val unreachable = MutableLiveData<State>()
        UpdateChecker().checkUpdate(MutableLiveData(), unreachable)
        assertEquals(-2, (awaitState(unreachable) as State.Error).httpResponseCode)
        val thrown = runCatching { runBlocking { ApiClient.getApiService().getVIPInfo(null, "device", 454) } }.exceptionOrNull()!!
        assertEquals(-1, net.gardanex.ApiException.getApiException(thrown).errorCode)
    }

    @Test
    fun feedbackIsPostedAndHeldByTheServer() {
        val log = File(app.cacheDir, "log.zip").apply { writeBytes(ByteArray(100) { it.toByte() }) }
        assertTrue(FeedbackSubmitter(app).submitFeedback("a@b.com", "the camera is dark", listOf(log.path)))
        val held = server.feedback.all().single()
        assertEquals("the camera is dark", held.fields["content"])
        assertEquals("a@b.com", held.fields["email"])
        assertEquals(100, held.files["log.zip"])
    }

    @Test
    fun usageReportIsSignedEncryptedAndHeld() {
        assertTrue(CollectionReporter(app).uploadReport(longArrayOf(1000, 500)))
        assertEquals("1500", server.collections.all().single()["end_time"])
    }
}
