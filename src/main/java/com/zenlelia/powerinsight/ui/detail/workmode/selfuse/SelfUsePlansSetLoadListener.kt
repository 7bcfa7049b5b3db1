/*
 * A load callback that calls the self-use set activity's stopServiceAndFinish only when passed
 * true; false does nothing.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.selfuse

class SelfUsePlansSetLoadListener(private val activity: SelfUsePlansSetActivity) : (Boolean) -> Unit {

   override fun invoke(loaded: Boolean) {
      if (loaded) {
         activity.stopServiceAndFinish()
      }
   }
}
