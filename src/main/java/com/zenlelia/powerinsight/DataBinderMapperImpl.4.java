package com.zenlelia.powerinsight;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import util.ExportFileCoroutine;
import strings.StringDecoder;
import app.databinding.ImageTextItemBinding;
import app.databinding.ParamDetailBinding;
import app.databinding.ServiceAddrItemBinding;
import app.databinding.UserRoleItemBinding;
import app.databinding.StepSetBinding2;
import app.databinding.NfcResultBinding;
import app.databinding.ServiceAddrBinding2;
import app.databinding.CheckBoxTextBindingImpl;
import app.databinding.StepDetailBinding;
import app.databinding.ParamListBinding2;
import app.databinding.DeviceParamBinding;
import app.databinding.WorkModeItemBinding2;
import app.databinding.ChartBinding2;
import app.databinding.ParamBinding;
import app.databinding.DeviceParamBinding3;
import app.databinding.DeviceInfoBinding2;
import app.databinding.ChargeInfoBinding;
import app.databinding.DeviceParamItemBinding3;
import app.databinding.LogUploadBinding2;
import app.databinding.DeviceParamItemBinding5;
import app.databinding.ConstraintLayoutBinding;
import app.databinding.UserInfoBindingImpl;
import app.databinding.PlcScanItemBindingImpl;
import app.databinding.StringItemBindingImpl;
import app.databinding.PortItemBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.NetworkDiagnosisItemBinding;
import app.databinding.RodParamItemBinding;
import app.databinding.SingleTextBinding;
import app.databinding.DiagnosisItemBinding;
import app.databinding.NetworkDiagnosisItemBinding2;
import app.databinding.NetworkDiagnosisBinding3;
import app.databinding.ProgressListBinding;
import app.databinding.ItemDiagnosisBinding;
import app.databinding.TcpParamItemBinding;
import app.databinding.TcpParamSwitchItemBinding;
import app.databinding.UpdateProgressBinding2;
import app.databinding.TextLabelBinding;
import app.databinding.RecyclerPanelBinding5;
import app.databinding.ItemInfoBinding;
import app.databinding.ItemInfoTextBinding;
import app.databinding.TimeInfoBinding;
import app.databinding.RodParamSwitchBinding;
import app.databinding.UserRoleItemBinding2;
import app.databinding.TcpParamEditItemBinding;
import app.databinding.ElroBexBinding;
import app.databinding.WifiApItemBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps internal layout ids 101..147 to their binding classes; the tag must match the expected layout tag.
    public final ViewDataBinding createBindingSet2(DataBindingComponent component, View view, int layoutId, Object tag) {
        switch (layoutId) {
            case 101: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new TextLabelBinding(component, view);
            }
            case 102: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new RecyclerPanelBinding5(component, view);
            }
            case 103: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemInfoBinding(component, view);
            }
            case 104: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemInfoTextBinding(component, view);
            }
            case 105: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new TimeInfoBinding(component, view);
            }
            case 106: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ImageTextItemBinding(component, view);
            }
            case 107: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new StepSetBinding2(component, view);
            }
            case 108: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new StepDetailBinding(component, view);
            }
            case 109: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ChartBinding2(component, view);
            }
            case 110: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new DeviceInfoBinding2(component, view);
            }
            case 111: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new LogUploadBinding2(component, view);
            }
            case 112: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new UserInfoBindingImpl(component, view);
            }
            case 113: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new PortItemBinding(component, view);
            }
            case 114: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new NetworkDiagnosisItemBinding(component, view);
            }
            case 115: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new DiagnosisItemBinding(component, view);
            }
            case 116: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new NetworkDiagnosisItemBinding2(component, view);
            }
            case 117: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new NetworkDiagnosisBinding3(component, view);
            }
            case 118: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ProgressListBinding(component, view);
            }
            case 119: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ParamDetailBinding(component, view);
            }
            case 120: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new NfcResultBinding(component, view);
            }
            case 121: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ParamListBinding2(component, view);
            }
            case 122: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ParamBinding(component, view);
            }
            case 123: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ChargeInfoBinding(component, view);
            }
            case 124: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new DeviceParamItemBinding5(component, view);
            }
            case 125: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new PlcScanItemBindingImpl(component, view);
            }
            case 126: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new WifiApItemBinding2(component, view);
            }
            case 127: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new RodParamItemBinding(component, view);
            }
            case 128: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new RodParamSwitchBinding(component, view);
            }
            case 129: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new UserRoleItemBinding2(component, view);
            }
            case 130: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new TcpParamEditItemBinding(component, view);
            }
            case 131: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ElroBexBinding(component, view);
            }
            case 132: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ServiceAddrItemBinding(component, view);
            }
            case 133: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ServiceAddrBinding2(component, view);
            }
            case 134: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new DeviceParamBinding(component, view);
            }
            case 135: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new DeviceParamBinding3(component, view);
            }
            case 136: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new DeviceParamItemBinding3(component, view);
            }
            case 137: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ConstraintLayoutBinding(component, view);
            }
            case 138: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new StringItemBindingImpl(component, view);
            }
            case 139: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new SimpleTextBinding(component, view);
            }
            case 140: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new SingleTextBinding(component, view);
            }
            case 141: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemDiagnosisBinding(component, view);
            }
            case 142: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new TcpParamItemBinding(component, view);
            }
            case 143: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new TcpParamSwitchItemBinding(component, view);
            }
            case 144: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new UpdateProgressBinding2(component, view);
            }
            case 145: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new UserRoleItemBinding(component, view);
            }
            case 146: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new CheckBoxTextBindingImpl(component, view);
            }
            case 147: {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    StringBuilder builder = new StringBuilder();
                    String s = ExportFileCoroutine.decodeAndAppend(new byte[]{}, new byte[]{}, builder, tag);
                    throw new IllegalArgumentException(s);
                }
                return new WorkModeItemBinding2(component, view);
            }
        }
        return null;
    }

}
