/*
 * Reads NFC tags while on screen and opens NfcReaderResultActivity when the first URI record has
 * the expected shape; otherwise it shows a mismatch dialog. onResume checks the adapter state and
 * prompts if NFC is missing or off. If NFC is on, it enables foreground dispatch with a
 * PendingIntent back to this activity, so tags arrive through onNewIntent; onPause disables
 * dispatch again. onCreate also handles the launch intent unless a boolean extra is set. Every
 * intent goes from dispatchNfcIntent to processNdefMessage to parseUriFromRecord.
 */
package com.zenlelia.powerinsight.ui.nfc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import app.databinding.GifPreviewBinding
import app.listener.ClickDispatcher
import nfc.UriPrefixes
import strings.StringDecoder
import java.nio.charset.Charset

class NfcReaderActivity : BaseWhiteActivity<GifPreviewBinding>() {

    companion object {

        /**
         * State codes returned by getNfcState and compared in onResume and onPause; only their
         * distinctness matters.
         */
        private const val UNAVAILABLE = 0x00
        private const val DISABLED = 0x01
        private const val AVAILABLE = 0x02

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_nfc_reader
    }

    /**
     * Besides returning true, this attaches a ClickDispatcher for this activity to the close
     * button.
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.closeButton.setOnClickListener(ClickDispatcher(this))
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to false, so the launch intent is dispatched unless the caller
        // set the extra to true.
        if (!intent.getBooleanExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
            dispatchNfcIntent(intent, ErrorLogCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Null intents are ignored; tag intents from foreground dispatch land here because the
        // PendingIntent targets this activity as single top.
        intent?.also {
            dispatchNfcIntent(intent, NewIntentLogCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        // Disables dispatch under the same condition onResume used to enable it; the platform
        // requires foreground dispatch to end before the activity leaves the foreground.
        if (getNfcState(this) == AVAILABLE) {
            val adapter = NfcAdapter.getDefaultAdapter(this)
            adapter?.disableForegroundDispatch(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // UNAVAILABLE shows a dialog, then finishes; DISABLED offers to start an activity for a
        // decoded action with request code 251, and cancelling shows the refusal message.
        when (getNfcState(this)) {
            UNAVAILABLE -> {
                activityHelper.showOkOnly(getString(R.string.device_doesnot_support_nfc)) {
                    finish()
                }
            }
            DISABLED -> {
                activityHelper.showCancelOk(getString(R.string.nfc_function_is_not_enabled)) { isOK ->
                    if (isOK) {
                        startActivityForResult(Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf())), 251)
                    } else {
                        activityHelper.showOkOnly(getString(R.string.refuse_open_nfc), null)
                    }
                }
            }
            else -> {

            }
        }

        // The state is read again instead of reusing the result of the when block; dispatch is
        // enabled only when the adapter exists and is on.
        if (getNfcState(this) == AVAILABLE) {
            val intent = Intent(this, NfcReaderActivity::class.java)
            // SINGLE_TOP delivers the tag intent to the running instance's onNewIntent instead of
            // creating another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // The intent must be mutable so the system can add the tag extras when it fills in the
            // PendingIntent.
            val flags = PendingIntent.FLAG_MUTABLE

            val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
            val intentFilters = arrayOfNulls<IntentFilter>(0)
            val techLists = Array<Array<String>>(0) { emptyArray() }
            val adapter = NfcAdapter.getDefaultAdapter(this)
            adapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists)
        }
    }

    /**
     * A null default adapter means no NFC hardware (UNAVAILABLE); an adapter that is present but
     * off gives DISABLED; anything else gives AVAILABLE.
     */
    private fun getNfcState(context: Context): Int {
        val adapter = NfcAdapter.getDefaultAdapter(context)
        return when {
            adapter == null -> {
                UNAVAILABLE
            }
            !adapter.isEnabled -> {
                DISABLED
            }
            else -> {
                AVAILABLE
            }
        }
    }

