/*
 * A load callback that calls the set activity's stopServiceAndFinish only when passed true; false
 * is ignored.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.forcetime

class ForceTimePlansSetLoadListener(private val activity: ForceTimePlansSetActivity) : (Boolean) -> Unit {

   override fun invoke(loaded: Boolean) {
      if (loaded) {
         activity.stopServiceAndFinish()
      }
   }
}
