/*
 * Gathers register write records from the transfer activity's current state and serializes them to
 * JSON. It encrypts the JSON with AES in CBC mode with PKCS5 padding, writes the Base64 text to a
 * file under the external cache directory, and then offers to share that file. The default request
 * is always the first record, and each selected item follows it. If the folder cannot be created
 * or encryption gives no text, a dialog is shown and the job stops before anything is written.
 */
package transfer.export

import android.content.Intent
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DataTransferBean
import com.zenlelia.powerinsight.ui.detail.transfer.DataTransferActivity
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutine.DialogHelper
import text.TextBuilderHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.zenlelia.powerinsight.R

class ExportDataJob(private val activity:DataTransferActivity):Runnable {
    override fun run(){
        val path = File(File(File(File(activity.externalCacheDir?.path),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if(!path.exists()) {
            // mkdirs runs only when the folder is missing, and a false result ends the job here.
            if(!path.mkdirs()) {
                val helper = activity.activityHelper
                val message = activity.getString(R.string.utils_saveerr_3)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
                return
            }
        }
        val date = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf())).format(Date(System.currentTimeMillis()))
        // The file name is a decoded prefix followed by device name, serial number, transfer type
        // and date, joined by underscores.
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(activity.deviceName).append('_').append(activity.serialNumber).append('_').append(activity.transferType).append('_').append(date)
        val file = File(path, TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), builder))
        val list = arrayListOf<DataTransferBean>()
        // The default request is written with the activity's expected checksum.
        val request = activity.defaultRequestLazy.value.run { DataTransferBean(address, getWriteData(activity.expectedChecksum), registerCount) }
        list.add(request)
        // When the source group has exactly two tags and an item's name matches the first tag, the
        // item's value text is written through the register found by the second tag. If that
        // register is absent, the item is left out.
        activity.selectedItems.forEach { it ->
            if(activity.sourceGroup?.tags?.size == 2 && (activity.sourceGroup?.tags?.get(0) ?: "") == it.name) {
                MyApp.config?.registers?.get(activity.sourceGroup?.tags?.get(1))?.run { list.add(DataTransferBean(address, getWriteData(it.valueText), registerCount)) }
            } else list.add(DataTransferBean(it.address, it.data, it.registerCount))
        }
        val gson = MyApp.jsonConfig.toJson(list)
        val key = MyApp.key
        var encrypted: String? = null
        try {
            val iv = IvParameterSpec("".toByteArray(Charsets.UTF_8))
            val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
            // If any step above throws, encrypted stays null, which the check below handles like
            // an empty result.
            encrypted = Base64.encodeToString(cipher.doFinal(gson.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        } catch (e: Exception) {
            // a failed encryption is reported below as an empty result
        }
        if(encrypted.isNullOrEmpty()) {
            val helper = activity.activityHelper
            val message = activity.getString(R.string.encryption_failed)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
            return
        }
        // writeBytes replaces any existing file that has the same name.
        file.writeBytes(encrypted.toByteArray(Charsets.UTF_8))
        // The prompt is launched on Dispatchers.Main, and the share intent is built only when its
        // callback receives true.
        activity.lifecycleScope.launch(Dispatchers.Main){activity.activityHelper.showWithButtons(activity.getString(R.string.share), activity.getString(R.string.ensure), activity.getString(R.string.export_success2))
            {
                    if(it) {
                        val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        intent.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            FileProvider.getUriForFile(activity, TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), StringBuilder().append(activity.packageName)), File(file.path))
                        )
                        activity.startActivity(intent)} }

        }
    }
}
