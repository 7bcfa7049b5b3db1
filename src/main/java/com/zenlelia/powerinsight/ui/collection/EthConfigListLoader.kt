/*
 * Shows Ethernet configuration entries from a Modbus response in the activity's first list: the
 * frame's first resolved parameter is parsed as JSON into a SauResultBaseInfo of EthConfig items,
 * and its result feeds an EthInfoAdapter.
 */
package com.zenlelia.powerinsight.ui.collection

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.EthInfoAdapter
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.EthConfig
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class EthConfigListLoader(
    private val collectionActivity: DataCollectionActivity,
    private val paramSource: ModbusRequest,
) {

    fun load() {
        val recyclerView = collectionActivity.binding.firstList

        // A payload that cannot be read or parsed leaves the list as it is.
        val ethConfigList = try {
            // A failed cast, an empty parameter list or bad JSON all end up here as null.
            val frame = paramSource as ModbusFrame
            val payloadText = frame.resolveParams()[0].value
            MyApp.jsonConfig.fromJson<SauResultBaseInfo<ArrayList<EthConfig>>>(
                payloadText,
                EthConfigListTypeToken().type,
            )
        } catch (e: Exception) {
            null
        } ?: return
        val ethInfo = ethConfigList.result ?: return

        recyclerView.layoutManager = LinearLayoutManager(collectionActivity)
        recyclerView.adapter = EthInfoAdapter(ethInfo, collectionActivity)
    }

    /**
     * Subclassing TypeToken keeps the generic arguments, which Gson needs to build the nested list
     * type.
     */
    private class EthConfigListTypeToken : TypeToken<SauResultBaseInfo<ArrayList<EthConfig>>>()
}
