/*
 * When invoked with true, builds a send intent for the file at filePath and launches it from the
 * given activity; with false it does nothing.
 */
package app.energy

import android.content.Intent
import androidx.core.content.FileProvider
import strings.StringDecoder
import text.TextBuilderHelper
import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity
import java.io.File

class EnergyShareAction(
    private val activity: EneryActivity,
    private val filePath: String,
) : Function1<Boolean, Unit> {
    override fun invoke(v: Boolean) {
        if (v) {
            val sendIntent = Intent().apply {
                action = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                type = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                // The extra's value is a FileProvider content URI whose authority is built from
                // the package name, so the receiving app reads the file through the provider;
                // getUriForFile throws if the file lies outside the provider's configured paths.
                putExtra(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    FileProvider.getUriForFile(
                        activity,
                        TextBuilderHelper.build(
                            byteArrayOf(),
                            byteArrayOf(),
                            StringBuilder().append(activity.packageName)
                        ),
                        File(filePath)
                    )
                )
            }
            activity.startActivity(sendIntent)
        }
    }
}