    /**
     * Returns null for any other TNF, and for a well-known record whose type is not RTD_URI.
     */
    private fun parseUriFromRecord(ndefRecord: NdefRecord): Uri? {
        when (ndefRecord.tnf) {
            NdefRecord.TNF_WELL_KNOWN -> {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (ndefRecord.type.contentEquals(NdefRecord.RTD_URI)) {
                    val payload = ndefRecord.payload
                    // the code may be compressed by omitting a "known prefix"
                    val prefix = UriPrefixes.prefixMap[payload[0]]!!
                    // bytes of prefix part
                    val prefixBytes = prefix.toByteArray(Charset.forName(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // now copy in the remains of the payload
                    val fullUri = ByteArray(prefixBytes.size + payload.size - 1)
                    // The buffer holds the prefix bytes plus the payload without its code byte: a
                    // 4-byte prefix and a 10-byte payload give 4 + 9 = 13 bytes.
                    System.arraycopy(prefixBytes, 0, fullUri, 0, prefixBytes.size)
                    System.arraycopy(payload, 1, fullUri, prefixBytes.size, payload.size - 1)

                    return Uri.parse(String(fullUri, Charset.forName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
                }
            }
            // Absolute URI records carry the whole URI in the payload, so no prefix expansion is
            // done.
            NdefRecord.TNF_ABSOLUTE_URI -> {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val payload = ndefRecord.payload
                return Uri.parse(String(payload, Charset.forName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
            }
        }
        return null
    }

    /**
     * Reads the tag extra, logs the action and the tag, then branches on three decoded action
     * strings; any other action is only logged.
     */
    private fun dispatchNfcIntent(intent: Intent, callback: (String) -> Unit) {
        val tag = intent.getParcelableExtra<Tag>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intent.action +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tag
        )
        when (intent.action) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // A null tag, a null tech list, or a list without the decoded technology name all
                // log an error and stop before parsing.
                if (tag == null || tag.techList == null || !tag.techList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }

                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                processNdefMessage(intent)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tag)

                if (tag == null || tag.techList == null || !tag.techList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                processNdefMessage(intent)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // Unlike the two branches above, a tech list that lacks the name is dropped with
                // no log.
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tag)
                // process only when the tag reports the expected technology; log when there is no tech list at all
                tag?.techList?.let { techList ->
                    if (techList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        processNdefMessage(intent)
                    }
                } ?: LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            else -> {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intent.action)
            }
        }
    }

    /**
     * Only the first NDEF message and its first record are examined.
     */
    private fun processNdefMessage(intent: Intent) {
        val rawMsgs = intent.getParcelableArrayExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val msg = if (rawMsgs != null) {
            if (rawMsgs.isEmpty()) {
                // An empty message array returns here without showing the mismatch dialog.
                return
            }
            rawMsgs[0] as NdefMessage
        } else {
            // A missing extra leaves msg null, so msg!! below throws inside the try and ends at
            // the mismatch dialog.
            null
        }
        msg?.also {
            val data_bytes = msg.toByteArray()
            val data_len = data_bytes.size
        }

        try {
            // Any exception from here, such as a null msg, no records, or a parse failure, is
            // logged and falls through to the mismatch dialog.
            val record0 = msg!!.records[0]
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + record0)
            val data0 = parseUriFromRecord(record0)
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data0?.toString())
            if (data0 != null) {
                var result = data0.toString()
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data0.toString())
                if (result.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    // Drops characters 0 to 2 when the decoded prefix matches, so a 10-character
                    // string becomes 7 characters.
                    result = result.removeRange(0, 3)
                }
                // Only a string with both the decoded prefix and suffix is forwarded; the return
                // skips the mismatch dialog.
                if (result.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) && result.endsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    // start NfcReaderResultActivity
                    val resultIntent = Intent(this, NfcReaderResultActivity::class.java)
                    resultIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), result)
                    startActivity(resultIntent)
                    return
                }
            }
        } catch (ix: Exception) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ix.message)
        }

        // Reached for a null Uri, a string of the wrong shape, or a caught exception.
        activityHelper.showOkOnly(getString(R.string.nfc_mismatch), null)
    }

}
