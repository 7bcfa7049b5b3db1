package app.log

import android.content.Intent
import com.zenlelia.baselibkotlin.BaseApplication
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.log.AllLogActivity
import com.tencent.mmkv.MMKV
import strings.StringDecoder

/**
 * 打开主页
 */
internal class OpenMainAfterLogAction(
    private val activity: AllLogActivity,
) : (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        // 写入 MMKV 配置
        val mmkv = MMKV.defaultMMKV()
        val mmkv1 = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv, 0)
        val mmkv2 = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv1, 0)
        val mmkv3 = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv2, 1)
        MmkvStore.putInt(byteArrayOf(), byteArrayOf(), mmkv3, 3)
            .ˋ(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
        BaseApplication.finishAllActivities()
        val intent1 = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent1)
        activity.finish()
    }
}
