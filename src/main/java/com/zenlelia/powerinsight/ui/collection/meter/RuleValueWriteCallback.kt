/*
 * Runs when a value is chosen, and acts only when save is true: it finds the rule key whose
 * display value equals sourceData and stores that key's write data as the item's pending new
 * value.
 */
package com.zenlelia.powerinsight.ui.collection.meter

import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem

class RuleValueWriteCallback(
    private val bean: TcpParamBean,
    private val item: TcpRodParamListItem
) : (Boolean, String, Int) -> Unit {

  override fun invoke(save: Boolean, sourceData: String, index: Int) {
    if (save) {
      if (bean.getWriteData(sourceData) == bean.getWriteData(bean.getValue())) {
        item.newValue = null
      }
      // look up the rule key whose display value was chosen
      var key: String? = null
      // The first matching key wins; if none matches, key stays null and getWriteData receives
      // null.
      for (_key in bean.getRule().keys) {
        if (bean.getRule()[_key] == sourceData) {
          key = _key
          break
        }
      }
      item.newValue = bean.getWriteData(key)
    }

  }

}
