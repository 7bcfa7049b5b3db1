package com.zenlelia.powerinsight.files

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.FileBinding
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilePickerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    // The sub-folder names (per folder type) are hidden strings, so every type lists the external cache folder itself
    private fun file(name: String) = File(app.externalCacheDir, name).apply { parentFile!!.mkdirs(); writeText(name) }

    private fun picker(type: Int) = Robolectric.buildActivity(
        FileManageSingleActivity::class.java, Intent(app, FileManageSingleActivity::class.java).putExtra("", type)
    ).setup().get()

    private fun FileManageSingleActivity.row(file: File): FileBinding {
        val list: RecyclerView = binding.emptyRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 640)
        val holder = list.findViewHolderForAdapterPosition(adapter!!.items.indexOf(file))!!
        return (holder as app.adapter.FileManageAdapter.FileManageHolder).binding as FileBinding
    }

    // E26: the picker lists the folder; a row's delete icon removes that file, its open icon shares it, and a tap on
    // a row returns its path
    @Test
    fun pickerDeletesSharesAndReturnsTheTappedFile() {
        val old = file("old.bin")
        val update = file("update.bin")
        val screen = picker(1)
        screen.row(old).firstImage.performClick()
        assertFalse(old.exists())
        assertFalse(old in screen.adapter!!.items)

        screen.row(update).secondImage.performClick()
        val uri = shadowOf(screen).nextStartedActivity.getParcelableExtra<Uri>("")!!
        assertEquals("content://${app.packageName}/external_cache/update.bin", uri.toString())

        screen.row(update).main2.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(update.path, shadowOf(screen).resultIntent.getStringExtra(""))
    }

    // folder type 0 is pick-only: its rows have no delete or open icon
    @Test
    fun typeZeroListOffersNoDelete() {
        val update = file("update.bin")
        val row = picker(0).row(update)
        assertEquals(View.GONE, row.firstImage.visibility)
        assertEquals(View.GONE, row.secondImage.visibility)
    }
}
