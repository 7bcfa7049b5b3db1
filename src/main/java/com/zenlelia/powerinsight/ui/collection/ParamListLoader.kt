/*
 * Shows the Ref's parameter list in the activity's second list, via a CollectionStatusAdapter kept
 * in dataBean.
 */
package com.zenlelia.powerinsight.ui.collection

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CollectionStatusAdapter
import kotlin.jvm.internal.Ref
import com.zenlelia.powerinsight.bean.ParamBean

class ParamListLoader(
    private val collectionActivity: DataCollectionActivity,
    private val paramListState: Ref.ObjectRef<ArrayList<ParamBean>>,
) {

    fun load() {
        // The Ref is read once here, so a list assigned to element later is not picked up.
        collectionActivity.dataBean = CollectionStatusAdapter(paramListState.element, collectionActivity)
        collectionActivity.binding.secondList.layoutManager = LinearLayoutManager(collectionActivity)
        collectionActivity.binding.secondList.adapter = collectionActivity.dataBean
    }
}
