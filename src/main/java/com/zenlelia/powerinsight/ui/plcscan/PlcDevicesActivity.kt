/*
 * Shows a list of PLC scan records and exports them as a text table to a file under the app's
 * external cache directory, then offers to share that file. The base class hooks do the work here:
 * shouldRequestPermissions wires the views, adapter and spinner, and onPermissionsDenied builds
 * and writes the export. Records returned through onActivityResult with request code 250 replace
 * any record with the same sn. The lazily created bean list is the shared state: the adapter and
 * the export both read that same instance, so any in-place change must be followed by
 * notifyDataSetChanged.
 */
package com.zenlelia.powerinsight.ui.plcscan

import android.content.Intent
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PlcScanAdapter
import app.databinding.ListPageBinding
import listeners.ExportConfirmListener
import app.listeners.PlcDevicesClickListener
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.PlcScanBean
import strings.StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

class PlcDevicesActivity: BaseWhiteActivity<ListPageBinding>() {

    /**
     * Created on first access and then changed in place, never reassigned, so every reader sees
     * the same records.
     */
    private val scanBeanListProvider by lazy { ArrayList<PlcScanBean>() }

    fun getScanBeans(): ArrayList<PlcScanBean> = scanBeanListProvider
    /**
     * The adapter holds this same list instance, so adding or removing beans changes what it shows
     * once it is notified.
     */
    private val deviceAdapterProvider by lazy { PlcScanAdapter(getScanBeans(), this) }
    val stringList: ArrayList<String> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.list_page
    override fun initData(): Boolean = true

