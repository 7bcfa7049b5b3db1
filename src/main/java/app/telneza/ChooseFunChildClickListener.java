/*
 * Handles taps on child rows of the function list in ChooseFunActivity, choosing a screen from the
 * runtime type of the clicked item. TextListVariant and StringListAlt items open a detail screen
 * through activity.startDetailForResult together with the items of their group, and
 * SimpleRegisterGroup opens the set screen without them. An ItemGroup either opens ExportActivity,
 * when the launching intent carries a string extra with a decoded prefix, or is stored as pending
 * while a number is asked for and handed to ChooseFunWriteCallback. Items of any other type open
 * nothing, yet the click is still reported as handled.
 */
package app.telneza;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;


import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.ui.detail.data.ParamDataActivity;
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity;
import com.zenlelia.powerinsight.ui.detail.fungroup.ChooseFunActivity;
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew;

import app.dialog2.NumberInputDialog;
import app.choose.callback.IntentExtras;
import app.model.AlarmViewModel;
import app.model.ItemGroup;
import app.model.NamedItem;
import app.model.RegisterBlock;
import app.model.SimpleRegisterGroup;
import app.model.StringListAlt;
import app.model.TextListVariant;
import kotlin.jvm.internal.Intrinsics;
import funcallback.ChooseFunWriteCallback;
import strings.StringDecoder;

public final class ChooseFunChildClickListener implements ExpandableListView.OnChildClickListener {

    public final ChooseFunActivity activity;

    public ChooseFunChildClickListener(ChooseFunActivity chooseFunActivity) {
        this.activity = chooseFunActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        ChooseFunActivity activity = this.activity;
        int initMarker = ChooseFunActivity.classInitMarker;
        // Throws at once if the captured activity is null, before the adapter is touched.
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clicked item is looked up in the activity's adapter by group and child position; the
        // checks below depend only on its runtime type.
        NamedItem object = activity.getAdapter().getChild(groupPosition, childPosition);
        if (object instanceof TextListVariant) {
            // Text-list items open the set screen and also receive every item of the group they
            // belong to.
            activity.startDetailForResult(object, new Intent(activity, ParamSetActivityNew.class), activity.getAdapter().getGroup(groupPosition).items);
        } else if (object instanceof SimpleRegisterGroup) {
            // Register groups open the same set screen, but null is passed in place of the group's
            // items.
            activity.startDetailForResult(object, new Intent(activity, ParamSetActivityNew.class), null);
        } else if (object instanceof StringListAlt) {
            // String-list items open the data screen instead, again with their group's items.
            activity.startDetailForResult(object, new Intent(activity, ParamDataActivity.class), activity.getAdapter().getGroup(groupPosition).items);
        } else if (object instanceof ItemGroup) {
            // A missing extra becomes an empty string, so the prefix test below cannot throw on
            // null.
            String stringExtra = activity.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ((stringExtra == null ? "" : stringExtra).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Open the export screen, passing on the extras of this screen
                Intent intent = new Intent(activity, ExportActivity.class);
                String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intent intent1 = activity.getIntent();
                // Three string extras are copied one by one from the intent that started this
                // screen into the export intent, each under its own decoded key.
                IntentExtras.copyStringExtra(new byte[]{}, new byte[]{}, intent1, intent, key1);
                String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intent intent2 = activity.getIntent();
                IntentExtras.copyStringExtra(new byte[]{}, new byte[]{}, intent2, intent, key2);
                String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intent intent3 = activity.getIntent();
                IntentExtras.copyStringExtra(new byte[]{}, new byte[]{}, intent3, intent, key3);
                String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                MyApp.Companion companion = MyApp.Companion;
                // Both the app config and its register block may be null; in either case a null
                // address is put under the fourth key.
                AlarmViewModel viewModel = MyApp.Companion.getConfig();
                RegisterBlock block = viewModel != null ? viewModel.registerBlock : null;
                intent.putExtra(key4, block != null ? block.address : null);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                // The export result comes back to the activity under its own request code.
                activity.startActivityForResult(intent, activity.getREQUEST_CODE());
            } else {
                // The group is saved on the activity before the dialog appears; the lambda fetches
                // the activity's service only when the callback calls it, not when the dialog is
                // created.
                activity.setPendingGroup(object);
                new NumberInputDialog(activity).showNumberInput(new ChooseFunWriteCallback(activity, () -> activity.getService()));
            }
        }
        // Always true, so the list view does no default handling of any child click.
        return true;
    }
}
