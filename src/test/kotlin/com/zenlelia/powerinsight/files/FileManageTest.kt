package com.zenlelia.powerinsight.files

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.FileEditBean
import com.zenlelia.powerinsight.bean.FileGroup
import com.zenlelia.powerinsight.ui.file.FileManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileManageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val screen = Robolectric.buildActivity(FileManageActivity::class.java).setup().get()

    private fun file(name: String) = File(app.externalCacheDir, "logs/$name").apply { parentFile!!.mkdirs(); writeText(name) }

    private fun group(name: String, vararg files: File) = FileGroup(name, 3, ArrayList(files.map { FileEditBean(it) }))

    // The folder names that pick each group are hidden strings, so no folder on disk matches one: the groups the
    // listing would make are put in the screen's list here
    private fun show(vararg groups: FileGroup) {
        screen.adapter.groups.addAll(groups)
        screen.adapter.notifyDataSetChanged()
    }

    /** The list's rows as laid out on the screen (groups and the children of the expanded group). */
    private fun rows(): List<View> {
        ShadowLooper.idleMainLooper()
        val list = screen.binding.fileList
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 640)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    // E25: a group opens on a tap; in edit mode a file's open icon asks, then deletes it, and its more icon shares it
    @Test
    fun fileManagerSharesAndDeletesAListedFile() {
        val a = file("a.log")
        val b = file("b.log")
        show(group("run", a, b))
        rows()[0].performClick()
        assertEquals(listOf("a.log", "b.log"), rows().drop(1).map { it.text(R.id.file_list_children_item_name) })

        screen.binding.editButton.performClick()
        val row = rows()[2]
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_check_box).visibility)
        row.findViewById<View>(R.id.file_list_children_item_more_operate).performClick()
        val uri = shadowOf(screen).nextStartedActivity.getParcelableExtra<Uri>("")!!
        assertEquals("content://${app.packageName}/external_cache/logs/b.log", uri.toString())

        rows()[1].findViewById<View>(R.id.file_list_children_item_open).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.delete_confirm), screen.activityHelper.msgView.text.toString())
        screen.activityHelper.okView.performClick()
        assertFalse(a.exists())
        assertTrue(b.exists())
    }

    // Edit mode: ticking a group selects its files, a row's tap selects one, delete removes only the selected files;
    // leaving edit mode drops the selection
    @Test
    fun editModeDeletesOnlyTheSelectedFiles() {
        val a = file("a.log")
        val b = file("b.log")
        val c = file("c.log")
        show(group("run", a, b), group("error", c))
        screen.binding.editButton.performClick()
        rows()[1].findViewById<CheckBox>(R.id.item_check_box).performClick()
        assertEquals(listOf(false, false, true), screen.adapter.groups.flatMap { g -> g.childFiles.map { it.isSelector } })
        assertEquals(1.0f, screen.binding.deleteButton.alpha)

        // leaving and entering edit mode again: nothing is selected, so delete asks nothing
        screen.binding.editButton.performClick()
        screen.binding.editButton.performClick()
        assertFalse(rows()[1].findViewById<CheckBox>(R.id.item_check_box).isChecked)
        screen.binding.deleteButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(screen.activityHelper.isShowing)

        rows()[0].performClick()
        rows()[1].performClick()
        screen.binding.deleteButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.ensure_del), screen.activityHelper.msgView.text.toString())
        screen.activityHelper.okView.performClick()
        assertEquals(listOf(false, true, true), listOf(a, b, c).map { it.exists() })
    }
}