    /**
     * Returns true after setting up the views; the three click listeners differ only by the
     * position they are given (0, 1 or 2).
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.addButton.setOnClickListener(PlcDevicesClickListener(this, DEFAULT_POSITION))
        binding.titleHintText.setOnClickListener(PlcDevicesClickListener(this, 1))

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = deviceAdapterProvider
        // binding.emptyText is passed to the list as its empty view.
        recyclerView.setEmptyView(binding.emptyText)

        binding.titleText.setOnClickListener(PlcDevicesClickListener(this, 2))
        // The entry chosen here later becomes the second argument of the export file name format.
        val spinnerEntries = resources.getStringArray(R.array.plc_scan_spinner)
        val adapter = object : ArrayAdapter<String>(this, R.layout.spinner_selected_item, R.id.spinnerText, spinnerEntries) {}

        adapter.setDropDownViewResource(R.layout.spinner_selected_item)
        binding.spinner.adapter = adapter
        return true
    }

    /**
     * Writes the export file: a header row, one row per bean, then a success toast and a share
     * dialog, or a failure toast.
     */
    override fun onPermissionsDenied() {
        var exportPath: String? = null
        // The input text and the selected spinner entry are read up front and only used to build
        // the file name.
        val fileText = binding.inputEdit.text.toString()
        val superName = binding.spinner.selectedItem.toString()
        val resultBuilder: StringBuilder = StringBuilder()
        // Header row of five column titles joined by StringDecoder values and ended with CRLF,
        // matching the five fields written per bean below.
        resultBuilder.apply {
            append(getString(R.string.plc_export_port))
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(getString(R.string.plc_export_Communication_address))
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A StringDecoder substring is stripped from the manufacturer label before it is used
            // as a column title.
            append(getString(R.string.manufacturer).replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(getString(R.string.deviceanalogpage_share_model))
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(getString(R.string.plc_export_serial_number))
            append("\r\n")
        }

        // Rows follow list order; with an empty list the file holds only the header row.
        getScanBeans().forEach {
            resultBuilder.append(it.port)
            resultBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            resultBuilder.append(it.commAddr)
            resultBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            resultBuilder.append(it.factory)
            resultBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            resultBuilder.append(it.mode)
            resultBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The serial number is written with a StringDecoder prefix in front of it.
            resultBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.sn)
            resultBuilder.append("\r\n")
        }

        val contentText: String = resultBuilder.toString()
        val fileResource = this.resources
        var responseOut: FileOutputStream? = null
        var responseWriter: OutputStreamWriter? = null
        val responseBytes = byteArrayOf()

        try {
            // The export only goes ahead when the external storage state equals the decoded value;
            // otherwise it returns early, and the finally block still runs.
            if (!StringDecoder.decode(byteArrayOf(), byteArrayOf()).equals(Environment.getExternalStorageState())) {
                Toast.makeText(this, fileResource.getString(R.string.export_failed), Toast.LENGTH_SHORT).show()
                return
            } else {
                val folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val containerDirectory = File(this.getExternalCacheDir(), folderName)

                val fileDirectory = File(containerDirectory, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                val exportDirectory = File(fileDirectory, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                // The directory is created only if it is missing; a failed mkdirs shows a
                // different message from the storage check.
                if (!exportDirectory.exists() && !exportDirectory.mkdirs()) {
                    Toast.makeText(this, fileResource.getString(R.string.export_failed2), Toast.LENGTH_SHORT).show()
                    return
                } else {
                    val resultFileFormat = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The file name is filled from the format in this order: input text first,
                    // then spinner entry.
                    val fileName = String.format(resultFileFormat, fileText, superName)

                    val remoteFile = File(exportDirectory, fileName)

                    // The stream and writer are kept in the outer variables so the finally block
                    // can close them on every exit path.
                    responseOut = FileOutputStream(remoteFile)
                    responseOut.write(responseBytes)
                    responseOut.flush()
                    val noDefine = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The writer wraps the same stream and uses a decoded charset name; a bad name
                    // throws and ends up in the catch.
                    responseWriter = OutputStreamWriter(responseOut, noDefine)
                    responseWriter.write(contentText)
                    responseWriter.flush()

                    val fileAbsolutePath = remoteFile.absolutePath
                    // Only the path shown in the toast is rewritten; exportPath keeps the raw
                    // absolute path for sharing.
                    val normalizedPath = fileAbsolutePath.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    Toast.makeText(this, fileResource.getString(R.string.export_success2, normalizedPath), Toast.LENGTH_LONG).show()
                    // Set only after the writes succeed, so an early return or an exception leaves
                    // it null and no share dialog appears.
                    exportPath = fileAbsolutePath
                }
            }
        } catch (ex: Throwable) {
            val msg = ex.message
            Toast.makeText(this, fileResource.getString(R.string.export_failed, msg), Toast.LENGTH_SHORT).show()
        } finally {
            // The writer is closed before the stream so its buffer is flushed into an open stream;
            // close errors are ignored.
            try { responseWriter?.close() } catch (e: Throwable) {}
            try { responseOut?.close() } catch (e: IOException) {}
        }

        if (exportPath != null) {
            activityHelper.showWithButtons(getString(R.string.ensure), getString(R.string.share), getString(R.string.export_success), ExportConfirmListener(this, exportPath))
        }
    }

    override fun shouldCheckPermissions(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 250 with RESULT_OK are handled; a missing or
        // non-PlcScanBean extra yields null and changes nothing.
        if (resultCode == RESULT_OK && requestCode == 250) {
            val scanBean = data?.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? PlcScanBean

            scanBean?.apply {
                // The loop breaks right after remove, because going on iterating after a removal
                // would throw ConcurrentModificationException. Example: with list [A, B, C], a
                // returned bean with B's sn gives [A, C, B'], so a replaced record moves to the
                // end.
                for (it in getScanBeans()) {
                    if (this.sn == it.sn) {
                        getScanBeans().remove(it)
                        break
                    }
                }
                getScanBeans().add(this)
                deviceAdapterProvider.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        // Hides the soft keyboard opened for inputEdit when the activity is paused.
        super.onPause()
        (this.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? InputMethodManager)?.hideSoftInputFromWindow(binding.inputEdit.windowToken, 0)
    }

    /**
     * A first back press closes any dialog that is showing; with none showing, it asks for
     * confirmation and finishes only if the user confirms.
     */
    override fun onBackPressed() {
        val progressShowing = presenter.isShowing
        val cancelOkShowing = activityHelper.isShowing
        if (progressShowing || cancelOkShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            val backHintText = getString(R.string.ensure_to_exit)
            activityHelper.showCancelOk(backHintText) { if (it) { finish() } }
        }
    }

    companion object {
        /**
         * Position passed to the add button's listener.
         */
        const val DEFAULT_POSITION = 0
    }

}
