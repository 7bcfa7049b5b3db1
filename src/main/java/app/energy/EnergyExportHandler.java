/*
 * Reacts to the export menu and to observed progress values for the energy chart screen. The
 * bottom-sheet callback ignores mode and acts on the item index. Index 1 assembles device register
 * values and the chart's bars into text and starts an activity with it. Index 0 builds a directory
 * path under the external cache and, if the directory cannot be created, checks permissions. The
 * observer callback uses mode: mode 0 turns a count into a percentage on the export dialog, while
 * every other mode resets the service send state to 0.
 */
package app.energy;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity;

import app.ui.ToastHolder;
import app.ui.ExportUtils;

import app.ui.ethset.TextAppendHelper;

import app.filelist.listeners.ItemAdapter;

import request.DailyReadRequest;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import app.model.NamedItem;
import app.model.AlarmViewModel;
import app.model.RegisterItem;

import app.databinding.ChartFragmentBinding;

import com.github.mikephil.charting.data.BarEntry;

import app.format.StringFormatter;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import text.TextBuilderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import com.zenlelia.powerinsight.R;

public final class EnergyExportHandler
implements Observer,
QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    /**
     * Screen supplying the adapter, binding, device item, request and service that both callbacks
     * read.
     */
    public final EneryActivity activity;
    /**
     * Only onChanged reads this; onClick behaves the same for every mode.
     */
    public final int mode;

    public EnergyExportHandler(EneryActivity eneryActivity, int n) {
        this.mode = n;
        this.activity = eneryActivity;
    }

    // option 1 shares the energy data as text, option 0 prepares the cache directory first
    @Override
    public void onClick(QMUIBottomSheet dialog, View view, int i, String content) {
        EneryActivity eneryActivity = this.activity;
        Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
        // The sheet is dismissed before any branch runs, so it closes even when there is no data
        // to export.
        dialog.dismiss();
        String noPath = null;
        switch (i) {
            case 1: {
                ItemAdapter adapter = eneryActivity.energyAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                Collection items = adapter.items;
                // With no bars, any earlier toast in ToastHolder is cancelled and replaced by a
                // short no_data toast, so repeated taps show one message rather than a queue.
                if (items == null || items.isEmpty()) {
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    Toast newToast = Toast.makeText(MyApp.Companion.getAppContext(), R.string.no_data, 0);
                    ToastHolder.toast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                    return;
                }
                ArrayList<String> lines = new ArrayList<>();
                // The first data line joins the label text with the spinner's selected item, so
                // the export names the period it covers.
                lines.add(((ChartFragmentBinding)eneryActivity.getBinding()).chooseText.getText() + ""
                        + ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItem());
                adapter = eneryActivity.energyAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                Iterator iterator = adapter.items.iterator();
                while (iterator.hasNext()) {
                    BarEntry energyData = (BarEntry)iterator.next();
                    int n = eneryActivity.chartMode;
                    int defaultValue = EneryActivity.DEFAULT_VALUE;
                    // Each bar becomes one line. Its x is truncated to int and formatted as a day
                    // in chartMode 0 or as a month otherwise, and its y is formatted as the grid
                    // value; for example, x 3.0 and y 12.5 give day 3 with 12.5.
                    if (n == 0) {
                        lines.add(eneryActivity.getString(R.string.day_formatstr, Integer.valueOf((int)energyData.getX())) + ""
                                + eneryActivity.getString(R.string.enery_grid_value, Float.valueOf(energyData.getY())));
                        continue;
                    }
                    lines.add(eneryActivity.getString(R.string.month_formatstr, Integer.valueOf((int)energyData.getX())) + ""
                            + eneryActivity.getString(R.string.enery_grid_value, Float.valueOf(energyData.getY())));
                }
                MyApp.Companion companion = MyApp.Companion;
                AlarmViewModel registerConfig = companion.getConfig();
                Map map = registerConfig != null ? registerConfig.registers : null;
                NamedItem deviceItem = eneryActivity.namedItem;
                if (deviceItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                eneryActivity.getResources();
                int initFlag = ExportUtils.NONE;
                StringBuilder builder = new StringBuilder();
                // Each tag of the device item is looked up in the config's register map. Tags with
                // no matching item, or whose item has no label, add nothing to the text.
                Iterator keys = deviceItem.tags.iterator();
                while (keys.hasNext()) {
                    RegisterItem registerItem = (RegisterItem)map.get((String)keys.next());
                    if (registerItem == null) {
                        continue;
                    }
                    String name = registerItem.getLabel();
                    if (name == null) {
                        continue;
                    }
                    String value = registerItem.getValueText();
                    String unit = registerItem.getHint();
                    if (unit == null) {
                        unit = null;
                    }
                    // A missing value is replaced by StringDecoder output and gets no unit; a
                    // present value gets its hint appended as a unit when there is one.
                    if (value == null) {
                        value = StringDecoder.decode(new byte[0], new byte[0]);
                    } else if (unit != null) {
                        value = StringFormatter.concat(value, unit);
                    }
                    if (value != null) {
                        builder.append(String.format(StringDecoder.decode(new byte[0], new byte[0]), name, value));
                    }
                }
                // Register entries are written before the chart lines, with this fixed piece
                // between the two blocks.
                builder.append(StringDecoder.decode(new byte[0], new byte[0]));
                for (String line : lines) {
                    builder.append(String.format(StringDecoder.decode(new byte[0], new byte[0]), line));
                }
                String text = builder.toString();
                // The joined text goes out as an Intent extra; the action, MIME type and extra key
                // all come from StringDecoder.
                if (text != null) {
                    String action = StringDecoder.decode(new byte[0], new byte[0]);
                    Intent intent = new Intent(action);
                    intent.setType(StringDecoder.decode(new byte[0], new byte[0]));
                    intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), text);
                    eneryActivity.startActivity(intent);
                }
                return;
            }
            case 0: {
                ItemAdapter adapter = eneryActivity.energyAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                Collection items = adapter.items;
                // Index 0 uses the same no-data toast guard, so no directory is touched when the
                // chart is empty.
                if (items == null || items.isEmpty()) {
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    Toast newToast = Toast.makeText(MyApp.Companion.getAppContext(), R.string.no_data, 0);
                    ToastHolder.toast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                    return;
                }
                StringBuilder builder = new StringBuilder();
                // The path starts at the external cache directory plus a separator;
                // TextAppendHelper and TextBuilderHelper add to the same builder and produce the
                // final path string.
                File externalCacheDir = eneryActivity.getExternalCacheDir();
                builder.append(externalCacheDir != null ? externalCacheDir.getPath() : noPath);
                String separator = File.separator;
                builder.append(separator);
                TextAppendHelper.appendBytes(new byte[0], new byte[0], builder, separator);
                String path = TextBuilderHelper.build(new byte[0], new byte[0], builder);
                File directory = new File(path);
                // The permission branch runs only when the directory is missing and mkdirs fails;
                // an existing or newly created directory goes straight to onPermissionsDenied.
                if (!directory.exists() && !directory.mkdirs()) {
                    Object[] permissions = eneryActivity.permissionList.toArray(new String[0]);
                    Intrinsics.checkNotNullExpressionValue(permissions, StringDecoder.decode(new byte[0], new byte[0]));
                    // A result of 1 from checkPermissions calls onPermissionsDenied. Any other
                    // result asks the system for the permissions with request code 253, which the
                    // activity's permission result callback receives with that code.
                    if (eneryActivity.checkPermissions((String[])permissions) == 1) {
                        eneryActivity.onPermissionsDenied();
                    } else {
                        Object[] requested = eneryActivity.permissionList.toArray(new String[0]);
                        Intrinsics.checkNotNullExpressionValue(requested, StringDecoder.decode(new byte[0], new byte[0]));
                        ActivityCompat.requestPermissions(eneryActivity, (String[])requested, 253);
                    }
                } else {
                    eneryActivity.onPermissionsDenied();
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                EneryActivity eneryActivity = this.activity;
                Integer integer = (Integer)object;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                // A progress value of 0 is ignored, and so is any value while the export dialog is
                // hidden.
                if ((integer == null || integer.intValue() != 0) && eneryActivity.getExportDialog().isShowing()) {
                    double d = (double)integer.intValue() * 100;
                    DailyReadRequest modbusSlot = eneryActivity.dailyRequest;
                    if (modbusSlot == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                        throw null;
                    }
                    // The percentage is the count times 100 divided by the request total: 45 of 90
                    // gives 50, and 90 of 90 gives 100, which the cap below turns into 99.
                    int percent = (int)(d / modbusSlot.getTotal());
                    StringDecoder.decode(new byte[0], new byte[0]);
                    int logLevel = LogUtils.level;
                    // Progress shown from this path never exceeds 99.
                    int progress = percent >= 100 ? 99 : percent;
                    eneryActivity.getExportDialog().show(progress, new EnergyDismissAction(eneryActivity));
                }
                return;
            }
            case 1: {
                EneryActivity eneryActivity = this.activity;
                Integer integer = (Integer)object;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                BaseServiceK service = eneryActivity.service;
                // With no bound service there is nothing to reset, so the change is ignored.
                if (service == null) return;
                service.setSendState(0);
                return;
            }
            default: 
        }
        // Modes other than 0 and 1 reach here and do the same as mode 1: reset the service send
        // state to 0 when a service exists.
        EneryActivity eneryActivity = this.activity;
        Integer integer = (Integer)object;
        int n = EneryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
        BaseServiceK service = eneryActivity.service;
        if (service == null) return;
        service.setSendState(0);
    }
}
