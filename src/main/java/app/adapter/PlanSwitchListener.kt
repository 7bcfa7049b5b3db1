/*
 * Handles a switch change for one plan row. A true value asks the adapter's toggleListener to flip
 * that item's enable flag, and false sets the switch back to the item's current enable value.
 */
package app.adapter

import app.databinding.ElroBexItemBinding3

class PlanSwitchListener(
    val adapter: SelfUsePlanAdapter,
    val position: Int,
    val binding: ElroBexItemBinding3
):Function1<Boolean, Unit> {
    override fun invoke(p: Boolean) {
        if (p) {
            adapter.toggleListener?.invoke(
                position,
                !adapter.items!![position].enable
            )
        } else {
            binding.enableSwitch.isChecked = adapter.items!![position].enable
        }
    }

}
