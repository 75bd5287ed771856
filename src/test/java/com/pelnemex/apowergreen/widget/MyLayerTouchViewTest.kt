package com.pelnemex.apowergreen.widget

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lansosdk.box.ILayerInterface
import com.lansosdk.box.LSOLiveLayer
import com.lansosdk.videoeditor.LSOCameraLive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MyLayerTouchViewTest {
    private val events = mutableListOf<String>()

    private fun touch(view: MyLayerTouchView, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /** Two fingers: the first held at (x0, y0), the second at (x1, y0). */
    private fun touch2(view: MyLayerTouchView, action: Int, x0: Float, y0: Float, x1: Float) {
        val t = SystemClock.uptimeMillis()
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = arrayOf(x0, x1).map { MotionEvent.PointerCoords().apply { x = it; y = y0 } }.toTypedArray()
        view.onTouchEvent(MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun dragMovesTheLayerAndSwipesOutsideSlide() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val live = LSOCameraLive(ctx)
        val view = MyLayerTouchView(ctx)
        // a 200 x 200 picture layer in the middle of a 1000 x 1000 picture
        val layer = LSOLiveLayer(ctx, LSOLiveLayer.TYPE_BITMAP, "", 200, 200, 1000, 1000, 1000, 1000)
        layer.setScaledValue(200f, 200f)
        view.bindLayer(live, layer)
        view.setOnLayerTouchListener(object : MyLayerTouchView.OnLayerTouchListener {
            override fun onLayerSelected(layer: ILayerInterface?) { events += "selected" }
            override fun onLayerMove(layer: ILayerInterface?, dx: Float, dy: Float) { events += "move" }
            override fun onLayerScaleRotate(layer: ILayerInterface?, rotate: Float, scaleX: Float, scaleY: Float) {}
            override fun onLayerTouchUp() { events += "up" }
            override fun onLayerDeleted(layer: ILayerInterface?) {}
            override fun onLayerMirror(layer: ILayerInterface?) {}
            override fun onTouchOutSide() { events += "outside" }
        })
        view.setSlideListener(object : MyLayerTouchView.OnSlideListener {
            override fun onHorizontalSlide(isRight: Boolean) { events += "slide:$isRight" }
            override fun onVerticalSlide(isUp: Boolean) { events += "vertical:$isUp" }
        })

        touch(view, MotionEvent.ACTION_DOWN, 500f, 500f)
        touch(view, MotionEvent.ACTION_MOVE, 560f, 540f)
        touch(view, MotionEvent.ACTION_UP, 560f, 540f)
        assertEquals(560f, layer.positionX, 0.5f)
        assertEquals(540f, layer.positionY, 0.5f)
        assertTrue(events.containsAll(listOf("selected", "move", "up")))

        events.clear()
        touch(view, MotionEvent.ACTION_DOWN, 100f, 900f)
        touch(view, MotionEvent.ACTION_UP, 100f, 900f)
        touch(view, MotionEvent.ACTION_DOWN, 50f, 900f)
        touch(view, MotionEvent.ACTION_MOVE, 400f, 910f)
        touch(view, MotionEvent.ACTION_UP, 400f, 910f)
        assertEquals(listOf("outside", "slide:true"), events)
        assertEquals(560f, layer.positionX, 0.5f)

        // a pinch that holds the first finger still and spreads the second from 40 to 80 px
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        touch(view, MotionEvent.ACTION_DOWN, 560f, 540f)
        touch2(view, MotionEvent.ACTION_POINTER_DOWN or second, 560f, 540f, 600f)
        touch2(view, MotionEvent.ACTION_MOVE, 560f, 540f, 640f)
        touch2(view, MotionEvent.ACTION_POINTER_UP or second, 560f, 540f, 640f)
        touch(view, MotionEvent.ACTION_UP, 560f, 540f)
        assertEquals(400f, layer.scaleWidth, 0.5f)
        assertEquals(560f, layer.positionX, 0.5f)
    }
}
