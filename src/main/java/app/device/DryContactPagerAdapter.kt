/*
 * Feeds a ViewPager2 straight from the activity's fragments list, so the page count and the page
 * at each position both come from that list.
 */
package app.device

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity

class DryContactPagerAdapter(private val activity: DryContactActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return activity.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return activity.fragments.get(position)
    }
}
