package com.zenlelia.powerinsight.login

import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.BackendServer

/** Starts the server stand-in (once; the app's base URL then points at it) and empties its stores. */
fun freshServer() {
    BackendServer.start()
    BackendServer.reset()
}

/** Runs the main looper until the live data takes a new value (that [accept]s), as the screens observe it. */
fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
    val seen = ArrayList<T>()
    val skip = if (value != null) 1 else 0
    val observer = androidx.lifecycle.Observer<T> { seen.add(it) }
    observeForever(observer)
    try {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            seen.drop(skip).firstOrNull(accept)?.let { return it }
            Thread.sleep(10)
        }
        fail("no value: $seen")
        throw IllegalStateException()
    } finally {
        removeObserver(observer)
    }
}
