/*
 * Forwards a click on one child row to a callback of the adapter, passing that child's bean; the
 * click type decides which callback is used.
 */
package app.filelist.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ChildClickListener implements View.OnClickListener {

    /**
     * Type 0 goes to the file-click callback, and any other value goes to the file-select
     * callback.
     */
    public final int clickType;
    public final FileTreeAdapter adapter;
    public final int groupIndex;
    /**
     * The indices are resolved through getChild only when clicked, so they must still point at the
     * intended child if the adapter's data changed after this listener was made.
     */
    public final int childIndex;

    public ChildClickListener(FileTreeAdapter adapter, int groupIndex, int childIndex, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                FileTreeAdapter f = adapter;
                int g = groupIndex;
                int c = childIndex;

                Function1 listener = f.getOnFileClick();

                // A missing callback is allowed, and the click then does nothing.
                if (null != listener) {
                    listener.invoke(f.getChild(g, c).getBean());
                }
                return;
            }
            default: {
                FileTreeAdapter f = adapter;
                int g = groupIndex;
                int c = childIndex;

                Function1 listener = f.getOnFileSelect();

                if (null != listener) {
                    listener.invoke(f.getChild(g, c).getBean());
                }
                return;
            }
        }
    }
}
