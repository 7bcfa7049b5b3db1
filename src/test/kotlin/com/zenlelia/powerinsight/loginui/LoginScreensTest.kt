/*
 * Tests the login role picker and the about screen's link to the agreement page.
 * ChooseUserLoginRoleActivity marks the role named in its intent as selected, and on its button
 * returns the tapped role as a UserRoleBean result. AboutActivity's third button starts
 * WebViewActivity, which is built from that intent and checked for its title, web view and close
 * button.
 */
package com.zenlelia.powerinsight.loginui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.UserRoleBean
import com.zenlelia.powerinsight.ui.about.AboutActivity
import com.zenlelia.powerinsight.ui.userrole.ChooseUserLoginRoleActivity
import com.zenlelia.powerinsight.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    @Test
    fun loginRolePickerReturnsTheTappedRole() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChooseUserLoginRoleActivity::class.java)
            .putExtra("", 2)
        val activity = Robolectric.buildActivity(ChooseUserLoginRoleActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        assertEquals(listOf(false, false, true), activity.roleList.map { it.isSelector })

        val adapter = list.adapter!!
        // A holder is created and bound at position 1 by hand, so the click works without laying
        // out the list.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 1)
        row.itemView.performClick()
        activity.binding.roundButton.performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The row at position 1 was tapped, so the returned role has type 1.
        assertEquals(1, (result.getSerializableExtra("") as UserRoleBean).type)
    }

    @Test
    fun aboutOpensTheAgreementPageAndItsCloseButtonEndsIt() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.thirdButton.performClick()
        val started = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        // the extras share one (hidden) key, so the last one put, the title, is what the page reads
        assertEquals(about.getString(R.string.account_userAgreement), page.binding.titleText.text.toString())
        // The web view is the container's last child, not a view from the layout's own children.
        assertTrue(page.binding.container.getChildAt(page.binding.container.childCount - 1) is WebView)
        page.binding.closeButton.performClick()
        // The close button ends the page.
        assertTrue(page.isFinishing)
    }
}
