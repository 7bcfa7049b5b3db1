/*
 * Checks with Robolectric that every layout in the expected table is known to the data binding
 * mapper and inflates to exactly its expected binding class. Each binding must be registered on
 * its own root, and its view id tables and view fields must point at real views in the inflated
 * tree. One themed inflater serves every layout, and each layout's resource name labels its
 * assertion messages. After the table pass, three layouts are bound once with no variables set.
 * The basic information layout is then bound with a logger that reports no software versions, and
 * its label text is checked.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.DataBinderMapperImpl
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.BasicInformation
import com.zenlelia.powerinsight.bean.SauInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Modifier
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the application context, the resources and the R ids on the JVM.
 * ApplicationProvider, the inflater and getResourceEntryName below all need these to work.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /** Each layout the mapper knows and the binding class its screen or adapter expects. */
    private val expected = mapOf(
        R.layout.action_panel to ActionPanelBinding::class.java,
        R.layout.activity_about to ActionPanelBinding::class.java,
        R.layout.activity_data_collection to BasicInfoBinding2::class.java,
        R.layout.round_button_list to ButtonListBinding::class.java,
        R.layout.activity_chart to ChartPageBinding::class.java,
        R.layout.chart_page to ChartPageBinding::class.java,
        R.layout.clock_text to ClockTextBinding::class.java,
        R.layout.content to DeviceListBinding::class.java,
        R.layout.content_list to FragmentPlcListBinding::class.java,
        R.layout.activity_welmero to ScanPageBinding::class.java,
        R.layout.dashboard to DashboardBinding::class.java,
        R.layout.device_chart to DeviceChartBinding::class.java,
        R.layout.device_form to DeviceFormBindingImpl::class.java,
        R.layout.device_list to DeviceListBinding::class.java,
        R.layout.device_param_item to DeviceParamItemBinding2::class.java,
        R.layout.panel to DrawerListBinding::class.java,
        R.layout.edit_form_base to EditFormBinding::class.java,
        R.layout.empty_list to EmptyListBinding2::class.java,
        R.layout.activity_choosefunction to ExpandableListBinding::class.java,
        R.layout.expandable_list to ExpandableListBinding::class.java,
        R.layout.activity_file_manage to ListPanelBinding::class.java,
        R.layout.activity_home to ActivityHomeBinding::class.java,
        R.layout.activity_login to SettingsBinding2::class.java,
        R.layout.switch_panel to ActivitySettingsBinding::class.java,
        R.layout.activity_tabs to ActivityHomeBinding::class.java,
        R.layout.form to FormBindingImpl::class.java,
        R.layout.login_form to FormPageBinding::class.java,
        R.layout.status to DashboardBinding::class.java,
        R.layout.fragment_list to FragmentListBinding2::class.java,
        R.layout.fragment_network to WaveRoundBinding::class.java,
        R.layout.fragment_plc_list to RecyclerRefreshBinding::class.java,
        R.layout.fragment_record to SettingsBinding3::class.java,
        R.layout.gif_banner to GifBannerBinding::class.java,
        R.layout.activity_nfc_reader to GifBannerBinding::class.java,
        R.layout.header to RecyclerHeaderBinding::class.java,
        R.layout.activity_list_header to ListPageBinding2::class.java,
        R.layout.activity_inverter_detail to HomeFragmentBinding::class.java,
        R.layout.input_form_2 to InputFormBinding::class.java,
        R.layout.item_list to ItemListBinding::class.java,
        R.layout.item_edit to InputFormBinding::class.java,
        R.layout.item_right_text to MainPanelBinding::class.java,
        R.layout.list_page to DeviceFormBindingImpl::class.java,
        R.layout.list_page_2 to ListPageBinding2::class.java,
        R.layout.list_page_3 to FragmentListBinding2::class.java,
        R.layout.range_filter to RangeFilterPageBinding::class.java,
        R.layout.device_settings to DeviceSettingsBinding::class.java,
        R.layout.activity_basis_set to DetailScreenBinding::class.java,
        R.layout.circular_progress to ConnectControlBinding::class.java,
        R.layout.radio_settings to RadioSettingsBinding::class.java,
        R.layout.refresh_list to RefreshListBinding2::class.java,
        R.layout.toolbar to ItemCardBinding::class.java,
        R.layout.recycler_header to RecyclerHeaderBinding::class.java,
        R.layout.date_picker to DatePickerBinding2::class.java,
        R.layout.line_chart to LineChartBinding::class.java,
        R.layout.list_layout to ListSectionBinding::class.java,
        R.layout.edit_form to EditFormBinding3::class.java,
        R.layout.separated_input to ItemEditBinding2::class.java,
        R.layout.qmui_text to ListHeaderBinding::class.java,
        R.layout.time_picker_dialog to TimePickerBinding::class.java,
        R.layout.empty_list3 to EmptyListBinding::class.java,
        R.layout.param_item to ParamItemBindingImpl::class.java,
        R.layout.self_use_plan to SelfUsePlanBindingImpl::class.java,
        R.layout.recycler_2 to RecyclerBindingImpl::class.java,
        R.layout.item_drycontact_cycle to RecyclerListBinding::class.java,
        R.layout.recycler_list to RecyclerListBinding2::class.java,
        R.layout.self_use_plan_2 to SelfUsePlanBinding3::class.java,
        R.layout.bar_chart to BarChartBinding::class.java,
        R.layout.device_name to DeviceNameBinding::class.java,
        R.layout.item_key_value to ItemKeyValueBinding::class.java,
        R.layout.check_box_item to CheckBoxItemBinding::class.java,
        R.layout.item_drycontact_switch to ParamItemBinding2::class.java,
        R.layout.device_info to DeviceInfoBindingImpl::class.java,
        R.layout.eth_config to EthConfigBindingImpl::class.java,
        R.layout.eth_config_2 to EthConfigBindingImpl2::class.java,
        R.layout.param_item_2 to ParamItemBinding4::class.java,
        R.layout.device_info_2 to DeviceInfoBinding4::class.java,
        R.layout.wifi_config to WifiConfigBinding::class.java,
        R.layout.check_image to CheckImageBinding::class.java,
        R.layout.dry_contact_item to DryContactItemBinding::class.java,
        R.layout.fragment_record_2 to FragmentRecordBinding::class.java,
        R.layout.device_param_detail to DeviceParamDetailBinding::class.java,
        R.layout.item_drycontact_time to DeviceParamListBinding::class.java,
        R.layout.text to TextBindingImpl::class.java,
        R.layout.check_item to CheckItemBindingImpl::class.java,
        R.layout.file_info to FileInfoBindingImpl::class.java,
        R.layout.item_self_use_plan to ElroBexItemBinding2::class.java,
        R.layout.image_text to ImageTextBinding::class.java,
        R.layout.list_panel to ListPanelBinding2::class.java,
        R.layout.expand_page to ExpandPageBinding::class.java,
        R.layout.text_label to TextLabelBinding::class.java,
        R.layout.recycler_panel to RecyclerPanelBinding5::class.java,
        R.layout.item_info to ItemInfoBinding::class.java,
        R.layout.item_info_text to ItemInfoTextBinding::class.java,
        R.layout.time_info to TimeInfoBinding::class.java,
        R.layout.image_text_item to ImageTextItemBinding::class.java,
        R.layout.step_set to StepSetBinding2::class.java,
        R.layout.item_ips_step to StepDetailBinding::class.java,
        R.layout.chart to ChartBinding2::class.java,
        R.layout.device_info_3 to DeviceInfoBinding2::class.java,
        R.layout.log_upload to LogUploadBinding2::class.java,
        R.layout.item_user_info to UserInfoBindingImpl::class.java,
        R.layout.item_monitoring to PortItemBinding::class.java,
        R.layout.network_diagnosis_item to NetworkDiagnosisItemBinding::class.java,
        R.layout.item_network_diagnosis to DiagnosisItemBinding::class.java,
        R.layout.network_diagnosis_item_2 to NetworkDiagnosisItemBinding2::class.java,
        R.layout.network_diagnosis to NetworkDiagnosisBinding3::class.java,
        R.layout.progress_list to ProgressListBinding::class.java,
        R.layout.item_nfc_parent_inv to ParamDetailBinding::class.java,
        R.layout.nfc_result to NfcResultBinding::class.java,
        R.layout.param_list to ParamListBinding2::class.java,
        R.layout.item_odm_alarm to ParamBinding::class.java,
        R.layout.charge_info to ChargeInfoBinding::class.java,
        R.layout.device_param_item_2 to DeviceParamItemBinding5::class.java,
        R.layout.plc_scan_item to PlcScanItemBindingImpl::class.java,
        R.layout.wifi_ap_item to WifiApItemBinding2::class.java,
        R.layout.rod_param_item to RodParamItemBinding::class.java,
        R.layout.rod_param_switch to RodParamSwitchBinding::class.java,
        R.layout.item_role to UserRoleItemBinding2::class.java,
        R.layout.tcp_param_edit_item to TcpParamEditItemBinding::class.java,
        R.layout.elro_bex to ElroBexBinding::class.java,
        R.layout.item_service_addr to ServiceAddrItemBinding::class.java,
        R.layout.service_addr to ServiceAddrBinding2::class.java,
        R.layout.device_param to DeviceParamBinding::class.java,
        R.layout.device_param_2 to DeviceParamBinding3::class.java,
        R.layout.device_param_item_3 to DeviceParamItemBinding3::class.java,
        R.layout.constraint_layout to ConstraintLayoutBinding::class.java,
        R.layout.string_item to StringItemBindingImpl::class.java,
        R.layout.item_string_new to SimpleTextBinding::class.java,
        R.layout.item_barchart to SingleTextBinding::class.java,
        R.layout.item_linechart to ItemDiagnosisBinding::class.java,
        R.layout.item_tcp_rod_param to TcpParamItemBinding::class.java,
        R.layout.tcp_param_switch_item to TcpParamSwitchItemBinding::class.java,
        R.layout.update_progress to UpdateProgressBinding2::class.java,
        R.layout.item_usermanage_role to UserRoleItemBinding::class.java,
        R.layout.check_box_text to CheckBoxTextBindingImpl::class.java,
        R.layout.work_mode_item to WorkModeItemBinding2::class.java,
        R.layout.item_drycontact_info_set to ItemDeviceParamEditBinding::class.java,
        R.layout.item_param_switch to ParamItemBinding6Impl::class.java,
        R.layout.item_spaceview to ConstraintLayoutBinding::class.java,
        R.layout.settings_form3 to SettingFormBindingImpl::class.java,
        R.layout.activity_backup to LoadingBinding2::class.java,
        R.layout.loading_button to LoadingBinding2::class.java,
        R.layout.activity_welmero_update to LoadingPanelBinding::class.java,
        R.layout.activity_sau_recover to SpeedTestBinding::class.java,
        R.layout.loading_state to ProgressPageBinding::class.java,
        R.layout.main_tabs to MainTabBinding::class.java,
        R.layout.activity_collection_update_new to StatusPanelBinding::class.java,
        R.layout.empty_list_3 to EmptyListBinding3Impl::class.java,
        R.layout.item_choose_function to ItemDeviceInfoBinding::class.java,
        R.layout.item_welmero_dev to DevInfoBindingImpl::class.java,
        R.layout.list_screen to PageLayoutBinding::class.java,
        R.layout.refresh_list_3 to RefreshListBindingImpl::class.java,
        R.layout.profile_settings_base to ProfileSettingsBinding::class.java,
        R.layout.activity_meter_control to SettingsBinding3::class.java,
        R.layout.network_diagnosis_layout to RecyclerPanelBinding2::class.java,
        R.layout.plc_scan_edit to ScanEditBinding::class.java,
    )

    @Test
    fun everyMappedLayoutInflatesToItsBindingWithAllViews() {
        // Wrapping the application context in the app theme lets widgets and theme attributes in
        // the layouts resolve during inflation. The bare application context may carry a different
        // theme, or none.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The mapper's layout table is a SparseIntArray, so its layout ids are read by position
        // with keyAt. Only ids that appear in the expected table are kept; layouts the mapper
        // knows but the table lacks are ignored.
        val mapped = (0 until DataBinderMapperImpl.INTERNAL_LAYOUT_IDS.size())
            .map { DataBinderMapperImpl.INTERNAL_LAYOUT_IDS.keyAt(it) }
            .filter { it in expected }
        // Keys are unique on both sides, so equal counts mean every expected layout is known to
        // the mapper. If one expected layout drops out of the mapper, the count falls by one and
        // the test fails here.
        assertEquals(expected.size, mapped.size)
        for (layoutId in mapped) {
            // The resource entry name, such as device_form, is the message of each assertion
            // below, so a failure names its layout.
            val name = context.resources.getResourceEntryName(layoutId)
            // With a null parent and attachToRoot false, the root is inflated on its own. A layout
            // that is not a data binding layout gives null, which the next line reports.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull(name, binding)
            // This is an exact class match. A subclass, or a sibling class generated for the same
            // layout, fails just as an unrelated binding would.
            assertEquals(name, expected[layoutId], binding!!.javaClass)
            // The binding must be the one stored on its root view, so code that finds it from the
            // view gets this same instance.
            assertEquals(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // Walks from the concrete binding class up through its superclasses and stops before
            // ViewDataBinding. Fields of the library base class are never checked.
            var type: Class<*> = binding.javaClass
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    field.isAccessible = true
                    // Static fields are read with a null receiver and instance fields from this
                    // binding. setAccessible makes private generated fields readable.
                    val value = field.get(if (Modifier.isStatic(field.modifiers)) null else binding)
                    if (value is SparseIntArray) {
                        // every view id the binding maps is in the layout
                        for (i in 0 until value.size()) {
                            // The value stored under each id is not checked, only that
                            // findViewById finds the id in the root or one of its descendants.
                            assertNotNull("$name: id ${value.keyAt(i)}", binding.root.findViewById<View>(value.keyAt(i)))
                        }
                    } else if (View::class.java.isAssignableFrom(field.type) && type.declaredConstructors.size == 1) {
                        // a base with one constructor binds every view field it declares
                        assertNotNull("$name: ${type.simpleName}.${field.name}", value)
                    }
                }
                // Every binding class here extends ViewDataBinding, so this chain always reaches
                // the loop's end condition.
                type = type.superclass
            }
        }
        // the first pass, which each binding asks for itself, shows a row with no data yet instead of failing
        for (layoutId in listOf(R.layout.check_image, R.layout.bar_chart, R.layout.work_mode_item)) {
            // executePendingBindings runs every binding expression right away while all variables
            // still hold their defaults. An exception thrown by an expression fails the test, and
            // the !! turns a null inflate into a NullPointerException.
            DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)!!.executePendingBindings()
        }
        // a logger that reports no software versions still shows its model
        val info = DataBindingUtil.inflate<BasicInfoBinding2>(inflater, R.layout.activity_data_collection, null, false)!!
        // The empty list is the case under test. The second SauInfo argument is the text that the
        // last assertion expects on thirdLabel.
        info.setBasicInfo(BasicInformation(SauInfo("", "SAU-1", "SN-SAU", "2", ""), arrayListOf()))
        // Bound values are otherwise applied later on the main thread. Running them now lets the
        // label be read at once.
        info.executePendingBindings()
        // The label's text is a CharSequence, so it is turned into a String before the comparison.
        assertEquals("SAU-1", info.thirdLabel.text.toString())
    }
}
