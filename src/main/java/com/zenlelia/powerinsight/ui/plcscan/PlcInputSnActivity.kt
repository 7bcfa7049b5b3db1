/*
 * Takes a serial number typed by the user and returns it to the caller as a RESULT_OK intent,
 * asking for confirmation first if that number already appears in the list the caller passed in.
 * shouldCheckPermissions loads that list and shouldRequestPermissions wires the buttons and
 * keyboard action. Both the confirm path and the direct path of submitSn end in returnSnResult,
 * which finishes the activity.
 */
package com.zenlelia.powerinsight.ui.plcscan

import android.content.Intent
import android.view.inputmethod.EditorInfo
import app.databinding.ItemEditBinding
import app.listeners.EditorActionListener
import app.listeners.PlcInputSnClickListener
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.PlcScanBean
import strings.StringDecoder

class PlcInputSnActivity: BaseWhiteActivity<ItemEditBinding>() {

    /**
     * Assigned in shouldCheckPermissions; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scanBeans: ArrayList<PlcScanBean>

    override fun getLayoutId(): Int = R.layout.item_edit
    override fun initData(): Boolean = true

    override fun shouldCheckPermissions(): Boolean {
        val dataSerializableList = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Unchecked cast: an absent extra makes this cast fail rather than produce an empty list.
        scanBeans = dataSerializableList as ArrayList<PlcScanBean>
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.clearButton.setOnClickListener(PlcInputSnClickListener(this, DEFAULT_POSITION))
        binding.deleteButton.text = getString(R.string.ensure)
        binding.deleteButton.setOnClickListener(PlcInputSnClickListener(this, 1))
        // The keyboard shows a Go action, which EditorActionListener receives.
        binding.inputEdit.imeOptions = EditorInfo.IME_ACTION_GO
        binding.inputEdit.setOnEditorActionListener(EditorActionListener(this))
        return true
    }

    fun submitSn(sn: String) {
        // Exact string match: if "A1" is already listed, submitting "A1" asks for confirmation,
        // and cancelling leaves the activity open.
        val findPosition = scanBeans.indexOfFirst { it.sn == sn }
        if (findPosition != -1) {
            val cancelOkText = getString(R.string.confirm_save)
            activityHelper.showCancelOk(cancelOkText) { if (it) { returnSnResult(sn) } }
        } else {
            returnSnResult(sn)
        }
    }

    /**
     * Only the raw sn string is returned under a decoded key; the activity then finishes.
     */
    fun returnSnResult(sn: String) {
        val intent = Intent().apply { putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sn) }
        this.setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
