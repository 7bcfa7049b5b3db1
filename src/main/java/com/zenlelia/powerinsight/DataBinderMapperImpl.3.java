package com.zenlelia.powerinsight;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import util.ExportFileCoroutine;
import strings.StringDecoder;

import databinding.ListItemBinding;
import databinding.SwitchItemBinding;
import databinding.ToggleBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.EmptyListBinding;
import app.databinding.ParamItemBinding2;
import app.databinding.DeviceParamListBinding;
import app.databinding.ConnectControlBinding;
import app.databinding.ParamItemBindingImpl;
import app.databinding.DeviceInfoBindingImpl;
import app.databinding.TextBindingImpl;
import app.databinding.RadioSettingsBinding;
import app.databinding.SelfUsePlanBindingImpl;
import app.databinding.EthConfigBindingImpl;
import app.databinding.CheckItemBindingImpl;
import app.databinding.RefreshListBinding2;
import app.databinding.RecyclerBindingImpl;
import app.databinding.EthConfigBindingImpl2;
import app.databinding.FileInfoBindingImpl;
import app.databinding.ItemCardBinding;
import app.databinding.RecyclerHeaderBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.ParamItemBinding4;
import app.databinding.ElroBexItemBinding2;
import app.databinding.DatePickerBinding2;
import app.databinding.RecyclerListBinding2;
import app.databinding.DeviceInfoBinding4;
import app.databinding.ImageTextBinding;
import app.databinding.LineChartBinding;
import app.databinding.SelfUsePlanBinding3;
import app.databinding.WifiConfigBinding;
import app.databinding.ListPanelBinding2;
import app.databinding.ExpandPageBinding;
import app.databinding.ListSectionBinding;
import app.databinding.BarChartBinding;
import app.databinding.CheckImageBinding;
import app.databinding.EditFormBinding3;
import app.databinding.DeviceNameBinding;
import app.databinding.DryContactItemBinding;
import app.databinding.ItemEditBinding2;
import app.databinding.ItemKeyValueBinding;
import app.databinding.FragmentRecordBinding;
import app.databinding.ListHeaderBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.DeviceParamDetailBinding;
import app.databinding.RangeFilterPageBinding;
import app.databinding.TimePickerBinding;
import app.databinding.PlanTitleBinding;
import app.databinding.DeviceParamItemBinding6;
import app.databinding.DeviceSettingsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 51 to 100 after checking the view's tag.
  public final ViewDataBinding createBindingSet1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      case 51: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RangeFilterPageBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 52: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceSettingsBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 53: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DetailScreenBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 54: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ConnectControlBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 55: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RadioSettingsBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 56: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 57: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 58: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerHeaderBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 59: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DatePickerBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 60: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new LineChartBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 61: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListSectionBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 62: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EditFormBinding3(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 63: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ItemEditBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 64: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListHeaderBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 65: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new TimePickerBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 66: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListItemBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 67: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 68: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ParamItemBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 69: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new SelfUsePlanBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 70: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 71: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 72: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 73: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new SelfUsePlanBinding3(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 74: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new BarChartBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 75: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceNameBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 76: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ItemKeyValueBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 77: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new CheckBoxItemBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 78: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new PlanTitleBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 79: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 80: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ParamItemBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 81: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceInfoBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 82: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EthConfigBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 83: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EthConfigBindingImpl2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 84: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ParamItemBinding4(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 85: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceInfoBinding4(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 86: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new WifiConfigBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 87: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new CheckImageBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 88: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DryContactItemBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 89: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new FragmentRecordBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 90: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceParamDetailBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 91: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceParamItemBinding6(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 92: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ToggleBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 93: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceParamListBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 94: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new TextBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 95: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new CheckItemBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 96: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new FileInfoBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 97: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ElroBexItemBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 98: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 99: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListPanelBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 100: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ExpandPageBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(ExportFileCoroutine.formatMessage(new byte[]{}, new byte[]{}, builder, tag));
      }
    }
    return null;
  }

}
