/*
 * Opens a detail screen for a tapped catalog entry. It starts MonitoringActivity, or AlarmActivity
 * when the entry's category equals a decoded value. The intent carries the resolved name, the
 * fragment's isLoaded flag and the entry itself.
 */
package app.elrobex

import android.content.Intent
import app.beans.Catalog
import com.zenlelia.powerinsight.ui.detail.alarminfo.AlarmActivity
import com.zenlelia.powerinsight.ui.detail.monitoring.MonitoringActivity
import strings.StringDecoder
import app.ui.StringResolver

class ItemClickHandler(private val fragment: ElroBexFragment) : (Catalog) -> Unit {
    override fun invoke(it: Catalog) {
        fragment.startActivity(Intent(fragment.requireContext(), MonitoringActivity::class.java).apply {
            // In the alarm case, the first homeData item whose unit matches is also attached; find
            // gives null when none matches.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == it.category) {
                setClass(fragment.requireContext(), AlarmActivity::class.java)
                putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    fragment.homeData.items.find { item -> item.unit == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
                )
            }
            putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringResolver.getResourceString(fragment.requireContext(), it.name))
            putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fragment.isLoaded)
            putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        })
    }
}
