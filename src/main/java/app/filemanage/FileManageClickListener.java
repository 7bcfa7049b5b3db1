/*
 * Handles clicks on the file management screen, with the action chosen by type. Type 0 goes back.
 * Type 1 toggles the adapter's edit mode, switching the edit button label and the delete button's
 * visibility. Any other type asks for delete confirmation, but only when at least one file is
 * selected. All of these paths read and change state through the activity's adapter and binding.
 */
package app.filemanage;

import android.view.View;

import app.databinding.FileManageBinding;
import app.dialog.CancelOkDialog;

import com.zenlelia.powerinsight.bean.FileEditBean;
import com.zenlelia.powerinsight.bean.FileGroup;
import com.zenlelia.powerinsight.ui.file.FileManageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import com.zenlelia.powerinsight.R;

public final class FileManageClickListener implements View.OnClickListener {
    public final int type;

    public final FileManageActivity activity;

	@Override
	public final void onClick(View it) {
		switch (type) {
            case 0:{
                activity.onBackPressed();
				break;
			}
            case 1:{
                // The current edit mode decides the direction of the toggle. The second test is
                // always true when it is reached, so exactly one branch runs.
                boolean editMode = activity.getAdapter().getEditMode();
                if (editMode) {
                    ((FileManageBinding) activity.getBinding()).deleteButton.setVisibility(View.GONE);
                    ((FileManageBinding) activity.getBinding()).editButton.setText(activity.getString(R.string.management));
                    activity.getAdapter().setEditMode(false);
                    // Leaving edit mode clears the selector on every child file and then on every
                    // group. Without this, old selections would still be marked the next time edit
                    // mode is entered.
                    Iterator<FileGroup> iterator = activity.getAdapter().getGroups().iterator();
                    while (iterator.hasNext()) {
                        Iterator<FileEditBean> childIterator = iterator.next().getChildFiles().iterator();
                        while (childIterator.hasNext()) {
                            childIterator.next().setSelector(false);
                        }
                    }
                    for (FileGroup group : activity.getAdapter().getGroups()) group.setSelector(false);
                } else if (!editMode) {
                    ((FileManageBinding) activity.getBinding()).editButton.setText(activity.getString(R.string.ensure));
                    ((FileManageBinding) activity.getBinding()).deleteButton.setVisibility(View.VISIBLE);
                    ((FileManageBinding) activity.getBinding()).deleteButton.setAlpha(0.6F);
                    activity.getAdapter().setEditMode(true);
                }
				break;
			}
            default:{
                ArrayList<FileGroup> groups = activity.getAdapter().getGroups();

                // true when no file in any group is selected
                boolean value;
                // The labeled block lets the search leave both loops at the first selected file.
                // Example: groups A{x unselected} and B{y selected} stop at y with value false.
                // With no groups, or no selected files, both loops finish and value ends true.
                search: {
                    Iterator<FileGroup> iterator = groups.iterator();
                    while (iterator.hasNext()) {
                        ArrayList<FileEditBean> childFiles = iterator.next().getChildFiles();
                        Iterator<FileEditBean> childIterator = childFiles.iterator();
                        while (childIterator.hasNext()) {
                            FileEditBean file = childIterator.next();
                            if (file.isSelector()) {
                                value = false;
                                break search;
                            }
                        }
                    }
                    value = true;
                }

                // This is the same as !value, so the confirmation dialog shows only when some file
                // is selected.
                if (true ^ value) {
                    CancelOkDialog ActivityHelper = activity.getActivityHelper();
                    String string = activity.getString(R.string.ensure_del);
                    // The confirm callback gets the activity so that it can act on the screen
                    // after the user confirms.
                    ActivityHelper.showCancelOk(string, new ConfirmListener(activity));
                }

                break;
            }
        }
	}

     public FileManageClickListener(FileManageActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }
}
