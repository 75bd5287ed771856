/*
 * Hosts the ActivityTestBinding layout through BaseActivity's createBinding hook and sets up no
 * data or listeners in initData2.
 */
package com.pelnemex.apowergreen.ui

import android.os.Bundle
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityTestBinding

class TestActivity: BaseActivity<ActivityTestBinding>() {

    private val tag = "TestActivity"

    override fun createBinding(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }


    override fun initData2(bundle: Bundle?) {
    }
}
