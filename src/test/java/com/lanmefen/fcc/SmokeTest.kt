package com.lanmefen.fcc

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmokeTest {
    @Test fun appName() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("FC Cincinnati", ctx.getString(R.string.app_name))
    }
}
