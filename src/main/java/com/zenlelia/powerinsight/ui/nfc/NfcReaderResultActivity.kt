/*
 * Shows a parameter set that arrives as a JSON extra on the launching intent, grouped into
 * sections in a RecyclerView. shouldCheckPermissions parses the extra as a list of string maps and
 * reads only the first map. It keeps the loaded parameters whose type has a value there, then
 * fills header bindings and NFCResultBean sections. A base section always exists; sections B, C
 * and D exist only when certain types are present. Numeric bit fields become one entry per set bit
 * through addBits and addTypeBits, and the sections go to NfcAdapter2 in the order base, B, C, D.
 */
package com.zenlelia.powerinsight.ui.nfc

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.NfcAdapter2
import app.listener.ClickDispatcher
import app.databinding.ParamListBinding3
import app.ui.ParamDataLoader
import app.ui.StringResolver
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.NFCResultBean
import com.zenlelia.powerinsight.bean.ParamBean
import java.text.SimpleDateFormat
import com.google.gson.Gson
import strings.StringDecoder

class NfcReaderResultActivity : BaseWhiteActivity<ParamListBinding3>() {

    override fun getLayoutId(): Int {
        return R.layout.device_param_item
    }

    override fun shouldRequestPermissions(): Boolean {
        // Setting the back button listener here is a side effect of this call; the method itself
        // always answers true.
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        return true
    }

    @SuppressLint("NewApi")
    public override fun shouldCheckPermissions(): Boolean {
        val data = intent
        val dataStr = data.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // A missing or empty extra stops setup: an OK-only dialog is shown whose action finishes
        // the activity, and false is returned so no binding or list below is filled.
        if (dataStr == null || dataStr.length == 0) {
            activityHelper.showOkOnly(getString(R.string.data_read_failed)) { finish() }
            return false
        }
        val paramList = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)

