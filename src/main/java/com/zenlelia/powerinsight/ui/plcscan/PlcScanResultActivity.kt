/*
 * A result screen that builds one PlcScanBean from a serial number and a numeric string read from
 * the launching intent and binds it to the layout. shouldCheckPermissions reads the intent, builds
 * the bean and fills the binding, or closes the screen when data is missing, while
 * shouldRequestPermissions attaches click handlers to scan and macText. The soft keyboard is
 * hidden each time the screen pauses.
 */
package com.zenlelia.powerinsight.ui.plcscan

import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.databinding.PlcScanEditBinding
import app.listeners.PlcScanResultClickListener
import app.ui.ToastHolder
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.PlcScanBean

class PlcScanResultActivity : BaseWhiteActivity<PlcScanEditBinding>(){
    companion object{
        const val PAGE_COUNT = 0

    }

    lateinit var scanBean : PlcScanBean
    lateinit var scanResults : ArrayList<PlcScanBean>
    override fun shouldCheckPermissions(): Boolean {

        scanResults = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))as ArrayList<PlcScanBean>
        val plcSn = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val mac = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (!plcSn.isNullOrEmpty() && !mac.isNullOrEmpty())
            // The second field is picked by the parity of mac: "7" gives 7 % 2 = 1 and selects the
            // second string, while "8" gives 0 and selects the first.
            scanBean = PlcScanBean(plcSn,if(mac.toInt()%2 == 0)StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        else{
            // Either extra being null or empty cancels any earlier toast, shows no_data, closes
            // the screen and returns false before binding; the toast is kept in ToastHolder so the
            // next message can cancel it.
            ToastHolder.toast?.cancel()
            val toast = Toast.makeText(MyApp.appContext, R.string.no_data, Toast.LENGTH_SHORT)
            ToastHolder.toast = toast
            toast?.show()
            finish()
            return false
        }
        // scanBean is assigned only in the branch above, so binding is reached only when both
        // extras are present.
        binding.setPlcScan(scanBean)
        return true
    }



    override fun shouldRequestPermissions(): Boolean {
        binding.scan.setOnClickListener(PlcScanResultClickListener(this@PlcScanResultActivity, 0))
        binding.macText.setOnClickListener(PlcScanResultClickListener(this@PlcScanResultActivity, 1))

        return true
    }

    override fun initData(): Boolean {

        return true
    }

    override fun onPause() {
        super.onPause()
        val inputMethodService = getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf()))as? InputMethodManager
        // The keyboard attached to the ip field's window is hidden when the screen leaves the
        // foreground; the as? cast means nothing happens if the service is not an
        // InputMethodManager.
        inputMethodService?.hideSoftInputFromWindow(binding.ip.windowToken, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.plc_scan_edit
    }
}
