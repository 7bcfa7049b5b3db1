/*
 * Lists the devices passed in through the launching intent and lets the user pick one to update.
 * Setup runs in shouldRequestPermissions. It reads the serializable device list, shows a closing
 * dialog when the list is empty, and otherwise binds a DeviceUpdateAdapter to a vertical
 * RecyclerView. Tapping an item starts CollectionUpdateActivityNew for a result, passing the
 * item's device type, serial, device number and software info. When that screen returns RESULT_OK
 * or defaultRequestCode, the result and its data go back to this screen's caller and this screen
 * finishes.
 */
package com.zenlelia.powerinsight.ui.collection.update

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceUpdateAdapter
import app.databinding.ListPageBinding3
import app.listener.ClickDispatcher
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceInformation

class ChooseUpdateDevActivity : BaseWhiteActivity<ListPageBinding3>() {
    /**
     * Null until shouldRequestPermissions reads the intent extra; the cast to a non-null list
     * fails if the extra is missing.
     */
    var devList: ArrayList<DeviceInformation>? = null
    var adapter: DeviceUpdateAdapter? = null
    /**
     * Tags the launch of the update screen so that onActivityResult can ignore results meant for
     * other requests.
     */
    val requestCode = 111

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.list_page_3
    }

    override fun initData(): Boolean {
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        devList =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<DeviceInformation>
        // With an empty list, the OK callback finishes the activity, and returning false skips the
        // back button, adapter and RecyclerView setup.
        if (devList!!.isEmpty()) {
            activityHelper.showOkOnly(getString(R.string.unknown_device_update)) {
               finish()
            }
            return false
        }
        binding.backButton.setOnClickListener(ClickDispatcher(this))

        devList?.also {
            adapter = DeviceUpdateAdapter(it, this)
            adapter?.onItemClick = { item ->
                val intent = Intent(this, CollectionUpdateActivityNew::class.java)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.devInfo.devType)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.devInfo.sn)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), byteArrayOf(item.devNum.toByte()))
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.softwareInfos)
                startActivityForResult(intent, requestCode)
            }
        }

        binding.emptyRecyclerView?.also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both accepted codes are forwarded unchanged with the returned intent; any other result
        // code keeps this screen open so another device can be chosen.
        if (requestCode == this.requestCode
            && (resultCode == android.app.Activity.RESULT_OK
                    || resultCode == defaultRequestCode)
        ) {
            setResult(resultCode, data)
            finish()
        }
    }

}
