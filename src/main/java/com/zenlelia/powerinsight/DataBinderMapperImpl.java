/*
 * Turns a layout resource id plus an inflated view into the matching ViewDataBinding for the
 * Android data binding library. A static SparseIntArray first converts each known layout id into a
 * dense index from 1 to 169, and getDataBinder splits that index into blocks of fifty: the first
 * block is handled inline, the second by createBindingSet1 and everything from 101 up by
 * createBindingSet2. Each branch compares the view's tag with an expected value before
 * constructing a binding, throwing on a mismatch, and null comes back when no branch applies.
 * collectDependencies supplies two more mappers for layouts outside this table.
 */
package com.zenlelia.powerinsight;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import codec.MessageDecoder;
import strings.StringDecoder;

import app.databinding.ActionPanelBinding;
import app.databinding.ActivityHomeBinding;
import app.databinding.ActivitySettingsBinding;
import app.databinding.BarChartBinding;
import app.databinding.BasicInfoBinding2;
import app.databinding.ButtonListBinding;
import app.databinding.ChargeInfoBinding;
import app.databinding.ChartBinding2;
import app.databinding.ChartPageBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.CheckBoxTextBindingImpl;
import app.databinding.CheckImageBinding;
import app.databinding.CheckItemBindingImpl;
import app.databinding.ClockTextBinding;
import app.databinding.ConnectControlBinding;
import app.databinding.ConstraintLayoutBinding;
import app.databinding.DashboardBinding;
import app.databinding.DatePickerBinding2;
import app.databinding.DetailScreenBinding;
import app.databinding.DeviceChartBinding;
import app.databinding.DeviceFormBindingImpl;
import app.databinding.DeviceInfoBinding2;
import app.databinding.DeviceInfoBinding4;
import app.databinding.DeviceInfoBindingImpl;
import app.databinding.DeviceListBinding;
import app.databinding.DeviceNameBinding;
import app.databinding.DeviceParamBinding;
import app.databinding.DeviceParamBinding3;
import app.databinding.DeviceParamDetailBinding;
import app.databinding.DeviceParamItemBinding2;
import app.databinding.DeviceParamItemBinding3;
import app.databinding.DeviceParamItemBinding5;
import app.databinding.DeviceParamListBinding;
import app.databinding.DeviceSettingsBinding;
import app.databinding.DiagnosisItemBinding;
import app.databinding.DrawerListBinding;
import app.databinding.DryContactItemBinding;
import app.databinding.EditFormBinding;
import app.databinding.EditFormBinding3;
import app.databinding.ElroBexBinding;
import app.databinding.ElroBexItemBinding2;
import app.databinding.EmptyListBinding;
import app.databinding.EmptyListBinding2;
import app.databinding.EthConfigBindingImpl;
import app.databinding.EthConfigBindingImpl2;
import app.databinding.ExpandPageBinding;
import app.databinding.ExpandableListBinding;
import app.databinding.FileInfoBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FormPageBinding;
import app.databinding.FragmentListBinding2;
import app.databinding.FragmentPlcListBinding;
import app.databinding.FragmentRecordBinding;
import app.databinding.GifBannerBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.MainTabBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextItemBinding;
import app.databinding.InputFormBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemDiagnosisBinding;
import app.databinding.ItemEditBinding2;
import app.databinding.ItemInfoBinding;
import app.databinding.ItemInfoTextBinding;
import app.databinding.ItemKeyValueBinding;
import app.databinding.ItemListBinding;
import app.databinding.LineChartBinding;
import app.databinding.ListHeaderBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.ListPageBinding2;
import app.databinding.ListPanelBinding;
import app.databinding.ListPanelBinding2;
import app.databinding.ListSectionBinding;
import app.databinding.LogUploadBinding2;
import app.databinding.MainPanelBinding;
import app.databinding.NetworkDiagnosisBinding3;
import app.databinding.NetworkDiagnosisItemBinding;
import app.databinding.NetworkDiagnosisItemBinding2;
import app.databinding.NfcResultBinding;
import app.databinding.ParamBinding;
import app.databinding.ParamDetailBinding;
import app.databinding.ParamItemBinding2;
import app.databinding.ParamItemBinding4;
import app.databinding.ParamItemBindingImpl;
import app.databinding.ParamListBinding2;
import app.databinding.PlcScanItemBindingImpl;
import app.databinding.PortItemBinding;
import app.databinding.ProgressListBinding;
import app.databinding.RadioSettingsBinding;
import app.databinding.RangeFilterPageBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerHeaderBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerListBinding2;
import app.databinding.RecyclerPanelBinding5;
import app.databinding.RefreshListBinding2;
import app.databinding.RodParamItemBinding;
import app.databinding.RodParamSwitchBinding;
import app.databinding.ScanPageBinding;
import app.databinding.SelfUsePlanBinding3;
import app.databinding.SelfUsePlanBindingImpl;
import app.databinding.ServiceAddrBinding2;
import app.databinding.ServiceAddrItemBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SettingsBinding3;
import app.databinding.SimpleTextBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StepDetailBinding;
import app.databinding.StepSetBinding2;
import app.databinding.StringItemBindingImpl;
import app.databinding.TcpParamEditItemBinding;
import app.databinding.TcpParamItemBinding;
import app.databinding.TcpParamSwitchItemBinding;
import app.databinding.TextBindingImpl;
import app.databinding.TextLabelBinding;
import app.databinding.TimeInfoBinding;
import app.databinding.TimePickerBinding;
import app.databinding.UpdateProgressBinding2;
import app.databinding.UserInfoBindingImpl;
import app.databinding.UserRoleItemBinding;
import app.databinding.UserRoleItemBinding2;
import app.databinding.WaveRoundBinding;
import app.databinding.WifiApItemBinding2;
import app.databinding.WifiConfigBinding;
import app.databinding.WorkModeItemBinding2;

