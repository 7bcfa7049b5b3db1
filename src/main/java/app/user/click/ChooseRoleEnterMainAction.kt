/*
 * Callback for ChooseUserRoleActivity that saves a fixed set of MMKV values and moves the user to
 * MainActivity, closing the tracked activities first; the Boolean argument never changes what
 * happens.
 */
package app.user.click

import android.content.Intent
import com.zenlelia.baselibkotlin.BaseApplication
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.usermanager.ChooseUserRoleActivity
import com.tencent.mmkv.MMKV
import app.log.MmkvStore
import strings.StringDecoder

class ChooseRoleEnterMainAction(private val activity: ChooseUserRoleActivity) : (Boolean) -> Unit {
    override fun invoke(isTrue: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        // putInt returns the MMKV it wrote to, so the four int writes (0, 0, 1, 3) chain in order
        // and end in a boolean false.
        val mmkv1 = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv, 0)
        val mmkv2 = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv1, 0)
        val mmkv3 = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv2, 1)
        MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv3, 3)
            .encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
        // Finishing the tracked activities before startActivity keeps the new MainActivity out of
        // that clean-up.
        BaseApplication.finishAllActivities()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
