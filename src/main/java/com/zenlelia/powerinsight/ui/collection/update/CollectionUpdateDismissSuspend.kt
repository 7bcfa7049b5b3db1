/*
 * Asks the given CollectionUpdateActivityNew's presenter to dismiss when invokeSuspend runs.
 */
package com.zenlelia.powerinsight.ui.collection.update

internal class CollectionUpdateDismissSuspend(
  private val activity: CollectionUpdateActivityNew
) {
  fun invokeSuspend() {
    activity.presenter.dismiss()
  }
}