/**
 * Holds no instance fields; the only state is the static table filled once during class
 * initialisation, so every instance answers the same way and the methods can be called in any
 * order. The public helpers take an index already looked up in that table, not a raw layout id, so
 * passing a resource id such as 2131492892 straight to them matches no case and yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the binding index of each layout.
  public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(165);

  static {
    // Indices run from 1 to 165 with no gaps. A get(id) that returns 0, which is SparseIntArray's
    // default for a missing key, therefore never clashes with a real entry. The 165 entries match
    // the capacity given above, so the backing arrays are not resized while this block runs.
    INTERNAL_LAYOUT_IDS.put(2131492892, 1);
    // Through index 147 the keys are literal integers rather than R.layout references, so an entry
    // only finds its layout while the literal equals the id the resource build assigns to that
    // layout; if those ids change, lookups no longer reach the intended layouts and nothing here
    // fails to compile. Each put adds one to the previous index, so index n is always the nth
    // entry put.
    INTERNAL_LAYOUT_IDS.put(2131492893, 2);
    INTERNAL_LAYOUT_IDS.put(2131492894, 3);
    INTERNAL_LAYOUT_IDS.put(2131492895, 4);
    INTERNAL_LAYOUT_IDS.put(2131492896, 5);
    INTERNAL_LAYOUT_IDS.put(2131492897, 6);
    INTERNAL_LAYOUT_IDS.put(2131492898, 7);
    INTERNAL_LAYOUT_IDS.put(2131492899, 8);
    INTERNAL_LAYOUT_IDS.put(2131492900, 9);
    INTERNAL_LAYOUT_IDS.put(2131492901, 10);
    INTERNAL_LAYOUT_IDS.put(2131492902, 11);
    INTERNAL_LAYOUT_IDS.put(2131492903, 12);
    INTERNAL_LAYOUT_IDS.put(2131492904, 13);
    INTERNAL_LAYOUT_IDS.put(2131492905, 14);
    INTERNAL_LAYOUT_IDS.put(2131492906, 15);
    INTERNAL_LAYOUT_IDS.put(2131492907, 16);
    INTERNAL_LAYOUT_IDS.put(2131492908, 17);
    INTERNAL_LAYOUT_IDS.put(2131492909, 18);
    INTERNAL_LAYOUT_IDS.put(2131492910, 19);
    INTERNAL_LAYOUT_IDS.put(2131492911, 20);
    INTERNAL_LAYOUT_IDS.put(2131492912, 21);
    INTERNAL_LAYOUT_IDS.put(2131492913, 22);
    INTERNAL_LAYOUT_IDS.put(2131492914, 23);
    INTERNAL_LAYOUT_IDS.put(2131492915, 24);
    INTERNAL_LAYOUT_IDS.put(2131492916, 25);
    INTERNAL_LAYOUT_IDS.put(2131492917, 26);
    INTERNAL_LAYOUT_IDS.put(2131492918, 27);
    INTERNAL_LAYOUT_IDS.put(2131492919, 28);
    INTERNAL_LAYOUT_IDS.put(2131492920, 29);
    INTERNAL_LAYOUT_IDS.put(2131492921, 30);
    INTERNAL_LAYOUT_IDS.put(2131492922, 31);
    INTERNAL_LAYOUT_IDS.put(2131492923, 32);
    INTERNAL_LAYOUT_IDS.put(2131492924, 33);
    INTERNAL_LAYOUT_IDS.put(2131492925, 34);
    INTERNAL_LAYOUT_IDS.put(2131492926, 35);
    INTERNAL_LAYOUT_IDS.put(2131492927, 36);
    // The key skips one value here, yet the index still rises by exactly one. Indices stay
    // contiguous wherever the keys have holes, and since the dispatch code works only on indices,
    // a hole in the keys never leaves a gap in the cases; an id that falls inside such a hole is
    // simply unknown and gets 0 from get.
    INTERNAL_LAYOUT_IDS.put(2131492929, 37);
    INTERNAL_LAYOUT_IDS.put(2131492930, 38);
    INTERNAL_LAYOUT_IDS.put(2131492931, 39);
    INTERNAL_LAYOUT_IDS.put(2131492932, 40);
    INTERNAL_LAYOUT_IDS.put(2131492933, 41);
    INTERNAL_LAYOUT_IDS.put(2131492934, 42);
    INTERNAL_LAYOUT_IDS.put(2131492935, 43);
    INTERNAL_LAYOUT_IDS.put(2131492936, 44);
    INTERNAL_LAYOUT_IDS.put(2131492937, 45);
    INTERNAL_LAYOUT_IDS.put(2131492938, 46);
    INTERNAL_LAYOUT_IDS.put(2131492940, 47);
    INTERNAL_LAYOUT_IDS.put(2131492943, 48);
    INTERNAL_LAYOUT_IDS.put(2131492944, 49);
    INTERNAL_LAYOUT_IDS.put(2131492945, 50);
    INTERNAL_LAYOUT_IDS.put(2131492946, 51);
    INTERNAL_LAYOUT_IDS.put(2131492947, 52);
    INTERNAL_LAYOUT_IDS.put(2131492948, 53);
    INTERNAL_LAYOUT_IDS.put(2131492949, 54);
    INTERNAL_LAYOUT_IDS.put(2131492950, 55);
    INTERNAL_LAYOUT_IDS.put(2131492951, 56);
    INTERNAL_LAYOUT_IDS.put(2131492952, 57);
    // The largest jump among the literal keys: from the previous key to this one the difference is
    // 18, but the index goes from 57 to 58 as usual. None of the skipped ids has an entry, so
    // getDataBinder returns null for them without reading the view's tag.
    INTERNAL_LAYOUT_IDS.put(2131492970, 58);
    INTERNAL_LAYOUT_IDS.put(2131492971, 59);
    INTERNAL_LAYOUT_IDS.put(2131492974, 60);
    INTERNAL_LAYOUT_IDS.put(2131492976, 61);
    INTERNAL_LAYOUT_IDS.put(2131492977, 62);
    INTERNAL_LAYOUT_IDS.put(2131492979, 63);
    INTERNAL_LAYOUT_IDS.put(2131492980, 64);
    INTERNAL_LAYOUT_IDS.put(2131492982, 65);
    INTERNAL_LAYOUT_IDS.put(2131492983, 66);
    INTERNAL_LAYOUT_IDS.put(2131492984, 67);
    INTERNAL_LAYOUT_IDS.put(2131492985, 68);
    INTERNAL_LAYOUT_IDS.put(2131492986, 69);
    INTERNAL_LAYOUT_IDS.put(2131492987, 70);
    INTERNAL_LAYOUT_IDS.put(2131492988, 71);
    INTERNAL_LAYOUT_IDS.put(2131492989, 72);
    INTERNAL_LAYOUT_IDS.put(2131492990, 73);
    INTERNAL_LAYOUT_IDS.put(2131492991, 74);
    INTERNAL_LAYOUT_IDS.put(2131492992, 75);
    INTERNAL_LAYOUT_IDS.put(2131492993, 76);
    INTERNAL_LAYOUT_IDS.put(2131492994, 77);
    INTERNAL_LAYOUT_IDS.put(2131492995, 78);
    INTERNAL_LAYOUT_IDS.put(2131492996, 79);
    INTERNAL_LAYOUT_IDS.put(2131492997, 80);
    INTERNAL_LAYOUT_IDS.put(2131492998, 81);
    INTERNAL_LAYOUT_IDS.put(2131492999, 82);
    INTERNAL_LAYOUT_IDS.put(2131493000, 83);
    INTERNAL_LAYOUT_IDS.put(2131493001, 84);
    INTERNAL_LAYOUT_IDS.put(2131493002, 85);
    INTERNAL_LAYOUT_IDS.put(2131493003, 86);
    INTERNAL_LAYOUT_IDS.put(2131493004, 87);
    INTERNAL_LAYOUT_IDS.put(2131493005, 88);
    INTERNAL_LAYOUT_IDS.put(2131493006, 89);
    INTERNAL_LAYOUT_IDS.put(2131493007, 90);
    INTERNAL_LAYOUT_IDS.put(2131493008, 91);
    INTERNAL_LAYOUT_IDS.put(2131493009, 92);
    INTERNAL_LAYOUT_IDS.put(2131493010, 93);
    INTERNAL_LAYOUT_IDS.put(2131493011, 94);
    INTERNAL_LAYOUT_IDS.put(2131493012, 95);
    INTERNAL_LAYOUT_IDS.put(2131493013, 96);
    INTERNAL_LAYOUT_IDS.put(2131493014, 97);
    INTERNAL_LAYOUT_IDS.put(2131493015, 98);
    INTERNAL_LAYOUT_IDS.put(2131493016, 99);
    INTERNAL_LAYOUT_IDS.put(2131493017, 100);
    // First index handed to createBindingSet2: (101 - 1) / 50 is 2, while the entry just before,
    // 100, gives (100 - 1) / 50 = 1 and stays with createBindingSet1. The key also jumps by three
    // here, which, as elsewhere, leaves the indices untouched.
    INTERNAL_LAYOUT_IDS.put(2131493020, 101);
    INTERNAL_LAYOUT_IDS.put(2131493021, 102);
    INTERNAL_LAYOUT_IDS.put(2131493022, 103);
    INTERNAL_LAYOUT_IDS.put(2131493023, 104);
    INTERNAL_LAYOUT_IDS.put(2131493024, 105);
    INTERNAL_LAYOUT_IDS.put(2131493025, 106);
    INTERNAL_LAYOUT_IDS.put(2131493026, 107);
    INTERNAL_LAYOUT_IDS.put(2131493027, 108);
    INTERNAL_LAYOUT_IDS.put(2131493028, 109);
    INTERNAL_LAYOUT_IDS.put(2131493029, 110);
    INTERNAL_LAYOUT_IDS.put(2131493030, 111);
    INTERNAL_LAYOUT_IDS.put(2131493031, 112);
    INTERNAL_LAYOUT_IDS.put(2131493032, 113);
    INTERNAL_LAYOUT_IDS.put(2131493033, 114);
    INTERNAL_LAYOUT_IDS.put(2131493034, 115);
    INTERNAL_LAYOUT_IDS.put(2131493035, 116);
    INTERNAL_LAYOUT_IDS.put(2131493036, 117);
    INTERNAL_LAYOUT_IDS.put(2131493037, 118);
    INTERNAL_LAYOUT_IDS.put(2131493038, 119);
    INTERNAL_LAYOUT_IDS.put(2131493039, 120);
    INTERNAL_LAYOUT_IDS.put(2131493040, 121);
    INTERNAL_LAYOUT_IDS.put(2131493041, 122);
    INTERNAL_LAYOUT_IDS.put(2131493042, 123);
    INTERNAL_LAYOUT_IDS.put(2131493043, 124);
    INTERNAL_LAYOUT_IDS.put(2131493044, 125);
    INTERNAL_LAYOUT_IDS.put(2131493045, 126);
    INTERNAL_LAYOUT_IDS.put(2131493046, 127);
    INTERNAL_LAYOUT_IDS.put(2131493047, 128);
    INTERNAL_LAYOUT_IDS.put(2131493048, 129);
    INTERNAL_LAYOUT_IDS.put(2131493049, 130);
    INTERNAL_LAYOUT_IDS.put(2131493050, 131);
    INTERNAL_LAYOUT_IDS.put(2131493051, 132);
    INTERNAL_LAYOUT_IDS.put(2131493052, 133);
    INTERNAL_LAYOUT_IDS.put(2131493053, 134);
    INTERNAL_LAYOUT_IDS.put(2131493054, 135);
    INTERNAL_LAYOUT_IDS.put(2131493055, 136);
    INTERNAL_LAYOUT_IDS.put(2131493056, 137);
    INTERNAL_LAYOUT_IDS.put(2131493058, 138);
    INTERNAL_LAYOUT_IDS.put(2131493059, 139);
    INTERNAL_LAYOUT_IDS.put(2131493060, 140);
    INTERNAL_LAYOUT_IDS.put(2131493061, 141);
    INTERNAL_LAYOUT_IDS.put(2131493062, 142);
    INTERNAL_LAYOUT_IDS.put(2131493063, 143);
    INTERNAL_LAYOUT_IDS.put(2131493064, 144);
    INTERNAL_LAYOUT_IDS.put(2131493065, 145);
    INTERNAL_LAYOUT_IDS.put(2131493066, 146);
    // Index 147 is the last literal key; the entries after it use R.layout fields. Every index
    // from 1 to 147 has been put exactly once, and each literal key is larger than the one before,
    // so SparseIntArray places each new entry at the end of its sorted arrays instead of shifting
    // existing ones.
    INTERNAL_LAYOUT_IDS.put(2131493067, 147);
    // Layouts written for adapters whose rows had no mapped binding
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.item_choose_function, 148);
    // Like the put just above, this key is an R.layout field, so its value follows the resource
    // build rather than being written out. SparseIntArray keeps one value per key, so if such a
    // field ever equalled a key already present, the put would overwrite that entry's index
    // instead of adding a new one.
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.item_welmero_dev, 149);
    // The unqualified R here is the same class as the fully qualified R in the neighbouring puts,
    // because this class sits in that package and imports no other R; the two spellings are
    // interchangeable.
    INTERNAL_LAYOUT_IDS.put(R.layout.empty_list_3, 150);
    // Rows of the parameter-list adapters
    INTERNAL_LAYOUT_IDS.put(R.layout.item_drycontact_info_set, 151);
    // Index 152, like 151 just above and every index after it, computes block 3 in getDataBinder,
    // since (152 - 1) / 50 = 3, and block 3 shares its branch with block 2, so these entries are
    // built by createBindingSet2, which has cases through 169.
    INTERNAL_LAYOUT_IDS.put(R.layout.item_param_switch, 152);
    INTERNAL_LAYOUT_IDS.put(R.layout.item_spaceview, 153);
    // Screens of the logger area
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.list_screen, 154);
    // This put continues the run that begins at 154 and ends at 165. Each index must be paired
    // with a case of the same number in createBindingSet2; an index without such a case would
    // still be found by the lookup, pass the null-tag check and then come back as null.
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.refresh_list_3, 155);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.profile_settings_base, 156);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_meter_control, 157);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_collection_update_new, 158);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.network_diagnosis_layout, 159);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.plc_scan_edit, 160);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_welmero_update, 161);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_sau_recover, 162);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.loading_state, 163);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.settings_form3, 164);
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.loading_button, 165);
    // The IPS self-test and set-value screens
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_italy_ips_check, 166);
    // Indices 166 and 167 exceed 165, the number passed to the SparseIntArray constructor. That
    // number is only a starting size; put enlarges the backing arrays when needed, so entries
    // beyond it are stored and found like any other.
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_ips_set_value, 167);
    // The logger's Wi-Fi set form and the alarm screen's tab pager
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.activity_collection_wifi_set, 168);
    // Index 169 is the highest in the table and the last case of createBindingSet2. Adding an
    // index of 201 or more would also need a new block in the outer switch of getDataBinder, since
    // (201 - 1) / 50 is 4 and block 4 has no branch.
    INTERNAL_LAYOUT_IDS.put(com.zenlelia.powerinsight.R.layout.tab_pager, 169);
  }

  /**
   * Single-view lookup. An id absent from the table returns null without touching the view, which
   * lets the library try the mappers from collectDependencies instead. For a known id the tag is
   * mandatory and must match the case's expected value; a null tag gives RuntimeException and a
   * mismatch gives IllegalArgumentException, so a known id never yields a binding for a tag that
   * fails its comparison.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key and the table never stores 0, so the result
    // is either 0 or an index from 1 to 169. Example: the first key put, 2131492892, yields 1, and
    // (1 - 1) / 50 = 0 keeps it inline where case 1 handles it; a layout id that was never put
    // yields 0, fails the test below and goes straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong to this mapper, so views of other
      // mappers' layouts are never inspected. The value read here is the one every later
      // comparison uses, and it is passed unchanged into the helpers.
      final Object tag = view.getTag();
      // For a mapped layout a null tag is an error rather than a miss: the exception leaves this
      // method, so the caller gets no null result to fall back on.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // Layouts 1-50 are bound here, the higher ones by the helper methods.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // The inner switch matches the exact index. Every case follows one pattern: decode the
          // expected value, construct the binding when it equals the tag, otherwise throw
          // IllegalArgumentException with a message MessageDecoder builds from a fresh
          // StringBuilder and the tag. Since each case returns or throws, no case falls through
          // into the next.
          switch(localizedLayoutId) {
            // Index 1 and index 29 both construct ActionPanelBinding, so one binding class serves
            // two table entries; each case still runs its own tag comparison before building it.
            case 1: {
              // The expected value is decoded anew on each call and nothing caches it, so that
              // work repeats every time a binding for this layout is created. The decoded value is
              // the receiver of equals and the tag is its argument, so the comparison follows the
              // decoded value's own equals.
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActionPanelBinding(bindingComponent, view);
              }
              // On a mismatch nothing is constructed, and because the exception propagates out of
              // getDataBinder, the caller receives no binding and no null for this view.
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 2: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FormBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 3: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new BasicInfoBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            // LoadingBinding2 is named with its full package here and again for index 165 in
            // createBindingSet2; both name the same app.databinding class, so it serves two
            // layouts.
            case 4: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new app.databinding.LoadingBinding2(bindingComponent, view);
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
                return new ChartPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 7: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FragmentPlcListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            // No case exists for index 8, so the switch passes from 7 straight to 9. A view mapped
            // to 8 gets past the null-tag check above, matches nothing here and ends at the null
            // return after this switch; the same happens for 28, 31 and 34.
            case 9: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ClockTextBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 10: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DeviceListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            // ChartPageBinding is also built for index 6. Other classes recur in this block as
            // well: DeviceListBinding at 10 and 16, ExpandableListBinding at 21 and 22,
            // ActivityHomeBinding at 24 and 27, so a change to one of these classes reaches every
            // index that constructs it.
            case 11: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ChartPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 12: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ScanPageBinding(bindingComponent, view);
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
                return new ExpandableListBinding(bindingComponent, view);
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
                return new ListPanelBinding(bindingComponent, view);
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
                return new SettingsBinding2(bindingComponent, view);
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
                return new ActivityHomeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 29: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ActionPanelBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 30: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new FormPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 32: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new MainTabBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 33: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DashboardBinding(bindingComponent, view);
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
                return new WaveRoundBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 37: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new RecyclerRefreshBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 38: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new SettingsBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 39: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new GifBannerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            // Index 40 repeats GifBannerBinding from 39. Further pairs in this block are
            // InputFormBinding at 44 and 46, ListPageBinding2 at 42 and 49, FragmentListBinding2
            // at 35 and 50, DeviceFormBindingImpl at 15 and 48, and DashboardBinding at 13 and 33.
            case 40: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new GifBannerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 41: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new RecyclerHeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 42: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new ListPageBinding2(bindingComponent, view);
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
                return new InputFormBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 47: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new MainPanelBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
            case 48: {
              if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                return new DeviceFormBindingImpl(bindingComponent, view);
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
                return new FragmentListBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
            }
          }
          // Reached only for an index from 1 to 50 without a case, which means 8, 28, 31 or 34.
          // For those the tag has been checked for null but is never compared with anything, and
          // the null is returned from getDataBinder unchanged.
          return null;
        }
        // Block 1 covers indices 51 to 100. The tag already read is passed along, so the helper
        // compares the same value that passed the null check instead of reading the view again.
        case 1: {
          return createBindingSet1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Blocks 2 and 3 share one helper: block 2 is 101 to 150 and block 3 starts at 151, which
        // with the current table means 151 to 169. There is no default branch, so a block of 4 or
        // more matches nothing and reaches the null below.
        case 2:
        case 3: {
          return createBindingSet2(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the id is not in the table, or when the computed block has no branch. A null
    // here tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for layouts with several root views. It validates its input and the first view's tag
   * as the single-view method does, but no path constructs a binding, so it either returns null or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, which also keeps the
    // views[0] read below from running on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 again means the id is not in the table and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of any further views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    // Every non-throwing path ends here, so a mapped id whose first view is tagged still returns
    // null, exactly like an unknown id.
    return null;
  }

  // Creates the binding for layout ids 51 to 100 after checking the view's tag.
  public final ViewDataBinding createBindingSet1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // internalId is an index from the table, not a raw layout id; getDataBinder calls this only
    // for 51 to 100. An index inside that range with no case, or any index outside it, returns
    // null from the end of this method.
    switch (internalId) {
      // Index 51 is the lowest index routed here, because (51 - 1) / 50 = 1 in getDataBinder.
      case 51: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RangeFilterPageBinding(component, view);
        }
        // The StringBuilder is created only on the failure path, so a matching tag never allocates
        // one. The exception type and the way its message is built match the inline cases; only
        // the builder is held in a local first.
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 52: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceSettingsBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 53: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DetailScreenBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 54: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ConnectControlBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 55: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RadioSettingsBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 56: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 57: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      // RecyclerHeaderBinding is also built for index 41 in getDataBinder, so this class serves
      // one index in each of the first two blocks.
      case 58: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerHeaderBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 59: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DatePickerBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 60: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new LineChartBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 61: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListSectionBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 62: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EditFormBinding3(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 63: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ItemEditBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 64: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListHeaderBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 65: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new TimePickerBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      // No case exists for 66, so the switch passes from 65 to 67 and index 66 returns null from
      // the end of this method; 78, 79, 91 and 92 are likewise without cases further down.
      case 67: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 68: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ParamItemBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 69: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new SelfUsePlanBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 70: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 71: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 72: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 73: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new SelfUsePlanBinding3(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 74: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new BarChartBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 75: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceNameBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 76: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ItemKeyValueBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 77: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new CheckBoxItemBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      // Indices 78 and 79 have no case, so the switch goes from 77 straight to 80; views mapped to
      // either one come back as null after only the null-tag check.
      case 80: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ParamItemBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 81: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceInfoBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 82: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EthConfigBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 83: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new EthConfigBindingImpl2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 84: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ParamItemBinding4(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 85: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceInfoBinding4(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 86: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new WifiConfigBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 87: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new CheckImageBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 88: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DryContactItemBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 89: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new FragmentRecordBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 90: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceParamDetailBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      // Indices 91 and 92 are skipped the same way, so the switch goes from 90 to 93 and both end
      // at the null return below.
      case 93: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new DeviceParamListBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 94: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new TextBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 95: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new CheckItemBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 96: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new FileInfoBindingImpl(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 97: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ElroBexItemBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 98: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      case 99: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ListPanelBinding2(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
      // Index 100 is the last one this helper receives, since (100 - 1) / 50 is 1 while 101
      // already computes 2.
      case 100: {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          return new ExpandPageBinding(component, view);
        }
        StringBuilder builder = new StringBuilder();
        throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag));
      }
    }
    // Reached for 66, 78, 79, 91 or 92, or for an index outside 51 to 100 passed by some other
    // caller. getDataBinder returns this null unchanged.
    return null;
  }

  // Maps internal layout ids 101..147 to their binding classes; the tag must match the expected layout tag.
  public final ViewDataBinding createBindingSet2(DataBindingComponent component, View view, int layoutId, Object tag) {
    // layoutId here is the table index, not a resource id; getDataBinder passes 101 to 169 through
    // blocks 2 and 3. Indices from 151 arrive with block 3 rather than block 2, but the switch
    // looks only at the index itself. Every index in that range has a case, so the final null is
    // reached only for values outside it.
    switch (layoutId) {
      // This helper inverts the test of the others: a mismatch throws first and the binding is
      // constructed after the if. The outcome is the same, a binding when the tag equals the
      // decoded value and IllegalArgumentException otherwise.
      case 101: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          // The message is built into a local before the throw; a fresh StringBuilder is created
          // for each failure, so no builder is shared between calls.
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new TextLabelBinding(component, view);
      }
      case 102: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new RecyclerPanelBinding5(component, view);
      }
      case 103: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ItemInfoBinding(component, view);
      }
      case 104: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ItemInfoTextBinding(component, view);
      }
      case 105: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new TimeInfoBinding(component, view);
      }
      case 106: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ImageTextItemBinding(component, view);
      }
      case 107: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new StepSetBinding2(component, view);
      }
      case 108: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new StepDetailBinding(component, view);
      }
      case 109: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ChartBinding2(component, view);
      }
      case 110: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new DeviceInfoBinding2(component, view);
      }
      case 111: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new LogUploadBinding2(component, view);
      }
      case 112: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new UserInfoBindingImpl(component, view);
      }
      case 113: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new PortItemBinding(component, view);
      }
      case 114: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new NetworkDiagnosisItemBinding(component, view);
      }
      case 115: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new DiagnosisItemBinding(component, view);
      }
      case 116: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new NetworkDiagnosisItemBinding2(component, view);
      }
      case 117: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new NetworkDiagnosisBinding3(component, view);
      }
      case 118: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ProgressListBinding(component, view);
      }
      case 119: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ParamDetailBinding(component, view);
      }
      case 120: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new NfcResultBinding(component, view);
      }
      case 121: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ParamListBinding2(component, view);
      }
      case 122: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ParamBinding(component, view);
      }
      case 123: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ChargeInfoBinding(component, view);
      }
      case 124: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new DeviceParamItemBinding5(component, view);
      }
      case 125: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new PlcScanItemBindingImpl(component, view);
      }
      case 126: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new WifiApItemBinding2(component, view);
      }
      case 127: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new RodParamItemBinding(component, view);
      }
      case 128: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new RodParamSwitchBinding(component, view);
      }
      case 129: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new UserRoleItemBinding2(component, view);
      }
      case 130: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new TcpParamEditItemBinding(component, view);
      }
      case 131: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ElroBexBinding(component, view);
      }
      case 132: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ServiceAddrItemBinding(component, view);
      }
      case 133: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ServiceAddrBinding2(component, view);
      }
      case 134: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new DeviceParamBinding(component, view);
      }
      case 135: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new DeviceParamBinding3(component, view);
      }
      case 136: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new DeviceParamItemBinding3(component, view);
      }
      case 137: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        // ConstraintLayoutBinding is built here and again for index 153, so those two table
        // entries share one binding class.
        return new ConstraintLayoutBinding(component, view);
      }
      case 138: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new StringItemBindingImpl(component, view);
      }
      case 139: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new SimpleTextBinding(component, view);
      }
      case 140: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new SingleTextBinding(component, view);
      }
      case 141: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new ItemDiagnosisBinding(component, view);
      }
      case 142: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new TcpParamItemBinding(component, view);
      }
      case 143: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new TcpParamSwitchItemBinding(component, view);
      }
      case 144: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new UpdateProgressBinding2(component, view);
      }
      case 145: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new UserRoleItemBinding(component, view);
      }
      case 146: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new CheckBoxTextBindingImpl(component, view);
      }
      // Index 147 is the last key put as a literal integer; the cases from 148 on correspond to
      // the table entries keyed by R.layout fields.
      case 147: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          StringBuilder builder = new StringBuilder();
          String s = MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, builder, tag);
          throw new IllegalArgumentException(s);
        }
        return new WorkModeItemBinding2(component, view);
      }
      // From 148 onward the binding classes are spelled with their full app.databinding names
      // rather than imported, and the builder is created inside the throw expression; the checks
      // and outcomes are the same as in the cases above.
      case 148: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ItemDeviceInfoBinding(component, view);
      }
      case 149: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.DevInfoBindingImpl(component, view);
      }
      // Index 150 is the top of block 2, since (150 - 1) / 50 = 2, and 151 is the first of block
      // 3; both blocks land in this same switch, so the boundary between them has no effect inside
      // this method.
      case 150: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.EmptyListBinding3Impl(component, view);
      }
      case 151: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ItemDeviceParamEditBinding(component, view);
      }
      case 152: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ParamItemBinding6Impl(component, view);
      }
      case 153: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new ConstraintLayoutBinding(component, view);
      }
      case 154: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.PageLayoutBinding(component, view);
      }
      case 155: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.RefreshListBindingImpl(component, view);
      }
      case 156: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ProfileSettingsBinding(component, view);
      }
      case 157: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        // This fully qualified name is the same app.databinding.SettingsBinding3 that is imported
        // and built for index 38 in getDataBinder, so a change to that class affects both layouts.
        return new app.databinding.SettingsBinding3(component, view);
      }
      case 158: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.StatusPanelBinding(component, view);
      }
      case 159: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.RecyclerPanelBinding2(component, view);
      }
      case 160: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ScanEditBinding(component, view);
      }
      case 161: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.LoadingPanelBinding(component, view);
      }
      case 162: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.SpeedTestBinding(component, view);
      }
      case 163: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ProgressPageBinding(component, view);
      }
      case 164: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.SettingFormBindingImpl(component, view);
      }
      case 165: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        // The same LoadingBinding2 class as index 4 in getDataBinder.
        return new app.databinding.LoadingBinding2(component, view);
      }
      case 166: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.StatusBinding2(component, view);
      }
      case 167: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.ListPanelBinding3(component, view);
      }
      case 168: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.SettingsFormBinding2(component, view);
      }
      // The last case: index 169 arrives through block 3 of the outer switch in getDataBinder,
      // (169 - 1) / 50 being 3.
      case 169: {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
          throw new IllegalArgumentException(MessageDecoder.decodeWithTag(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        return new app.databinding.TabPagerBinding4(component, view);
      }
    }
    // Reached only when called with an index outside 101 to 169, since every index in that range
    // either returns a binding or throws above.
    return null;
  }

  /**
   * Lists further mappers that the data binding library can consult alongside this one, so layouts
   * handled by those mappers resolve without entries in this class's table. getDataBinder returns
   * null for any id it does not know, which leaves room for these mappers to answer instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below. Each call builds a new list and new mapper instances;
    // nothing is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the baselibrary package; layouts it handles are resolved there and need no entry
    // in the table above.
    result.add(new com.zenlelia.baselibrary.DataBinderMapperImpl());
    // The mappers are returned in the order they were added, in a new list the caller owns and may
    // change without affecting later calls.
    return result;
  }

}
