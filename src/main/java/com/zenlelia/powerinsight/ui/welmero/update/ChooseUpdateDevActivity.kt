/*
 * Lists the devices passed in through the launching intent and lets the user pick one to update.
 * Picking a row starts WelmeroUpdateActivity for a result, passing the device number as a one-byte
 * array and the device's software info. When that screen returns RESULT_OK or defaultRequestCode,
 * this screen hands the same result and data to its own caller and closes. An empty list instead
 * shows an OK-only dialog that closes the screen.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import app.adapter.DeviceUpdateAdapter
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceInformation
import app.databinding.ListPageBinding3
import app.listener.ClickDispatcher

class ChooseUpdateDevActivity : BaseWhiteActivity<ListPageBinding3>() {

    /**
     * Used both to launch the update screen and to check the returned code, so only that screen's
     * results are forwarded.
     */
    private val requestCode = 111

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var devices: ArrayList<DeviceInformation>? = null
    private var adapter: DeviceUpdateAdapter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves this list open so another device can be chosen.
        if (requestCode == this.requestCode && (resultCode == Activity.RESULT_OK || resultCode == defaultRequestCode)) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun getLayoutId() = R.layout.list_page_3

    override fun shouldRequestPermissions() = true

    override fun shouldCheckPermissions() = true

    override fun initData(): Boolean {
        // The extra must be present; a missing extra makes the non-null cast throw.
        val list = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<DeviceInformation>
        devices = list
        if (list.isEmpty()) {
            activityHelper.showOkOnly(getString(R.string.unknown_device_update)) { finish() }
            // Returns false without binding the back button or the list.
            return false
        }

        binding.backButton.setOnClickListener(ClickDispatcher(this))

        devices?.let {
            adapter = DeviceUpdateAdapter(it, this)
            // toByte keeps only the low eight bits of devNum, so 200 is sent as -56.
            adapter!!.onItemClick = { information ->
                val intent = Intent(this, WelmeroUpdateActivity::class.java)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), byteArrayOf(information.devNum.toByte()))
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), information.softwareInfos)
                startActivityForResult(intent, requestCode)
            }
        }
        // The list is shown only if the layout has this view; the adapter stays null when devices
        // is null.
        binding.emptyRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        return true
    }
}
