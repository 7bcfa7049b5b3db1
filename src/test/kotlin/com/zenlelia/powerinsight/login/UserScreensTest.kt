/*
 * Drives the user-admin screens under Robolectric, with BackendServer seeded as in the view-model
 * tests. A tap that starts another screen is followed by next(), which takes the recorded intent
 * and builds the target screen from it. Server replies arrive asynchronously, so each step waits
 * with idleUntil, on adapter counts or dialog visibility, or awaits a view-model result before
 * asserting. Confirmations go through activityHelper's okView once its dialog is showing.
 */
package com.zenlelia.powerinsight.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.UserInfoBinding
import app.viewmodel.LoginViewModel
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.collection.idleUntil
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.usermanager.AddUserActivity
import com.zenlelia.powerinsight.ui.usermanager.AllUserActivity
import com.zenlelia.powerinsight.ui.usermanager.ChooseUserRoleActivity
import com.zenlelia.powerinsight.ui.usermanager.ModifyOwnPsdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer

/** The user-admin screens as the scan screen's menu reaches them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    @Before
    fun setUp() {
        freshServer()
        // Role 3 gets twelve users, so the list needs a second page, and role 2 has only inst1, so
        // its filter result is unambiguous.
        for (i in 1..12) BackendServer.addUser("pro$i", "Pro $i", "pw", 3)
        BackendServer.addUser("inst1", "Installer", "pw", 2)
    }

    /** Starts the screen [from] started last, as the system does. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the most recent start request from the shadow's queue.
        // Checking its class before building makes a wrong screen fail here and not later.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() runs the full create, start and resume sequence, so the built screen has already
        // sent its first request.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The holder is null when that position is not laid out, so the !! fails the test at once.
     */
    private fun row(list: RecyclerView, n: Int) = list.findViewHolderForAdapterPosition(n)!!.itemView

    private fun confirm(activity: AllUserActivity) {
        // The click is made only after the dialog is up, so it reaches the shown dialog's OK
        // button.
        idleUntil { activity.activityHelper.isShowing }
        activity.activityHelper.okView.performClick()
    }

    @Test
    fun rolePickerOpensTheUsersOfTheTappedRole() {
        val roles = Robolectric.buildActivity(ChooseUserRoleActivity::class.java).setup().get()
        // Role counts load asynchronously, so the row texts are read only once a reply has
        // arrived.
        idleUntil { roles.viewModel.userCountResult.value != null }
        assertEquals(20000, roles.viewModel.userCountResult.value!!.code)
        // Row 1 is the second role. Exactly one view in it must show the role's name text.
        val second = row(roles.binding.list, 1) as ViewGroup
        val texts = ArrayList<View>().also { second.findViewsWithText(it, "user_role_names_1", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, texts.size)
        second.performClick()
        val users = next(roles, AllUserActivity::class.java)
        idleUntil { users.userAdapter.itemCount > 0 }
        // Tapping the role-2 row lists only inst1, the single role-2 user.
        assertEquals(listOf("inst1"), users.userAdapter.items.map { it.loginName })
    }

    @Test
    fun userListRefreshesDeletesAndOpensAUser() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AllUserActivity::class.java).putExtra("", 3)
        // Role 3 selects the twelve pro users, and the first page fills to 10 rows.
        val users = Robolectric.buildActivity(AllUserActivity::class.java, intent).setup().get()
        idleUntil { users.userAdapter.itemCount == 10 }
        val list = users.binding.emptyRecyclerView
        val first = BackendServer.users.values.first()
        // An expiry 1000 ms after the epoch is long past. If the later check finds it in the
        // future, the server must have written a new one.
        first.expTime = 1000

        // the avatar asks to refresh the account: the server gives it a new expiry
        DataBindingUtil.getBinding<UserInfoBinding>(row(list, 0))!!.avatar.performClick()
        confirm(users)
        users.viewModel.userListResult.await()
        assertTrue(first.expTime > System.currentTimeMillis())

        // the info text asks to delete it: the server drops it and the list loads again
        DataBindingUtil.getBinding<UserInfoBinding>(row(list, 0))!!.infoText.performClick()
        confirm(users)
        // Role 3 had 12 users; deleting pro1 leaves a total of 11, and pro2 moves to the top.
        assertEquals(11, users.viewModel.userListResult.await().data!!.total)
        assertFalse(BackendServer.users.containsKey(first.id))
        assertEquals("pro2", users.userAdapter.items.first().loginName)

        // the row opens the user in edit mode: its names are filled in, the login name fixed
        row(list, 0).performClick()
        val edit = next(users, AddUserActivity::class.java)
        assertEquals("edit_account", edit.binding.textView2.text.toString())
        assertEquals("Pro 2", edit.binding.secondEditText.text.toString())
        assertEquals("pro2", edit.binding.fourthEditText.text.toString())
        // In edit mode the login name is shown but can't be changed.
        assertFalse(edit.binding.fourthEditText.isEnabled)
    }

    @Test
    fun addedUserIsSavedWithItsRoleAndAYear() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AllUserActivity::class.java).putExtra("", 3)
        val users = Robolectric.buildActivity(AllUserActivity::class.java, intent).setup().get()
        idleUntil { users.userAdapter.itemCount == 10 }
        users.binding.emptyTextView.performClick()
        val add = next(users, AddUserActivity::class.java)
        assertEquals("add_account", add.binding.textView2.text.toString())
        add.binding.fourthEditText.setText("new1")
        add.binding.secondEditText.setText("New")
        add.binding.thirdEditText.setText("secret1")
        add.binding.firstEditText.setText("secret2")
        add.binding.textView1.performClick()
        // the confirmation must match: nothing is sent
        assertEquals("error_passwords", add.binding.firstEditText.error.toString())
        add.binding.firstEditText.setText("secret1")
        add.binding.textView1.performClick()

        // The dialog appears only after the server's reply, so the new user can then be looked up.
        idleUntil { add.activityHelper.isShowing }
        val added = BackendServer.users.values.single { it.loginName == "new1" }
        assertEquals(listOf("New", "secret1", 3), listOf(added.userName, added.password, added.roleId))
        // 360L keeps the arithmetic in Long. 360 days is 31,104,000,000 ms, which would overflow
        // an Int.
        assertTrue(added.expTime > System.currentTimeMillis() + 360L * 24 * 3600 * 1000)
        add.activityHelper.okView.performClick()
        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun ownPasswordChangeLeadsBackToTheLogin() {
        // The login runs before the screen is built, so the password change acts for the account
        // logged in as me.
        val login = LoginViewModel(ApplicationProvider.getApplicationContext<MyApp>())
        login.queryData("me", "old")
        login.loginResult.await()
        val screen = Robolectric.buildActivity(ModifyOwnPsdActivity::class.java).setup().get()
        screen.binding.firstEdit.setText("old")
        screen.binding.secondEdit.setText("new")
        screen.binding.thirdEdit.setText("new")
        screen.binding.button5.performClick()
        // The first dialog confirms the change. After OK, a second dialog with its cancel button
        // hidden reports the result, and its OK opens MainActivity.
        idleUntil { screen.activityHelper.isShowing }
        screen.activityHelper.okView.performClick()
        idleUntil { screen.activityHelper.isShowing && screen.activityHelper.cancelView.visibility != View.VISIBLE }
        screen.activityHelper.okView.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        login.queryData("me", "new")
        // Code 0 for the new password shows the server stored the change.
        assertEquals(0, login.loginResult.await().code)
    }
}
