/*
 * Handles clicks on a work-mode row. Index 0 forwards the row's bean to the adapter's optional
 * click callback. Index 1 and every other value run the same loop over all beans, so only the
 * clicked one ends up selected.
 */
package app.adapter;

import android.view.View;

import com.zenlelia.powerinsight.bean.WorkModeBean;

public final class WorkModeClickListener implements View.OnClickListener {
    public final int index;
    public final WorkModeAdapter item;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                if (item.onItemClick != null) {
                    item.onItemClick.invoke(item.items.get(position));
                }
                return;
            }
            case 1: {
                // Select the clicked mode and clear any other selection
                int index = 0;
                // The local counter shadows the index field; an out-of-range position clears every
                // selection and selects none.
                for (Object o : item.items) {
                    WorkModeBean workModeBean = (WorkModeBean) o;
                    // Other beans are only written when already selected, so unselected beans get
                    // no setter call; for example, position 2 over selected, unselected,
                    // unselected clears bean 0, leaves bean 1 alone and sets bean 2.
                    if (index == position) {
                        workModeBean.setSelector(true);
                    } else if (workModeBean.isSelector()) {
                        workModeBean.setSelector(false);
                    }
                    index++;
                }
                return;
            }
            default: {
                int index = 0;
                for (Object o : item.items) {
                    WorkModeBean workModeBean = (WorkModeBean) o;
                    if (index == position) {
                        workModeBean.setSelector(true);
                    } else if (workModeBean.isSelector()) {
                        workModeBean.setSelector(false);
                    }
                    index++;
                }
                return;
            }
        }
    }

    public WorkModeClickListener(WorkModeAdapter item,
                                 int position,
                                 int index) {
        this.index = index;
        this.item = item;
        this.position = position;
    }
}
