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

import app.modbus.ModbusSlot;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import app.model.DeviceItem;
import app.model.RegisterConfig;
import app.model.RegisterItem;

import app.databinding.ChartFragmentBinding;

import data.EnergyData;

import format.StringFormatter;

import permission.PermissionRequester;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import text.TextBuilderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EnergyExportHandler
implements Observer,
QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final EneryActivity activity;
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
        dialog.dismiss();
        String noPath = null;
        switch (i) {
            case 1: {
                ItemAdapter adapter = eneryActivity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                Collection items = adapter.items;
                if (items == null || items.isEmpty()) {
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    Toast newToast = Toast.makeText(MyApp.companion.getAppContext(), 2131821558, 0);
                    ToastHolder.toast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                    return;
                }
                ArrayList<String> lines = new ArrayList<>();
                lines.add(((ChartFragmentBinding)eneryActivity.getBinding()).fourthText.getText() + ""
                        + ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItem());
                adapter = eneryActivity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                Iterator iterator = adapter.items.iterator();
                while (iterator.hasNext()) {
                    EnergyData energyData = (EnergyData)iterator.next();
                    int n = eneryActivity.viewMode;
                    int defaultValue = EneryActivity.DEFAULT_VALUE;
                    if (n == 0) {
                        lines.add(eneryActivity.getString(2131820829, Integer.valueOf((int)energyData.channel)) + ""
                                + eneryActivity.getString(2131820930, Float.valueOf(energyData.value)));
                        continue;
                    }
                    lines.add(eneryActivity.getString(2131821096, Integer.valueOf((int)energyData.channel)) + ""
                            + eneryActivity.getString(2131820930, Float.valueOf(energyData.value)));
                }
                MyApp.Companion2 companion = MyApp.companion;
                RegisterConfig registerConfig = MyApp.registerConfig;
                Map map = registerConfig != null ? registerConfig.registers : null;
                DeviceItem deviceItem = eneryActivity.deviceItem;
                if (deviceItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                eneryActivity.getResources();
                int initFlag = ExportUtils.initFlag;
                StringBuilder builder = new StringBuilder();
                Iterator keys = deviceItem.registerKeys.iterator();
                while (keys.hasNext()) {
                    RegisterItem registerItem = (RegisterItem)map.get((String)keys.next());
                    if (registerItem == null) {
                        continue;
                    }
                    String name = registerItem.getName();
                    if (name == null) {
                        continue;
                    }
                    String value = registerItem.getValue();
                    String unit = registerItem.getUnit();
                    if (unit == null) {
                        unit = null;
                    }
                    if (value == null) {
                        value = StringDecoder.decode(new byte[0], new byte[0]);
                    } else if (unit != null) {
                        value = StringFormatter.concat(value, unit);
                    }
                    if (value != null) {
                        builder.append(String.format(StringDecoder.decode(new byte[0], new byte[0]), name, value));
                    }
                }
                builder.append(StringDecoder.decode(new byte[0], new byte[0]));
                for (String line : lines) {
                    builder.append(String.format(StringDecoder.decode(new byte[0], new byte[0]), line));
                }
                String text = builder.toString();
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
                ItemAdapter adapter = eneryActivity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                Collection items = adapter.items;
                if (items == null || items.isEmpty()) {
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    Toast newToast = Toast.makeText(MyApp.companion.getAppContext(), 2131821558, 0);
                    ToastHolder.toast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                    return;
                }
                StringBuilder builder = new StringBuilder();
                File externalCacheDir = eneryActivity.getExternalCacheDir();
                builder.append(externalCacheDir != null ? externalCacheDir.getPath() : noPath);
                String separator = File.separator;
                builder.append(separator);
                TextAppendHelper.appendDecoded(new byte[0], new byte[0], builder, separator);
                String path = TextBuilderHelper.appendDecodedAndBuild(new byte[0], new byte[0], builder);
                File directory = new File(path);
                if (!directory.exists() && !directory.mkdirs()) {
                    Object[] permissions = eneryActivity.permissionList.toArray(new String[0]);
                    Intrinsics.checkNotNullExpressionValue(permissions, StringDecoder.decode(new byte[0], new byte[0]));
                    if (eneryActivity.checkPermissions((String[])permissions) == 1) {
                        eneryActivity.onPermissionsDenied();
                    } else {
                        Object[] requested = eneryActivity.permissionList.toArray(new String[0]);
                        Intrinsics.checkNotNullExpressionValue(requested, StringDecoder.decode(new byte[0], new byte[0]));
                        PermissionRequester.requestPermissions(eneryActivity, (String[])requested, 253);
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
                if ((integer == null || integer.intValue() != 0) && eneryActivity.getDialog().isShowing()) {
                    double d = (double)integer.intValue() * 100;
                    ModbusSlot modbusSlot = eneryActivity.slot;
                    if (modbusSlot == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                        throw null;
                    }
                    int percent = (int)(d / modbusSlot.total);
                    StringDecoder.decode(new byte[0], new byte[0]);
                    int logLevel = LogUtils.level;
                    int progress = percent >= 100 ? 99 : percent;
                    eneryActivity.getDialog().updateProgress(progress, new EnergyDismissAction(eneryActivity));
                }
                return;
            }
            case 1: {
                EneryActivity eneryActivity = this.activity;
                Integer integer = (Integer)object;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                BaseServiceK service = eneryActivity.service;
                if (service == null) return;
                service.setStatus(0);
                return;
            }
            default: 
        }
        EneryActivity eneryActivity = this.activity;
        Integer integer = (Integer)object;
        int n = EneryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
        BaseServiceK service = eneryActivity.service;
        if (service == null) return;
        service.setStatus(0);
    }
}