        // The TypeToken subclass lets Gson keep the generic list-of-maps type; only valueList[0]
        // is read afterwards.
        val valueList = Gson().fromJson<ArrayList<HashMap<String, String>>>(dataStr, ResultListTypeToken().getType()) as ArrayList<HashMap<String, String>>
        val nfcParamBeanList = ArrayList<ParamBean>()
        // Keeps only parameters whose type key has a non-null value in the first map and copies
        // that value in, preserving the order of paramList.
        for (paramBean in paramList) {
            var hasData = false
            if (valueList[0][paramBean.type] != null) {
                paramBean.value = valueList[0][paramBean.type]
                hasData = true
            }
            if (hasData) {
                nfcParamBeanList.add(paramBean)
            }
        }
        // The base section is always created and always shown; B, C and D stay null unless a
        // matching type is found, and every later ?. call on a null section does nothing.
        val nfcsetDataBeans = ArrayList<NFCResultBean>()
        val nfcResultBeanBase = NFCResultBean(0)
        val dataBeans = mutableListOf<ParamBean>()
        var resultBeanB : NFCResultBean? = null
        // Each search loop from here on uses only the first parameter with a matching type and
        // then breaks.
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanB = NFCResultBean(1)
                break
            }
        }
        var resultBeanC : NFCResultBean? = null

        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanC = NFCResultBean(1, 2)
                break
            }
        }

        var resultBeanD : NFCResultBean? = null
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanD = NFCResultBean(2, 3)
                break
            }
        }
        // The matching value is reparsed with one pattern and reformatted with another, then
        // becomes param1 of the base section; an unparseable value makes formatDate throw, and
        // nothing here catches it.
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val sbean1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sbean2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val value = bean.value
                bean.value = formatDate(value, sbean1, sbean2)
                nfcResultBeanBase.param1 = bean
                break
            }
        }
        // Adding these beans before the routing loop puts them first in their section lists.
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanB?.list1?.add(bean)
                break
            }
        }
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanC?.list1?.add(bean)
                break
            }
        }
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanD?.list1?.add(bean)
                break
            }
        }
        // param2 of C and D must be set before the routing loop, because addTypeBits reads
        // param2.value to choose its key variant.
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanC?.param2 = bean
                break
            }
        }
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                resultBeanD?.param2 = bean
                break
            }
        }
        // These three parameters go to the header bindings instead of a section.
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                binding.setParamBeanFirst(bean)
                break
            }
        }
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                binding.setParamBeanSecond(bean)
                break
            }
        }
        for (bean in nfcParamBeanList) {
            if (bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // The raw value is replaced by text resolved from a prefixed key built from that
                // value, with a fixed fallback passed to resolveOrDefault.
                bean.value = StringResolver.resolveOrDefault(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                binding.setParamBeanThird(bean)
                break
            }
        }

        // Parameters already shown above are left out of the sections
        val displayBeans = ArrayList<ParamBean>()
        // A bean is excluded if its name or any of the listed types matches, so header and
        // section-defining parameters are not listed twice.
        for (bean in nfcParamBeanList) {
            if (!(bean.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    bean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                displayBeans.add(bean)
            }
        }

        // Sort the remaining parameters into their result sections by type
        for (bean in displayBeans) {
            // Types with no branch here are dropped and never shown.
            when (bean.type) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    bean.value = StringResolver.resolveOrDefault(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    nfcResultBeanBase.list1.add(bean)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    bean.value = StringResolver.resolveOrDefault(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val value = bean.value
                    // Unlike the branch above, this bean is added only when the resolved text is
                    // non-empty.
                    if (!value.isNullOrEmpty()) {
                        nfcResultBeanBase.list1.add(bean)
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    nfcResultBeanBase.list1.add(bean)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    // If section B was not created, beans routed here are silently lost; the same
                    // holds for C and D below.
                    resultBeanB?.list1?.add(bean)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addBits(nfcResultBeanBase, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addBits(nfcResultBeanBase, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    resultBeanC?.list1?.add(bean)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    resultBeanD?.list1?.add(bean)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    // Collected separately and attached to the base section's list2 after the
                    // loop.
                    dataBeans.add(bean)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    // Each bit-field type uses its own key segment; the section decides which
                    // lookup family addTypeBits uses.
                    addTypeBits(resultBeanC, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanC, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanC, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanC, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanC, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanC, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanD, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanD, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanD, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanD, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanD, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    addTypeBits(resultBeanD, bean.name, bean.value, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
        // list2 is nullable, so if it is null these collected beans are dropped.
        nfcResultBeanBase.list2?.addAll(dataBeans)
        // Insertion order fixes the row order in the adapter: base first, then B, C and D when
        // present.
        nfcsetDataBeans.add(nfcResultBeanBase)
        if (resultBeanB != null) {
            nfcsetDataBeans.add(resultBeanB)
        }
        if (resultBeanC != null) {
            nfcsetDataBeans.add(resultBeanC)
        }
        if (resultBeanD != null) {
            nfcsetDataBeans.add(resultBeanD)
        }
        // 配置RecyclerView
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = NfcAdapter2(nfcsetDataBeans, this)
        binding.recyclerView.adapter = adapter
        return true
    }

    /**
     * Both patterns use SimpleDateFormat with the default locale; parse fails with ParseException
     * on text that does not match the input pattern.
     */
    fun formatDate(date: String, inputFormat: String, outputFormat: String): String {
        val inputDateFormat = SimpleDateFormat(inputFormat)
        val outputDateFormat = SimpleDateFormat(outputFormat)

        val parsedDate = inputDateFormat.parse(date)
        return outputDateFormat.format(parsedDate)
    }

    // Adds one entry per set bit of the value, each text looked up by the bit's position
    fun addBits(nfcResultBeanBase: NFCResultBean, string: String, value: String, str2: String) {
        // Example: value "5" gives "101", so bits 0 and 2 are set and keys ending in _0 and _2 are
        // looked up. A non-numeric value throws NumberFormatException before the try, so it
        // reaches the caller.
        val bits = toReversedBinaryString(Integer.parseInt(value))
        var index = 0
        var nameRecorded = false
        for (char in bits) {
            if (char == '1') {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // A lookup failure skips only that bit; remaining bits are still processed.
                try {
                    val nfcSystemString = StringResolver.getResourceString(this, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str2 + '_' + index)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (nfcSystemString.isNotEmpty()) {
                        val paramBean = ParamBean()
                        // Only the first entry produced carries the parameter name; later ones
                        // hold just their text, so the name appears once per field.
                        if (!nameRecorded) {
                            paramBean.name = string
                            nameRecorded = true
                        }
                        paramBean.value = nfcSystemString
                        // Entries go into list1 in bit order, lowest bit first.
                        nfcResultBeanBase.list1.add(paramBean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            index++
        }
    }

    // Like addBits, but the text keys also depend on the section's type parameter (param2)
    fun addTypeBits(nfcResultBeanBase: NFCResultBean?, string: String, value: String, str2: String) {
        // With no section there is nowhere to put entries, so the value is not even parsed.
        if (nfcResultBeanBase == null) {
            return
        }
        // An unset param2 gives a null type, which falls to the else branch and its default
        // segment.
        val type = nfcResultBeanBase.param2?.value
        val result = when (type) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // Same expansion as addBits, but keys combine str2, the type segment and the bit index.
        // Example: value "6" gives "011", so indices 1 and 2 are looked up.
        val bits = toReversedBinaryString(Integer.parseInt(value))
        var index = 0
        var nameRecorded = false

        for (char in bits) {
            if (char == '1') {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                try {
                    val nfcSystemString = StringResolver.getResourceString(this, StringDecoder.decode(byteArrayOf(57, -119, 52, -80, 53, -114, 35, -101, 50, -99, 8), byteArrayOf()) + str2 + '_' + result + '_' + index)
                    StringDecoder.decode(byteArrayOf(-108, -78, -114, -90, -121, -2, -49, -2, -49, -2, -36, -67, -124, -80, -67, -79, -125, -89, -106, -74, -112, -116), byteArrayOf())
                    if (nfcSystemString.isNotEmpty()) {
                        val paramBean = ParamBean()
                        // As in addBits, the name is attached only to the first resolved entry.
                        if (!nameRecorded) {
                            paramBean.name = string
                            nameRecorded = true
                        }
                        paramBean.value = nfcSystemString
                        nfcResultBeanBase.list1.add(paramBean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            index++
        }
    }

    // Binary digits of the value, least significant bit first
    fun toReversedBinaryString(value: Int): String {
        // Example: 6 gives remainders 0, 1, 1, producing "011". Zero or a negative value returns
        // an empty string, so the callers add no entries.
        var number = value
        var result = ""
        while (number > 0) {
            result += number % 2
            number /= 2
        }
        return result
    }

    /**
     * Does no setup of its own and always reports success.
     */
    override fun initData(): Boolean {
        return true
    }

    /**
     * Subclassing TypeToken captures the full generic type for Gson at runtime.
     */
    class ResultListTypeToken : TypeToken<ArrayList<HashMap<String, String>>>()
}
