/*
 * A single click handler that the fragment reuses for several controls, with the type given at
 * construction choosing what a click does. Type 0 flips the fragment's content between types 0 and
 * 1, and type 1 opens the work-mode chooser. Any other type opens the plans screen, sending it the
 * page index, a named item read from the view model and the option lists named by that item,
 * unless pageIndex is -1, in which case only a notice is shown. Both screens are started for
 * result with the same request code, 250.
 */
package app.elrobex;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.CancelOkDialog;
import app.model.AlarmViewModel;
import app.model.NamedItem;
import app.model.OptionList;
import app.model.StringListValue;
import strings.StringDecoder;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.detail.workmode.AllPlansActivity;
import com.zenlelia.powerinsight.ui.detail.workmode.ChooseWorkModeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WorkModeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 each have their own case, and every other value,
     * negative ones included, falls into the plans branch.
     */
    public final int type;
    public final ElroBexFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ElroBexFragment elroBexFragment = fragment;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a currentType of exactly 1 goes to 0; any other value, including the -1
                // that WorkModeObserver stores before switching content, goes to 1.
                if (elroBexFragment.currentType == 1) {
                    elroBexFragment.switchContentType(0);
                } else {
                    elroBexFragment.switchContentType(1);
                }
                return;
            }
            case 1: {
                Fragment hostFragment = fragment;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(hostFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The default branch uses the same request code 250, so the code alone does not
                // tell which of the two screens returned a result.
                hostFragment.startActivityForResult(new Intent(hostFragment.getContext(), ChooseWorkModeActivity.class), 250);
                return;
            }
            default: {
                ElroBexFragment elroBexFragment = fragment;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With pageIndex -1 the user only gets an OK-only dialog with the
                // plan_forbid_change text, and no activity is started.
                if (elroBexFragment.pageIndex == -1) {
                    CancelOkDialog dialog = new CancelOkDialog(elroBexFragment.requireContext());
                    String message = elroBexFragment.getString(R.string.plan_forbid_change);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.showOkOnly(message, null);
                } else {
                    Intent intent = new Intent(elroBexFragment.getContext(), AllPlansActivity.class);
                    NamedItem value;
                    // Page 0 and every other page both read namedItems with a key from
                    // StringDecoder; checkNotNullExpressionValue throws on a missing entry instead
                    // of passing null on.
                    if (elroBexFragment.pageIndex == 0) {
                        AlarmViewModel viewModel = elroBexFragment.alarmViewModel;
                        if (viewModel == null) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached and only ends the branch for
                            // Java's flow rules.
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                        value = viewModel.namedItems.get(key);
                        Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AlarmViewModel viewModel = elroBexFragment.alarmViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                        value = viewModel.namedItems.get(key);
                        Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), elroBexFragment.pageIndex);
                    ArrayList<OptionList> optionList = new ArrayList<>();
                    AlarmViewModel viewModel = elroBexFragment.alarmViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    List options = viewModel.optionLists;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The named item must be a StringListValue; any other subtype throws
                    // ClassCastException here, before the intent is sent.
                    Iterable itemCodes = ((StringListValue) value).items;
                    Intrinsics.checkNotNullExpressionValue(itemCodes, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // keep the options in the order of the selected item codes
                    for (String itemCode : (Iterable<String>) itemCodes) {
                        // For each code, the first OptionList with that name is added and the
                        // inner loop stops, so codes with no match are skipped and a repeated code
                        // adds its list again. For example, codes [b, a] with options [a, b, c]
                        // give [b, a].
                        for (OptionList list : (List<OptionList>) options) {
                            if (Intrinsics.areEqual(itemCode, list.name)) {
                                optionList.add(list);
                                break;
                            }
                        }
                    }
                    // An ArrayList goes through Intent's Serializable overload of putExtra.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optionList);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                    elroBexFragment.startActivityForResult(intent, 250);
                }
                return;
            }
        }
    }

    /**
     * Stores the fragment and the type unchecked; the type is read on every click.
     */
    public WorkModeClickListener(ElroBexFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
