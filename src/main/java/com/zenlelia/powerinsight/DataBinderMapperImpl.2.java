package com.zenlelia.powerinsight;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import codec.MessageDecoder;
import strings.StringDecoder;
import app.databinding.AboutBinding;
import app.databinding.ActionPanelBinding;
import app.databinding.ActivityHomeBinding;
import app.databinding.ActivityLoginBinding;
import app.databinding.ActivitySettingsBinding;
import app.databinding.ActivityTabsBinding;
import databinding.ActivityWaveTestBinding;
import app.databinding.BasicInfoBinding2;
import databinding.BasicInfoHorizontalBinding;
import app.databinding.ButtonListBinding;
import app.databinding.ChartFragmentBinding;
import app.databinding.ChartPageBinding;
import databinding.ClockAnalogBinding;
import app.databinding.ClockTextBinding;
import app.databinding.ContentBinding;
import app.databinding.ContentListBinding;
import app.databinding.ContentRecyclerBinding;
import app.databinding.DashboardBinding;
import app.databinding.DeviceChartBinding;
import app.databinding.DeviceFormBindingImpl;
import app.databinding.DeviceListBinding;
import app.databinding.DeviceParamItemBinding2;
import app.databinding.DrawerListBinding;
import app.databinding.EditFormBinding;
import app.databinding.EmptyListBinding2;
import app.databinding.ExpandableBinding;
import app.databinding.ExpandableListBinding;
import app.databinding.FileManageBinding;
import app.databinding.FormBindingImpl;
import app.databinding.FormPageBinding;
import databinding.FragmentEditFormBinding;
import databinding.FragmentHomeBinding;
import app.databinding.FragmentListBinding2;
import app.databinding.FragmentNetworkBinding;
import app.databinding.FragmentPlcListBinding;
import app.databinding.FragmentRecordBinding2;
import app.databinding.GifBannerBinding;
import app.databinding.GifPreviewBinding;
import app.databinding.HeaderBinding;
import app.databinding.HeaderListBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.InputFormBinding;
import app.databinding.ItemEditBinding;
import app.databinding.ItemListBinding;
import app.databinding.ItemRightTextBinding;
import app.databinding.ListPageBinding;
import app.databinding.ListPageBinding2;
import app.databinding.ListPageBinding3;
import databinding.PlcParamItemBinding;
import app.databinding.StatusBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(147);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // Layouts 1-50 are bound here, the higher ones by the helper methods.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          switch(localizedLayoutId) {
            case 1: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActionPanelBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 2: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new AboutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 3: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new BasicInfoBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 4: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new BasicInfoHorizontalBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 5: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ButtonListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 6: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ChartFragmentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 7: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ChartPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 8: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ClockAnalogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 9: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ClockTextBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 10: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ContentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 11: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ContentListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 12: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ContentRecyclerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 13: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DashboardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 14: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DeviceChartBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 15: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DeviceFormBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 16: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DeviceListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 17: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DeviceParamItemBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 18: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DrawerListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 19: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new EditFormBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 20: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new EmptyListBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 21: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ExpandableBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 22: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ExpandableListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 23: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FileManageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 24: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActivityHomeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 25: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActivityLoginBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 26: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActivitySettingsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 27: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActivityTabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 28: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActivityWaveTestBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 29: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FormBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 30: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FormPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 31: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentEditFormBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 32: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new PlcParamItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 33: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new StatusBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 34: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentHomeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 35: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentListBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 36: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentNetworkBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 37: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentPlcListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 38: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentRecordBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 39: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new GifBannerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 40: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new GifPreviewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 41: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new HeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 42: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new HeaderListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 43: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new HomeFragmentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 44: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new InputFormBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 45: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ItemListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 46: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ItemEditBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 47: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ItemRightTextBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 48: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ListPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 49: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ListPageBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 50: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ListPageBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
          }
          return null;
        }
        case 1: {
          return createBindingSet1(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingSet2(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    return null;
  }

}
