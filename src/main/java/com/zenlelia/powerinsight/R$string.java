/*
 * Gives each string entry a fixed int identifier, one public static final constant per entry, with
 * no methods and no state beyond these constants. Callers read a field by name and pass the int
 * on; nothing here looks a value up, checks it or maps it back to a name. Because every field is a
 * compile-time constant, its value is copied into each class that references it when that class is
 * compiled, so a changed value only takes effect after those classes are rebuilt. The class is a
 * top-level type whose name contains '$', so source must refer to it as R$string; writing R.string
 * would mean a nested type named string inside a class R, not this class.
 */
package com.zenlelia.powerinsight;

/** @noinspection ALL*/
public final class R$string {
  /**
   * Value order follows the names compared code unit by code unit, not declaration order: digits
   * sort before uppercase letters, uppercase letters before '_', '_' before lowercase letters, and
   * a name that is a prefix of a longer one comes first. Most declarations follow that order, but
   * the comments below mark places where they do not.
   */
  public static final int ANL4G = 2131820545;
  
  public static final int APF = 2131820546;
  
  public static final int ARM_error = 2131820547;
  
  public static final int ARM_error1 = 2131820548;
  
  public static final int ARM_error2 = 2131820549;
  
  /**
   * Declared fourth, yet this holds the lowest value in the class, 2131820544. Comparing
   * "AC_Meter" with "ANL4G", 'C' comes before 'N', so this name sorts first. Code that takes the
   * first declared field as the minimum would miss it.
   */
  public static final int AC_Meter = 2131820544;
  
  public static final int ActivePowerControlTarget = 2131820550;
  
  public static final int ActivePowerLower = 2131820551;
  
  public static final int ActivePowerUpper = 2131820552;
  
  public static final int Anti_backflow_control_status = 2131820553;
  
  public static final int BoxTransformer = 2131820554;
  
  /**
   * The three CPU load entries hold 2131820556 to 2131820558, while CHECK_MODE below holds
   * 2131820555, because 'H' sorts before 'P'. Within the group, CPU_15_minute_load comes before
   * CPU_1_minute_load: after the shared "CPU_1", the digit '5' has a smaller code than '_'.
   */
  public static final int CPU_15_minute_load = 2131820556;
  
  public static final int CPU_1_minute_load = 2131820557;
  
  public static final int CPU_5_minute_load = 2131820558;
  
  /**
   * One lower than CPU_15_minute_load above, so declaration order and value order disagree here.
   * Never derive a constant from its neighbour's position in this file.
   */
  public static final int CHECK_MODE = 2131820555;
  
  public static final int CT_transformation_ratio = 2131820559;
  
  public static final int CT_transformation_ratio_direction = 2131820560;
  
  /**
   * Climbfactor, ClimbfactorUpper, ClimbfactorVariation and Climbfactor_dsp run from 2131820561 to
   * 2131820564 in that order. The bare name is a prefix of the others and sorts first, and 'U' and
   * 'V' sort before '_', which pushes the _dsp entry three places past its base name.
   */
  public static final int Climbfactor = 2131820561;
  
  public static final int ClimbfactorUpper = 2131820562;
  
  public static final int ClimbfactorVariation = 2131820563;
  
  public static final int Climbfactor_dsp = 2131820564;
  
  /**
   * Colon and the lowercase comma entry further down are unrelated identifiers far apart in value,
   * because every name here that starts with an uppercase letter sorts before every name that
   * starts with a lowercase one.
   */
  public static final int Colon = 2131820565;
  
  public static final int CombinerBox_M = 2131820566;
  
  public static final int CombinerBox_N = 2131820567;
  
  public static final int Comm_Exception_Handling = 2131820568;
  
  public static final int Communication_address = 2131820569;
  
  public static final int Communication_log = 2131820570;
  
  public static final int Current_access_platform_mode = 2131820571;
  
  public static final int Current_number_of_passive_links = 2131820572;
  
  public static final int Current_startup_mode = 2131820573;
  
  /**
   * Model-style names such as this are plain identifiers. Nothing in this class links them to
   * device detection or to each other, so that mapping lives wherever these constants are read.
   */
  public static final int DDSU666 = 2131820574;
  
  public static final int DEBUG_MODE = 2131820575;
  
  public static final int DSZ666 = 2131820576;
  
  public static final int DTSD1352 = 2131820577;
  
  public static final int DTSD342 = 2131820578;
  
  public static final int DTSU666 = 2131820579;
  
  public static final int DieselMeter = 2131820580;
  
  public static final int DryTransformer_TempProtector = 2131820581;
  
  public static final int EPS = 2131820582;
  
  /**
   * The *_MODE constants are spread across the list by sort order rather than grouped together.
   * Since each is a compile-time constant, they can serve directly as case labels in a switch, but
   * each must be listed by name.
   */
  public static final int FAULT_MODE = 2131820583;
  
  public static final int FLASH_MODE = 2131820584;
  
  public static final int FineTuningRangeActiivePower = 2131820585;
  
  public static final int FineTuningRangeReactiivePower = 2131820586;
  
  public static final int FourG_module_iccid = 2131820587;
  
  public static final int FourG_module_model = 2131820588;
  
  public static final int FourG_module_sn = 2131820589;
  
  public static final int FourG_module_software_info = 2131820590;
  
  public static final int HighVoltProtector = 2131820591;
  
  public static final int IEM3255 = 2131820592;
  
  public static final int INVALIDSAFETY_MODE = 2131820593;
  
  public static final int IP_address = 2131820594;
  
  public static final int IT_system = 2131820595;
  
  /**
   * Inverter_C, Inverter_CS, Inverter_S and Inverter_SES are four separate values from 2131820596
   * to 2131820599. Each shorter name precedes the longer name it is a prefix of, which explains
   * the C, CS, S, SES order.
   */
  public static final int Inverter_C = 2131820596;
  
  public static final int Inverter_CS = 2131820597;
  
  public static final int Inverter_S = 2131820598;
  
  public static final int Inverter_SES = 2131820599;
  
  public static final int License_status = 2131820600;
  
  public static final int LoadMeter = 2131820601;
  
  /**
   * LoadMeter and Load_Meter are distinct entries, 2131820601 and 2131820602; 'M' sorts before
   * '_', so LoadMeter comes first. These two similar names do not share a value, so callers must
   * reference the exact field they mean.
   */
  public static final int Load_Meter = 2131820602;
  
  public static final int Lower_limit_of_the_invalid_zone = 2131820603;
  
  public static final int Lower_limit_of_the_invalid_zone_dsp = 2131820604;
  
  /**
   * Only an identifier in the sequence like its neighbours. Nothing in this class uses it as a
   * count or bound for the *_MODE entries.
   */
  public static final int MAXMODE_NUM = 2131820605;
  
  public static final int MainMeter = 2131820606;
  
  public static final int Meteo = 2131820607;
  
  public static final int No = 2131820608;
  
  public static final int OFFLINE_MODE = 2131820609;
  
  public static final int ONLINE_MODE = 2131820610;
  
  public static final int Other = 2131820611;
  
  public static final int PCS_C = 2131820612;
  
  public static final int PCS_S = 2131820613;
  
  public static final int PT_transformation_ratio = 2131820614;
  
  public static final int PowerControl = 2131820615;
  
  public static final int PowerControlMode = 2131820616;
  
  public static final int PowerDownFactor = 2131820617;
  
  public static final int PowerDownFactorMax = 2131820618;
  
  public static final int RCMLoggerZ = 2131820619;
  
  public static final int ReactivePowerControlTarget = 2131820620;
  
  public static final int ReactivePowerLower = 2131820621;
  
  public static final int ReactivePowerUpper = 2131820622;
  
  public static final int RecomLogger = 2131820623;
  
  public static final int Reduce_power = 2131820624;
  
  public static final int Remaining_RAM = 2131820625;
  
  public static final int Remaining_flash = 2131820626;
  
  public static final int SAU200 = 2131820627;
  
  public static final int SAU300 = 2131820628;
  
  public static final int SAU4G = 2131820629;
  
  public static final int SIM_status = 2131820630;
  
  public static final int SVG = 2131820631;
  
  public static final int Safety = 2131820632;
  
  public static final int Scheduling_cycle = 2131820633;
  
  public static final int SiBox = 2131820634;
  
  public static final int SiBoxA = 2131820635;
  
  public static final int SiBoxB = 2131820636;
  
  /**
   * The SiDongle entries sort on the characters after "SiDongle". Among the C variants, digits
   * sort before letters, so SiDongleC10CN (2131820639), SiDongleC11CN and SiDongleC12CN come
   * before SiDongleC1CN (2131820642), because '0', '1' and '2' sort before 'C'. SiDongleCCN
   * (2131820650) comes after SiDongleC9CN.
   */
  public static final int SiDongleACN = 2131820637;
  
  public static final int SiDongleBCN = 2131820638;
  
  public static final int SiDongleC10CN = 2131820639;
  
  public static final int SiDongleC11CN = 2131820640;
  
  public static final int SiDongleC12CN = 2131820641;
  
  public static final int SiDongleC1CN = 2131820642;
  
  public static final int SiDongleC3CN = 2131820643;
  
  public static final int SiDongleC4CN = 2131820644;
  
  public static final int SiDongleC5CN = 2131820645;
  
  public static final int SiDongleC6CN = 2131820646;
  
  public static final int SiDongleC7CN = 2131820647;
  
  public static final int SiDongleC8CN = 2131820648;
  
  public static final int SiDongleC9CN = 2131820649;
  
  public static final int SiDongleCCN = 2131820650;
  
  public static final int SiDongleECN = 2131820651;
  
  public static final int SiDongleFCN = 2131820652;
  
  public static final int SiDongleI1CN = 2131820653;
  
  public static final int SiDongleICN = 2131820654;
  
  public static final int SiDongleJCN = 2131820655;
  
  public static final int SiDongleL = 2131820656;
  
  public static final int SiDongleM = 2131820657;
  
  public static final int SiDongleO = 2131820658;
  
  public static final int SiDongleP = 2131820659;
  
  public static final int SiDongleQ = 2131820660;
  
  public static final int SiDongleR = 2131820661;
  
  public static final int SiDongleS = 2131820662;
  
  public static final int SiDongleT = 2131820663;
  
  public static final int SiDongleU = 2131820664;
  
  public static final int SiDongleV = 2131820665;
  
  public static final int SiLogger = 2131820666;
  
  /**
   * SiLogger is a prefix of SiLoggerACN, so it takes the lower value, 2131820666 against
   * 2131820667. The same prefix rule orders every base name and its suffixed variants in this
   * class.
   */
  public static final int SiLoggerACN = 2131820667;
  
  public static final int SiLoggerBEU = 2131820668;
  
  public static final int SingleDevPowerDownFactor = 2131820669;
  
  public static final int Subnet_mask = 2131820670;
  
  public static final int TN_system = 2131820671;
  
  public static final int TP4G = 2131820672;
  
  public static final int This_feature_requires_authorization = 2131820673;
  
  public static final int UMG104 = 2131820674;
  
  public static final int UMG604 = 2131820675;
  
  public static final int UUID_mismatch = 2131820676;
  
  public static final int WAIT_MODE = 2131820677;
  
  /**
   * Lowercase-initial names start here at 2131820678, one above WAIT_MODE. The abc_ entries run
   * without a break up to abc_toolbar_collapse_description at 2131820704, in the same number
   * sequence as the surrounding entries.
   */
  public static final int abc_action_bar_home_description = 2131820678;
  
  public static final int abc_action_bar_up_description = 2131820679;
  
  public static final int abc_action_menu_overflow_description = 2131820680;
  
  public static final int abc_action_mode_done = 2131820681;
  
  public static final int abc_activity_chooser_view_see_all = 2131820682;
  
  public static final int abc_activitychooserview_choose_application = 2131820683;
  
  public static final int abc_capital_off = 2131820684;
  
  public static final int abc_capital_on = 2131820685;
  
  public static final int abc_menu_alt_shortcut_label = 2131820686;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820687;
  
  public static final int abc_menu_delete_shortcut_label = 2131820688;
  
  public static final int abc_menu_enter_shortcut_label = 2131820689;
  
  public static final int abc_menu_function_shortcut_label = 2131820690;
  
  public static final int abc_menu_meta_shortcut_label = 2131820691;
  
  public static final int abc_menu_shift_shortcut_label = 2131820692;
  
  public static final int abc_menu_space_shortcut_label = 2131820693;
  
  public static final int abc_menu_sym_shortcut_label = 2131820694;
  
  public static final int abc_prepend_shortcut_label = 2131820695;
  
  public static final int abc_search_hint = 2131820696;
  
  public static final int abc_searchview_description_clear = 2131820697;
  
  public static final int abc_searchview_description_query = 2131820698;
  
  public static final int abc_searchview_description_search = 2131820699;
  
  public static final int abc_searchview_description_submit = 2131820700;
  
  public static final int abc_searchview_description_voice = 2131820701;
  
  public static final int abc_shareactionprovider_share_with = 2131820702;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820703;
  
  public static final int abc_toolbar_collapse_description = 2131820704;
  
  public static final int abnormal = 2131820705;
  
  public static final int about_app = 2131820706;
  
  public static final int access_fail = 2131820707;
  
  public static final int access_success = 2131820708;
  
  /**
   * access_success and access_success2 are consecutive but independent identifiers. The trailing
   * digit is part of the name only and has no arithmetic meaning here.
   */
  public static final int access_success2 = 2131820709;
  
  public static final int accessing = 2131820710;
  
  public static final int account_Privacy_content = 2131820711;
  
  public static final int account_is_about_to_expire = 2131820712;
  
  public static final int account_management = 2131820713;
  
  public static final int active_power_symbol_type = 2131820714;
  
  public static final int add = 2131820715;
  
  public static final int add_account = 2131820716;
  
  public static final int add_failed = 2131820717;
  
  public static final int add_meter = 2131820718;
  
  public static final int add_network = 2131820719;
  
  public static final int adddev_name = 2131820720;
  
  public static final int adddev_port = 2131820721;
  
  public static final int added_successfully = 2131820722;
  
  /**
   * Like every field in this class, this is just a number. Turning it into text is left entirely
   * to the API that receives it.
   */
  public static final int address_error = 2131820723;
  
  public static final int agree_and_continue = 2131820724;
  
  public static final int agree_private_and_service = 2131820725;
  
  public static final int alarm_info = 2131820726;
  
  public static final int album = 2131820727;
  
  public static final int androidx_camera_default_config_provider = 2131820728;
  
  public static final int antireverse_current = 2131820729;
  
  public static final int app_has_been_tampered = 2131820730;
  
  public static final int app_name = 2131820731;
  
  public static final int appbar_scrolling_view_behavior = 2131820732;
  
  public static final int are_you_sure_to_delete_this_account = 2131820733;
  
  public static final int are_you_sure_to_refreshing_this_account = 2131820734;
  
  public static final int authentication_successful = 2131820735;
  
  public static final int authentication_timeout = 2131820736;
  
  public static final int auto_get_ip = 2131820737;
  
  public static final int backup_mode = 2131820738;
  
  public static final int backup_mode_reason = 2131820739;
  
  public static final int bad_gateway = 2131820740;
  
  public static final int basic_information = 2131820741;
  
  public static final int basic_settings = 2131820742;
  
  public static final int bateria_info = 2131820743;
  
  public static final int battery_alarm = 2131820744;
  
  public static final int battery_error = 2131820745;
  
  public static final int battery_protect = 2131820746;
  
  public static final int bluetooth_scanning = 2131820747;
  
  public static final int bluetooth_software_information = 2131820748;
  
  public static final int bottom_sheet_behavior = 2131820749;
  
  public static final int bottomsheet_action_expand_halfway = 2131820750;
  
  public static final int boxtransformer_number = 2131820751;
  
  public static final int boxtransformer_number_cannot_empty = 2131820752;
  
  public static final int button_import = 2131820753;
  
  public static final int by_month = 2131820754;
  
  public static final int by_year = 2131820755;
  
  public static final int cancel = 2131820756;
  
  public static final int cancel_success = 2131820757;
  
  public static final int cannot_be_empty = 2131820758;
  
  public static final int cannot_scanned_device = 2131820759;
  
  public static final int capture = 2131820760;
  
  public static final int cascaded_device_access = 2131820761;
  
  public static final int change_password = 2131820762;
  
  /**
   * The three character_counter entries stay together because they share the prefix: the
   * content_description names come first, then the pattern, since 'c', 'o' and 'p' sort in that
   * order after the shared prefix.
   */
  public static final int character_counter_content_description = 2131820763;
  
  public static final int character_counter_overflowed_content_description = 2131820764;
  
  public static final int character_counter_pattern = 2131820765;
  
  public static final int charge = 2131820766;
  
  public static final int charge_and_discharge_status = 2131820767;
  
  public static final int charge_energy = 2131820768;
  
  public static final int chargingpile = 2131820769;
  
  public static final int chart_currentvaluetipmsgstr = 2131820770;
  
  public static final int chart_month_averagevaluetipmsgstr = 2131820771;
  
  public static final int chart_year_averagevaluetipmsgstr = 2131820772;
  
  public static final int check_completed = 2131820773;
  
  public static final int check_failed = 2131820774;
  
  public static final int check_for_updates = 2131820775;
  
  public static final int check_upgrade_operation = 2131820776;
  
  public static final int chip_text = 2131820777;
  
  public static final int choose = 2131820778;
  
  public static final int choose_role = 2131820779;
  
  public static final int choose_wifi = 2131820780;
  
  public static final int choose_your_role = 2131820781;
  
  public static final int clear = 2131820782;
  
  public static final int clear_text_end_icon_content_description = 2131820783;
  
  public static final int clear_wifi_config = 2131820784;
  
  public static final int click_to_bluetooth_scanning = 2131820785;
  
  public static final int close = 2131820786;
  
  /**
   * This field is out of name order. Its name starts with 'w', yet its value 2131820787 falls
   * between close (2131820786) and collection_upgrade_success (2131820788). When a numeric order
   * matters, sort on the values rather than the names.
   */
  public static final int welmero_vendor_info = 2131820787;
  
  public static final int collection_upgrade_success = 2131820788;
  
  public static final int comm_abnormally_turned_off = 2131820789;
  
  public static final int comm_exception_confirmation_time = 2131820790;
  
  public static final int comm_exception_confirmation_time_dsp = 2131820791;
  
  public static final int comm_resumption_confirmation_time = 2131820792;
  
  public static final int comm_status = 2131820793;
  
  public static final int comma = 2131820794;
  
  public static final int comms_sucess_rate = 2131820795;
  
  public static final int communication_board_type = 2131820796;
  
  public static final int communication_failure = 2131820797;
  
  public static final int complete = 2131820798;
  
  public static final int configuration_file_parsing = 2131820799;
  
  public static final int configuration_file_parsing_failed = 2131820800;
  
  public static final int configuration_info = 2131820801;
  
  public static final int confirm_modification = 2131820802;
  
  public static final int confirm_password = 2131820803;
  
  /**
   * Names such as this one keep their spelling exactly as declared. A reference must match
   * character for character, or compilation fails on an unknown field.
   */
  public static final int confirm_password_connot_null = 2131820804;
  
  public static final int confirm_save = 2131820805;
  
  public static final int confirm_to_cancel = 2131820806;
  
  public static final int connect = 2131820807;
  
  public static final int connect_disconnect = 2131820808;
  
  public static final int connect_other_wifi = 2131820809;
  
  public static final int connected = 2131820810;
  
  public static final int connectfail = 2131820811;
  
  public static final int connecting = 2131820812;
  
  public static final int control_setting = 2131820813;
  
  public static final int count = 2131820814;
  
  public static final int current_information = 2131820815;
  
  public static final int customize_command = 2131820816;
  
  public static final int customizecommand_tips = 2131820817;
  
  public static final int cycle = 2131820818;
  
  public static final int data_delivery_failed = 2131820819;
  
  public static final int data_error = 2131820820;
  
  public static final int data_exception = 2131820821;
  
  public static final int data_init_fail = 2131820822;
  
  public static final int data_loading = 2131820823;
  
  public static final int data_read_failed = 2131820824;
  
  public static final int data_transfer = 2131820825;
  
  public static final int data_verification_failed = 2131820826;
  
  public static final int date = 2131820827;
  
  public static final int datetimeFormat = 2131820828;
  
  public static final int day_formatstr = 2131820829;
  
  public static final int delete = 2131820830;
  
  public static final int delete_failed = 2131820831;
  
  public static final int detecting = 2131820832;
  
  public static final int dev_addr = 2131820833;
  
  public static final int deviceCategory = 2131820834;
  
  public static final int device_detail = 2131820835;
  
  public static final int device_does_not_exist = 2131820836;
  
  public static final int device_doesnot_support_nfc = 2131820837;
  
  public static final int device_identifying = 2131820838;
  
  public static final int device_info = 2131820839;
  
  public static final int device_info_export = 2131820840;
  
  public static final int device_is_busy = 2131820841;
  
  public static final int device_list = 2131820842;
  
  public static final int device_not_responding = 2131820843;
  
  public static final int device_not_support_this_feature = 2131820844;
  
  public static final int device_search = 2131820845;
  
  public static final int device_sn = 2131820846;
  
  public static final int device_update = 2131820847;
  
  public static final int deviceanalogpage_share_location = 2131820848;
  
  public static final int deviceanalogpage_share_model = 2131820849;
  
  public static final int deviceanalogpage_share_sn = 2131820850;
  
  /**
   * The deviceinputpage_powerchart entries order tipmsgcurvalueformatstr, tipmsgmaxvalueformatstr,
   * tiptimeformatstr and tipvalueformatstr by plain character comparison. xfirsttickformatstr
   * precedes xfirsttickformatstr_year because it is a prefix of it, and xtickformatstr follows
   * both.
   */
  public static final int deviceinputpage_powerchart_tipmsgcurvalueformatstr = 2131820851;
  
  public static final int deviceinputpage_powerchart_tipmsgmaxvalueformatstr = 2131820852;
  
  public static final int deviceinputpage_powerchart_tiptimeformatstr = 2131820853;
  
  public static final int deviceinputpage_powerchart_tipvalueformatstr = 2131820854;
  
  public static final int deviceinputpage_powerchart_xfirsttickformatstr = 2131820855;
  
  public static final int deviceinputpage_powerchart_xfirsttickformatstr_year = 2131820856;
  
  public static final int deviceinputpage_powerchart_xtickformatstr = 2131820857;
  
  public static final int devicepage_command_confirm = 2131820858;
  
  public static final int devicepage_command_send_failed = 2131820859;
  
  public static final int devicepage_command_send_succeed = 2131820860;
  
  public static final int deviceparampage_password_check_description = 2131820861;
  
  /**
   * diagnosis_SIM_recognition takes the lowest diagnosis_ value, 2131820862, even though 'S' would
   * come late alphabetically. Uppercase letters sort before lowercase ones, so it precedes
   * diagnosis_authentication.
   */
  public static final int diagnosis_SIM_recognition = 2131820862;
  
  public static final int diagnosis_authentication = 2131820863;
  
  public static final int diagnosis_comm = 2131820864;
  
  /**
   * diagnosis_connect_2 and diagnosis_connect_3 precede diagnosis_connect_ap because digits sort
   * before letters.
   */
  public static final int diagnosis_connect_2 = 2131820865;
  
  public static final int diagnosis_connect_3 = 2131820866;
  
  public static final int diagnosis_connect_ap = 2131820867;
  
  public static final int diagnosis_dial = 2131820868;
  
  public static final int diagnosis_dns = 2131820869;
  
  public static final int diagnosis_expenses = 2131820870;
  
  public static final int diagnosis_expenses_residue = 2131820871;
  
  public static final int diagnosis_expenses_status = 2131820872;
  
  public static final int diagnosis_expenses_total = 2131820873;
  
  public static final int diagnosis_expenses_used = 2131820874;
  
  public static final int diagnosis_get_ip = 2131820875;
  
  public static final int diagnosis_inverter_subscriptions = 2131820876;
  
  public static final int diagnosis_last_upload_time = 2131820877;
  
  public static final int diagnosis_need_network = 2131820878;
  
  public static final int diagnosis_network = 2131820879;
  
  public static final int diagnosis_network_allow = 2131820880;
  
  public static final int diagnosis_network_card_reco = 2131820881;
  
  public static final int diagnosis_network_delay = 2131820882;
  
  public static final int diagnosis_network_deny = 2131820883;
  
  public static final int diagnosis_network_diagnosis = 2131820884;
  
  public static final int diagnosis_network_eth_rec = 2131820885;
  
  public static final int diagnosis_network_registry = 2131820886;
  
  public static final int diagnosis_scan_ssid = 2131820887;
  
  public static final int diagnosis_self_subscriptions = 2131820888;
  
  public static final int diagnosis_server_conn = 2131820889;
  
  public static final int diagnosis_servicer = 2131820890;
  
  public static final int diagnosis_signal_strength = 2131820891;
  
  public static final int diagnosis_subscriber = 2131820892;
  
  public static final int diagnosis_third_party = 2131820893;
  
  public static final int diagnosis_tips = 2131820894;
  
  public static final int diagnosis_version_error = 2131820895;
  
  public static final int direct_active_energy = 2131820896;
  
  public static final int disable = 2131820897;
  
  public static final int disabled = 2131820898;
  
  public static final int disagree = 2131820899;
  
  public static final int disallow_scheduling = 2131820900;
  
  public static final int discharge = 2131820901;
  
  public static final int discharge_energy = 2131820902;
  
  public static final int disconnect = 2131820903;
  
  public static final int disconnect_reason = 2131820904;
  
  /**
   * disconnect_reason_1 to disconnect_reason_4 are consecutive, 2131820905 to 2131820908, directly
   * after disconnect_reason. With single-digit suffixes, adding an offset to disconnect_reason_1
   * happens to reach the right entry. That does not carry over to groups with two-digit suffixes
   * such as logger_connect2 or nfc_inv_err.
   */
  public static final int disconnect_reason_1 = 2131820905;
  
  public static final int disconnect_reason_2 = 2131820906;
  
  public static final int disconnect_reason_3 = 2131820907;
  
  public static final int disconnect_reason_4 = 2131820908;
  
  public static final int disconnect_reconnection = 2131820909;
  
  public static final int disconnected_reconnecting = 2131820910;
  
  public static final int distribution_system = 2131820911;
  
  public static final int download_failed = 2131820912;
  
  public static final int downloading = 2131820913;
  
  public static final int dry_contact = 2131820914;
  
  public static final int edit = 2131820915;
  
  public static final int edit_account = 2131820916;
  
  public static final int ele_price = 2131820917;
  
  public static final int electricmeter = 2131820918;
  
  public static final int enable = 2131820919;
  
  public static final int enable_status = 2131820920;
  
  public static final int encryption = 2131820921;
  
  public static final int encryption_failed = 2131820922;
  
  public static final int end_date = 2131820923;
  
  public static final int end_time = 2131820924;
  
  public static final int enddate_cannot_less_than_startdate = 2131820925;
  
  public static final int endtime_cannot_less_than_starttime = 2131820926;
  
  /**
   * energgy_battery and energgy_loads sort before the enery entries, because after "ener" 'g'
   * comes before 'y'. The spellings are part of the identifiers and must be used as written.
   */
  public static final int energgy_battery = 2131820927;
  
  public static final int energgy_loads = 2131820928;
  
  public static final int enery = 2131820929;
  
  public static final int enery_grid_value = 2131820930;
  
  public static final int enery_save_month = 2131820931;
  
  public static final int enery_save_year = 2131820932;
  
  public static final int enery_save_yearmonthday = 2131820933;
  
  public static final int ensure = 2131820934;
  
  public static final int ensure_clear_all_change = 2131820935;
  
  public static final int ensure_del = 2131820936;
  
  public static final int ensure_delete_meter = 2131820937;
  
  public static final int ensure_to_cancel = 2131820938;
  
  public static final int ensure_to_cancel_recover = 2131820939;
  
  public static final int ensure_to_exit = 2131820940;
  
  public static final int ensure_to_export = 2131820941;
  
  public static final int ensure_to_logout = 2131820942;
  
  public static final int ensure_to_out_recover = 2131820943;
  
  public static final int ensure_to_out_update = 2131820944;
  
  public static final int ensure_to_stop = 2131820945;
  
  public static final int ensure_to_transfer = 2131820946;
  
  public static final int ensure_wifi_config = 2131820947;
  
  public static final int ensure_write_all_change = 2131820948;
  
  public static final int enter_keyword = 2131820949;
  
  public static final int enter_the_ver_code_from_administrator = 2131820950;
  
  public static final int eps_power_r = 2131820951;
  
  public static final int equipment_grid_connection_running_time = 2131820952;
  
  public static final int error_code = 2131820953;
  
  public static final int error_icon_content_description = 2131820954;
  
  public static final int eth = 2131820955;
  
  public static final int eth_set = 2131820956;
  
  public static final int everyday = 2131820957;
  
  public static final int execute_to_off = 2131820958;
  
  public static final int execute_to_on = 2131820959;
  
  public static final int expiration_time = 2131820960;
  
  public static final int export = 2131820961;
  
  /**
   * export_failed, export_failed2, export_success and export_success2 are four independent values,
   * 2131820962 to 2131820965. Each numbered variant directly follows its base because the base is
   * its prefix.
   */
  public static final int export_failed = 2131820962;
  
  public static final int export_failed2 = 2131820963;
  
  public static final int export_success = 2131820964;
  
  public static final int export_success2 = 2131820965;
  
  public static final int exporting = 2131820966;
  
  public static final int exporting_confirm_to_cancel = 2131820967;
  
  public static final int exposed_dropdown_menu_content_description = 2131820968;
  
  public static final int fab_transformation_scrim_behavior = 2131820969;
  
  public static final int fab_transformation_sheet_behavior = 2131820970;
  
  public static final int fail = 2131820971;
  
  public static final int failed_to_read_working_mode = 2131820972;
  
  public static final int feed_in_priority = 2131820973;
  
  public static final int feed_in_priority_tips = 2131820974;
  
  public static final int file_address_error = 2131820975;
  
  public static final int file_check_failed = 2131820976;
  
  public static final int file_data_export = 2131820977;
  
  public static final int file_device_info = 2131820978;
  
  public static final int file_does_not_exist = 2131820979;
  
  public static final int file_downloading = 2131820980;
  
  public static final int file_export = 2131820981;
  
  public static final int file_management = 2131820982;
  
  public static final int file_power = 2131820983;
  
  public static final int file_private = 2131820984;
  
  public static final int file_sau_backup = 2131820985;
  
  public static final int file_services = 2131820986;
  
  public static final int firmware_update = 2131820987;
  
  public static final int fixedtime = 2131820988;
  
  public static final int force_time_use = 2131820989;
  
  public static final int force_time_use_plan = 2131820990;
  
  public static final int force_time_use_reason = 2131820991;
  
  public static final int gateway = 2131820992;
  
  public static final int gateway_cannot_empty = 2131820993;
  
  public static final int generator = 2131820994;
  
  public static final int get_location = 2131820995;
  
  public static final int get_permissions_failure = 2131820996;
  
  public static final int get_photo_fail = 2131820997;
  
  public static final int get_update_progress = 2131820998;
  
  public static final int getting_ip_address = 2131820999;
  
  public static final int got_it = 2131821000;
  
  public static final int grid = 2131821001;
  
  public static final int half_a_year = 2131821002;
  
  public static final int hardware_version = 2131821003;
  
  public static final int has_alarm = 2131821004;
  
  public static final int has_one_click_export_files = 2131821005;
  
  public static final int has_safety_para = 2131821006;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131821007;
  
  public static final int history_record_is_empty = 2131821008;
  
  public static final int home_page = 2131821009;
  
  public static final int icon_content_description = 2131821010;
  
  public static final int image_parsing_failed = 2131821011;
  
  public static final int incorrect_format = 2131821012;
  
  public static final int incorrect_role_information = 2131821013;
  
  public static final int incorrect_user_role_permissions = 2131821014;
  
  public static final int initial_info = 2131821015;
  
  public static final int initialization_failed = 2131821016;
  
  public static final int input_customize_command = 2131821017;
  
  public static final int input_serial_number = 2131821018;
  
  public static final int insufficient_user_permissions = 2131821019;
  
  public static final int internal_error = 2131821020;
  
  public static final int invalid = 2131821021;
  
  public static final int inverter = 2131821022;
  
  public static final int inverter_alarm = 2131821023;
  
  public static final int inverter_error = 2131821024;
  
  public static final int inverter_info = 2131821025;
  
  public static final int inverter_power_r = 2131821026;
  
  public static final int inverter_replace = 2131821027;
  
  public static final int ip_cannot_empty = 2131821028;
  
  public static final int ips_check = 2131821029;
  
  public static final int ips_check_status = 2131821030;
  
  public static final int it_is_already_the_latest_version = 2131821031;
  
  public static final int item_view_role_description = 2131821032;
  
  public static final int last_5_disconnections = 2131821033;
  
  public static final int last_charge_power = 2131821034;
  
  public static final int latitude = 2131821035;
  
  public static final int limited_power = 2131821036;
  
  public static final int load_mode = 2131821037;
  
  public static final int load_power = 2131821038;
  
  /**
   * logger_connect2_1 is 2131821039 and logger_connect2_10 is 2131821040. Two-digit suffixes slot
   * in between 1 and 2, so the values run through suffixes 1, 10, 11, 12, 13, 14, 2, 3, …, 9.
   * Adding n − 1 to logger_connect2_1 already fails at n = 2, landing on logger_connect2_10
   * instead of logger_connect2_2.
   */
  public static final int logger_connect2_1 = 2131821039;
  
  public static final int logger_connect2_10 = 2131821040;
  
  public static final int logger_connect2_11 = 2131821041;
  
  public static final int logger_connect2_12 = 2131821042;
  
  public static final int logger_connect2_13 = 2131821043;
  
  public static final int logger_connect2_14 = 2131821044;
  
  public static final int logger_connect2_2 = 2131821045;
  
  public static final int logger_connect2_3 = 2131821046;
  
  public static final int logger_connect2_4 = 2131821047;
  
  public static final int logger_connect2_5 = 2131821048;
  
  public static final int logger_connect2_6 = 2131821049;
  
  public static final int logger_connect2_7 = 2131821050;
  
  public static final int logger_connect2_8 = 2131821051;
  
  public static final int logger_connect2_9 = 2131821052;
  
  /**
   * logger_connect3_1 comes right after logger_connect2_9 (2131821052), because '3' sorts after
   * '2' in the character following "logger_connect".
   */
  public static final int logger_connect3_1 = 2131821053;
  
  public static final int login_name_already_exists = 2131821054;
  
  public static final int login_out = 2131821055;
  
  public static final int long_term = 2131821056;
  
  public static final int longitude = 2131821057;
  
  public static final int management = 2131821058;
  
  public static final int manual_mode_enable = 2131821059;
  
  public static final int manufacturer = 2131821060;
  
  /**
   * The material_ entries follow manufacturer, because after "ma" 'n' sorts before 't'. The
   * material_motion_easing names sit together in the order accelerated, decelerated, emphasized,
   * linear, standard.
   */
  public static final int material_clock_display_divider = 2131821061;
  
  public static final int material_clock_toggle_content_description = 2131821062;
  
  public static final int material_hour_selection = 2131821063;
  
  public static final int material_hour_suffix = 2131821064;
  
  public static final int material_minute_selection = 2131821065;
  
  public static final int material_minute_suffix = 2131821066;
  
  public static final int material_motion_easing_accelerated = 2131821067;
  
  public static final int material_motion_easing_decelerated = 2131821068;
  
  public static final int material_motion_easing_emphasized = 2131821069;
  
  public static final int material_motion_easing_linear = 2131821070;
  
  public static final int material_motion_easing_standard = 2131821071;
  
  public static final int material_slider_range_end = 2131821072;
  
  public static final int material_slider_range_start = 2131821073;
  
  public static final int material_timepicker_am = 2131821074;
  
  public static final int material_timepicker_clock_mode_description = 2131821075;
  
  public static final int material_timepicker_hour = 2131821076;
  
  public static final int material_timepicker_minute = 2131821077;
  
  public static final int material_timepicker_pm = 2131821078;
  
  public static final int material_timepicker_select_time = 2131821079;
  
  public static final int material_timepicker_text_input_mode_description = 2131821080;
  
  public static final int maximum_feed_grid_power = 2131821081;
  
  /**
   * Most _dsp entries are exactly one above their base name, as here: 2131821081 and 2131821082.
   * That is not guaranteed: Climbfactor_dsp is three above Climbfactor, and powerdownfactor_dsp
   * (2131821652) is far from PowerDownFactor (2131820617) because the case of the first letter
   * differs. Never compute a _dsp identifier as base + 1.
   */
  public static final int maximum_feed_grid_power_dsp = 2131821082;
  
  public static final int meter_id = 2131821083;
  
  public static final int meter_id_dsp = 2131821084;
  
  public static final int meter_info = 2131821085;
  
  public static final int meter_model = 2131821086;
  
  public static final int meter_self_check_alert = 2131821087;
  
  public static final int meter_self_check_timeout = 2131821088;
  
  public static final int meter_settings = 2131821089;
  
  public static final int meter_type = 2131821090;
  
  public static final int missing_role_id = 2131821091;
  
  public static final int mode = 2131821092;
  
  public static final int model_mismatch = 2131821093;
  
  public static final int modification_failed = 2131821094;
  
  public static final int month_day_formatstr = 2131821095;
  
  public static final int month_formatstr = 2131821096;
  
  public static final int more_than_half_a_year = 2131821097;
  
  /**
   * The mtrl_ entries start directly after more_than_half_a_year, because after 'm', 't' sorts
   * after 'o'. Within the group, mtrl_badge and mtrl_chip come before mtrl_exceed and the many
   * mtrl_picker names.
   */
  public static final int mtrl_badge_numberless_content_description = 2131821098;
  
  public static final int mtrl_chip_close_icon_content_description = 2131821099;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131821100;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131821101;
  
  public static final int mtrl_picker_a11y_next_month = 2131821102;
  
  public static final int mtrl_picker_a11y_prev_month = 2131821103;
  
  public static final int mtrl_picker_announce_current_selection = 2131821104;
  
  public static final int mtrl_picker_cancel = 2131821105;
  
  public static final int mtrl_picker_confirm = 2131821106;
  
  public static final int mtrl_picker_date_header_selected = 2131821107;
  
  public static final int mtrl_picker_date_header_title = 2131821108;
  
  public static final int mtrl_picker_date_header_unselected = 2131821109;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131821110;
  
  public static final int mtrl_picker_invalid_format = 2131821111;
  
  public static final int mtrl_picker_invalid_format_example = 2131821112;
  
  public static final int mtrl_picker_invalid_format_use = 2131821113;
  
  public static final int mtrl_picker_invalid_range = 2131821114;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131821115;
  
  public static final int mtrl_picker_out_of_range = 2131821116;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131821117;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131821118;
  
  public static final int mtrl_picker_range_header_selected = 2131821119;
  
  public static final int mtrl_picker_range_header_title = 2131821120;
  
  public static final int mtrl_picker_range_header_unselected = 2131821121;
  
  public static final int mtrl_picker_save = 2131821122;
  
  public static final int mtrl_picker_text_input_date_hint = 2131821123;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821124;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821125;
  
  public static final int mtrl_picker_text_input_day_abbr = 2131821126;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131821127;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131821128;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821129;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131821130;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821131;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131821132;
  
  /**
   * name, name_conot_null, name_is_empty and nameplate hold 2131821133 to 2131821136. '_' sorts
   * before 'p', so both underscore variants come between name and nameplate.
   */
  public static final int name = 2131821133;
  
  public static final int name_conot_null = 2131821134;
  
  public static final int name_is_empty = 2131821135;
  
  public static final int nameplate = 2131821136;
  
  public static final int need_ble_permissions = 2131821137;
  
  public static final int need_camera_permissions = 2131821138;
  
  public static final int need_camera_permissions2 = 2131821139;
  
  public static final int need_check_login_password = 2131821140;
  
  public static final int need_check_password = 2131821141;
  
  public static final int need_location_permissions = 2131821142;
  
  public static final int need_location_permissions2 = 2131821143;
  
  public static final int need_setup_together = 2131821144;
  
  public static final int need_ten_min = 2131821145;
  
  public static final int need_to_access_the_network = 2131821146;
  
  public static final int negative_value = 2131821147;
  
  public static final int network_4g = 2131821148;
  
  public static final int network_card = 2131821149;
  
  public static final int network_exception = 2131821150;
  
  public static final int network_set_success = 2131821151;
  
  public static final int new_grid_connection = 2131821152;
  
  public static final int new_password = 2131821153;
  
  public static final int new_version_detected = 2131821154;
  
  public static final int newpwd_cannot_same_to_oldpwd = 2131821155;
  
  public static final int newvalue_error = 2131821156;
  
  /**
   * The nfc_ARM_err1 entries run through suffixes 0, 1, 10 to 15, then 2 to 9 in value. For
   * example, nfc_ARM_err1_0 is 2131821157, nfc_ARM_err1_1 is 2131821158, nfc_ARM_err1_10 is
   * 2131821159 and nfc_ARM_err1_2 is 2131821165. A table from code to identifier must name each
   * constant rather than add the code to the first one.
   */
  public static final int nfc_ARM_err1_0 = 2131821157;
  
  public static final int nfc_ARM_err1_1 = 2131821158;
  
  public static final int nfc_ARM_err1_10 = 2131821159;
  
  public static final int nfc_ARM_err1_11 = 2131821160;
  
  public static final int nfc_ARM_err1_12 = 2131821161;
  
  public static final int nfc_ARM_err1_13 = 2131821162;
  
  public static final int nfc_ARM_err1_14 = 2131821163;
  
  public static final int nfc_ARM_err1_15 = 2131821164;
  
  public static final int nfc_ARM_err1_2 = 2131821165;
  
  public static final int nfc_ARM_err1_3 = 2131821166;
  
  public static final int nfc_ARM_err1_4 = 2131821167;
  
  public static final int nfc_ARM_err1_5 = 2131821168;
  
  public static final int nfc_ARM_err1_6 = 2131821169;
  
  public static final int nfc_ARM_err1_7 = 2131821170;
  
  public static final int nfc_ARM_err1_8 = 2131821171;
  
  public static final int nfc_ARM_err1_9 = 2131821172;
  
  /**
   * nfc_ARM_err2_0 to nfc_ARM_err2_6 have single-digit suffixes, so they are consecutive from
   * 2131821173 to 2131821179 in suffix order.
   */
  public static final int nfc_ARM_err2_0 = 2131821173;
  
  public static final int nfc_ARM_err2_1 = 2131821174;
  
  public static final int nfc_ARM_err2_2 = 2131821175;
  
  public static final int nfc_ARM_err2_3 = 2131821176;
  
  public static final int nfc_ARM_err2_4 = 2131821177;
  
  public static final int nfc_ARM_err2_5 = 2131821178;
  
  public static final int nfc_ARM_err2_6 = 2131821179;
  
  /**
   * nfc_ARM_err_ entries come after both numbered groups, because '1' and '2' sort before '_'.
   * Within them, nfc_ARM_err_3 (2131821183) precedes nfc_ARM_err_300 (2131821184), since a prefix
   * sorts first. Suffixes 300 to 307 then follow in order.
   */
  public static final int nfc_ARM_err_0 = 2131821180;
  
  public static final int nfc_ARM_err_1 = 2131821181;
  
  public static final int nfc_ARM_err_2 = 2131821182;
  
  public static final int nfc_ARM_err_3 = 2131821183;
  
  public static final int nfc_ARM_err_300 = 2131821184;
  
  public static final int nfc_ARM_err_301 = 2131821185;
  
  public static final int nfc_ARM_err_302 = 2131821186;
  
  public static final int nfc_ARM_err_303 = 2131821187;
  
  public static final int nfc_ARM_err_304 = 2131821188;
  
  public static final int nfc_ARM_err_305 = 2131821189;
  
  public static final int nfc_ARM_err_306 = 2131821190;
  
  public static final int nfc_ARM_err_307 = 2131821191;
  
  /**
   * nfc_ entries with an uppercase letter after the prefix come before the lowercase ones, such as
   * nfc_ankerui at 2131821209. An exception is marked below.
   */
  public static final int nfc_Alpha = 2131821192;
  
  public static final int nfc_BYD = 2131821193;
  
  public static final int nfc_Charge = 2131821194;
  
  public static final int nfc_DLT456 = 2131821195;
  
  public static final int nfc_Discharge = 2131821196;
  
  public static final int nfc_Dyness = 2131821197;
  
  public static final int nfc_GenA = 2131821198;
  
  public static final int nfc_GenB = 2131821199;
  
  public static final int nfc_GenC = 2131821200;
  
  public static final int nfc_Idel = 2131821201;
  
  public static final int nfc_LG = 2131821202;
  
  public static final int nfc_Pylon = 2131821203;
  
  public static final int nfc_SOLUNA = 2131821204;
  
  /**
   * These two fields hold 2131821205 and 2131821206, between the entries on the lines just above
   * and below. Their names, starting with 'Z', would otherwise sort after nfc_Unselected; their
   * position here matches their values, not their names.
   */
  public static final int nfc_ZenleLia1 = 2131821205;
  
  public static final int nfc_ZenleLia2 = 2131821206;
  
  public static final int nfc_Sleep = 2131821207;
  
  public static final int nfc_Unselected = 2131821208;
  
  public static final int nfc_ankerui = 2131821209;
  
  /**
   * nfc_batter_Disable and nfc_batter_Enable come before every nfc_batter_err and nfc_batter_pro
   * entry, because uppercase 'D' and 'E' sort before lowercase 'e' and 'p'.
   */
  public static final int nfc_batter_Disable = 2131821210;
  
  public static final int nfc_batter_Enable = 2131821211;
  
  /**
   * Each nfc_batter_err1_ group below has sixteen entries with suffixes 0 to 15, ordered 0, 1,
   * 10–15, 2–9 in value. The first group runs from 2131821212 to 2131821227, and each later group
   * starts one above the previous group's last value.
   */
  public static final int nfc_batter_err1_Alpha_0 = 2131821212;
  
  public static final int nfc_batter_err1_Alpha_1 = 2131821213;
  
  public static final int nfc_batter_err1_Alpha_10 = 2131821214;
  
  public static final int nfc_batter_err1_Alpha_11 = 2131821215;
  
  public static final int nfc_batter_err1_Alpha_12 = 2131821216;
  
  public static final int nfc_batter_err1_Alpha_13 = 2131821217;
  
  public static final int nfc_batter_err1_Alpha_14 = 2131821218;
  
  public static final int nfc_batter_err1_Alpha_15 = 2131821219;
  
  public static final int nfc_batter_err1_Alpha_2 = 2131821220;
  
  public static final int nfc_batter_err1_Alpha_3 = 2131821221;
  
  public static final int nfc_batter_err1_Alpha_4 = 2131821222;
  
  public static final int nfc_batter_err1_Alpha_5 = 2131821223;
  
  public static final int nfc_batter_err1_Alpha_6 = 2131821224;
  
  public static final int nfc_batter_err1_Alpha_7 = 2131821225;
  
  public static final int nfc_batter_err1_Alpha_8 = 2131821226;
  
  public static final int nfc_batter_err1_Alpha_9 = 2131821227;
  
  /**
   * Second sixteen-entry nfc_batter_err1_ group: its suffix 0 entry is 2131821228, exactly 16
   * above the first group's suffix 0 entry, because each group fills sixteen consecutive values.
   */
  public static final int nfc_batter_err1_Ampace_0 = 2131821228;
  
  public static final int nfc_batter_err1_Ampace_1 = 2131821229;
  
  public static final int nfc_batter_err1_Ampace_10 = 2131821230;
  
  public static final int nfc_batter_err1_Ampace_11 = 2131821231;
  
  public static final int nfc_batter_err1_Ampace_12 = 2131821232;
  
  public static final int nfc_batter_err1_Ampace_13 = 2131821233;
  
  public static final int nfc_batter_err1_Ampace_14 = 2131821234;
  
  public static final int nfc_batter_err1_Ampace_15 = 2131821235;
  
  public static final int nfc_batter_err1_Ampace_2 = 2131821236;
  
  public static final int nfc_batter_err1_Ampace_3 = 2131821237;
  
  public static final int nfc_batter_err1_Ampace_4 = 2131821238;
  
  public static final int nfc_batter_err1_Ampace_5 = 2131821239;
  
  public static final int nfc_batter_err1_Ampace_6 = 2131821240;
  
  public static final int nfc_batter_err1_Ampace_7 = 2131821241;
  
  public static final int nfc_batter_err1_Ampace_8 = 2131821242;
  
  public static final int nfc_batter_err1_Ampace_9 = 2131821243;
  
  public static final int nfc_batter_err1_BYD_0 = 2131821244;
  
  public static final int nfc_batter_err1_BYD_1 = 2131821245;
  
  public static final int nfc_batter_err1_BYD_10 = 2131821246;
  
  public static final int nfc_batter_err1_BYD_11 = 2131821247;
  
  public static final int nfc_batter_err1_BYD_12 = 2131821248;
  
  public static final int nfc_batter_err1_BYD_13 = 2131821249;
  
  public static final int nfc_batter_err1_BYD_14 = 2131821250;
  
  public static final int nfc_batter_err1_BYD_15 = 2131821251;
  
  public static final int nfc_batter_err1_BYD_2 = 2131821252;
  
  public static final int nfc_batter_err1_BYD_3 = 2131821253;
  
  public static final int nfc_batter_err1_BYD_4 = 2131821254;
  
  public static final int nfc_batter_err1_BYD_5 = 2131821255;
  
  public static final int nfc_batter_err1_BYD_6 = 2131821256;
  
  public static final int nfc_batter_err1_BYD_7 = 2131821257;
  
  public static final int nfc_batter_err1_BYD_8 = 2131821258;
  
  public static final int nfc_batter_err1_BYD_9 = 2131821259;
  
  public static final int nfc_batter_err1_Pylon_0 = 2131821260;
  
  public static final int nfc_batter_err1_Pylon_1 = 2131821261;
  
  public static final int nfc_batter_err1_Pylon_10 = 2131821262;
  
  public static final int nfc_batter_err1_Pylon_11 = 2131821263;
  
  public static final int nfc_batter_err1_Pylon_12 = 2131821264;
  
  public static final int nfc_batter_err1_Pylon_13 = 2131821265;
  
  public static final int nfc_batter_err1_Pylon_14 = 2131821266;
  
  public static final int nfc_batter_err1_Pylon_15 = 2131821267;
  
  public static final int nfc_batter_err1_Pylon_2 = 2131821268;
  
  public static final int nfc_batter_err1_Pylon_3 = 2131821269;
  
  public static final int nfc_batter_err1_Pylon_4 = 2131821270;
  
  public static final int nfc_batter_err1_Pylon_5 = 2131821271;
  
  public static final int nfc_batter_err1_Pylon_6 = 2131821272;
  
  public static final int nfc_batter_err1_Pylon_7 = 2131821273;
  
  public static final int nfc_batter_err1_Pylon_8 = 2131821274;
  
  public static final int nfc_batter_err1_Pylon_9 = 2131821275;
  
  public static final int nfc_batter_err1_SOLUNA_0 = 2131821276;
  
  public static final int nfc_batter_err1_SOLUNA_1 = 2131821277;
  
  public static final int nfc_batter_err1_SOLUNA_10 = 2131821278;
  
  public static final int nfc_batter_err1_SOLUNA_11 = 2131821279;
  
  public static final int nfc_batter_err1_SOLUNA_12 = 2131821280;
  
  public static final int nfc_batter_err1_SOLUNA_13 = 2131821281;
  
  public static final int nfc_batter_err1_SOLUNA_14 = 2131821282;
  
  public static final int nfc_batter_err1_SOLUNA_15 = 2131821283;
  
  public static final int nfc_batter_err1_SOLUNA_2 = 2131821284;
  
  public static final int nfc_batter_err1_SOLUNA_3 = 2131821285;
  
  public static final int nfc_batter_err1_SOLUNA_4 = 2131821286;
  
  public static final int nfc_batter_err1_SOLUNA_5 = 2131821287;
  
  public static final int nfc_batter_err1_SOLUNA_6 = 2131821288;
  
  public static final int nfc_batter_err1_SOLUNA_7 = 2131821289;
  
  public static final int nfc_batter_err1_SOLUNA_8 = 2131821290;
  
  public static final int nfc_batter_err1_SOLUNA_9 = 2131821291;
  
  /**
   * The nfc_batter_err2_ groups begin at 2131821292, directly after the last err1 entry at
   * 2131821291. Matching err1 and err2 entries are 64 apart for the first two middle names the
   * groups share, but 48 apart for the third. An err2 identifier therefore cannot be computed from
   * its err1 counterpart.
   */
  public static final int nfc_batter_err2_Ampace_0 = 2131821292;
  
  public static final int nfc_batter_err2_Ampace_1 = 2131821293;
  
  public static final int nfc_batter_err2_Ampace_10 = 2131821294;
  
  public static final int nfc_batter_err2_Ampace_11 = 2131821295;
  
  public static final int nfc_batter_err2_Ampace_12 = 2131821296;
  
  public static final int nfc_batter_err2_Ampace_13 = 2131821297;
  
  public static final int nfc_batter_err2_Ampace_14 = 2131821298;
  
  public static final int nfc_batter_err2_Ampace_15 = 2131821299;
  
  public static final int nfc_batter_err2_Ampace_2 = 2131821300;
  
  public static final int nfc_batter_err2_Ampace_3 = 2131821301;
  
  public static final int nfc_batter_err2_Ampace_4 = 2131821302;
  
  public static final int nfc_batter_err2_Ampace_5 = 2131821303;
  
  public static final int nfc_batter_err2_Ampace_6 = 2131821304;
  
  public static final int nfc_batter_err2_Ampace_7 = 2131821305;
  
  public static final int nfc_batter_err2_Ampace_8 = 2131821306;
  
  public static final int nfc_batter_err2_Ampace_9 = 2131821307;
  
  public static final int nfc_batter_err2_BYD_0 = 2131821308;
  
  public static final int nfc_batter_err2_BYD_1 = 2131821309;
  
  public static final int nfc_batter_err2_BYD_10 = 2131821310;
  
  public static final int nfc_batter_err2_BYD_11 = 2131821311;
  
  public static final int nfc_batter_err2_BYD_12 = 2131821312;
  
  public static final int nfc_batter_err2_BYD_13 = 2131821313;
  
  public static final int nfc_batter_err2_BYD_14 = 2131821314;
  
  public static final int nfc_batter_err2_BYD_15 = 2131821315;
  
  public static final int nfc_batter_err2_BYD_2 = 2131821316;
  
  public static final int nfc_batter_err2_BYD_3 = 2131821317;
  
  public static final int nfc_batter_err2_BYD_4 = 2131821318;
  
  public static final int nfc_batter_err2_BYD_5 = 2131821319;
  
  public static final int nfc_batter_err2_BYD_6 = 2131821320;
  
  public static final int nfc_batter_err2_BYD_7 = 2131821321;
  
  public static final int nfc_batter_err2_BYD_8 = 2131821322;
  
  public static final int nfc_batter_err2_BYD_9 = 2131821323;
  
  public static final int nfc_batter_err2_SOLUNA_0 = 2131821324;
  
  public static final int nfc_batter_err2_SOLUNA_1 = 2131821325;
  
  public static final int nfc_batter_err2_SOLUNA_10 = 2131821326;
  
  public static final int nfc_batter_err2_SOLUNA_11 = 2131821327;
  
  public static final int nfc_batter_err2_SOLUNA_12 = 2131821328;
  
  public static final int nfc_batter_err2_SOLUNA_13 = 2131821329;
  
  public static final int nfc_batter_err2_SOLUNA_14 = 2131821330;
  
  public static final int nfc_batter_err2_SOLUNA_15 = 2131821331;
  
  public static final int nfc_batter_err2_SOLUNA_2 = 2131821332;
  
  public static final int nfc_batter_err2_SOLUNA_3 = 2131821333;
  
  public static final int nfc_batter_err2_SOLUNA_4 = 2131821334;
  
  public static final int nfc_batter_err2_SOLUNA_5 = 2131821335;
  
  public static final int nfc_batter_err2_SOLUNA_6 = 2131821336;
  
  public static final int nfc_batter_err2_SOLUNA_7 = 2131821337;
  
  public static final int nfc_batter_err2_SOLUNA_8 = 2131821338;
  
  public static final int nfc_batter_err2_SOLUNA_9 = 2131821339;
  
  /**
   * The nfc_batter_pro1_ groups follow the err2 groups because 'p' sorts after 'e'. They keep the
   * same sixteen-entry suffix order and start at 2131821340.
   */
  public static final int nfc_batter_pro1_Alpha_0 = 2131821340;
  
  public static final int nfc_batter_pro1_Alpha_1 = 2131821341;
  
  public static final int nfc_batter_pro1_Alpha_10 = 2131821342;
  
  public static final int nfc_batter_pro1_Alpha_11 = 2131821343;
  
  public static final int nfc_batter_pro1_Alpha_12 = 2131821344;
  
  public static final int nfc_batter_pro1_Alpha_13 = 2131821345;
  
  public static final int nfc_batter_pro1_Alpha_14 = 2131821346;
  
  public static final int nfc_batter_pro1_Alpha_15 = 2131821347;
  
  public static final int nfc_batter_pro1_Alpha_2 = 2131821348;
  
  public static final int nfc_batter_pro1_Alpha_3 = 2131821349;
  
  public static final int nfc_batter_pro1_Alpha_4 = 2131821350;
  
  public static final int nfc_batter_pro1_Alpha_5 = 2131821351;
  
  public static final int nfc_batter_pro1_Alpha_6 = 2131821352;
  
  public static final int nfc_batter_pro1_Alpha_7 = 2131821353;
  
  public static final int nfc_batter_pro1_Alpha_8 = 2131821354;
  
  public static final int nfc_batter_pro1_Alpha_9 = 2131821355;
  
  public static final int nfc_batter_pro1_Pylon_0 = 2131821356;
  
  public static final int nfc_batter_pro1_Pylon_1 = 2131821357;
  
  public static final int nfc_batter_pro1_Pylon_10 = 2131821358;
  
  public static final int nfc_batter_pro1_Pylon_11 = 2131821359;
  
  public static final int nfc_batter_pro1_Pylon_12 = 2131821360;
  
  public static final int nfc_batter_pro1_Pylon_13 = 2131821361;
  
  public static final int nfc_batter_pro1_Pylon_14 = 2131821362;
  
  public static final int nfc_batter_pro1_Pylon_15 = 2131821363;
  
  public static final int nfc_batter_pro1_Pylon_2 = 2131821364;
  
  public static final int nfc_batter_pro1_Pylon_3 = 2131821365;
  
  public static final int nfc_batter_pro1_Pylon_4 = 2131821366;
  
  public static final int nfc_batter_pro1_Pylon_5 = 2131821367;
  
  public static final int nfc_batter_pro1_Pylon_6 = 2131821368;
  
  public static final int nfc_batter_pro1_Pylon_7 = 2131821369;
  
  public static final int nfc_batter_pro1_Pylon_8 = 2131821370;
  
  public static final int nfc_batter_pro1_Pylon_9 = 2131821371;
  
  /**
   * Its value, 2131821372, directly follows the last nfc_batter_pro1 entry, since 'f' sorts after
   * 'b' in the character after "nfc_".
   */
  public static final int nfc_function_is_not_enabled = 2131821372;
  
  /**
   * nfc_inv_err entries mix one-, two- and three-digit suffixes in text order. nfc_inv_err_2 is
   * 2131821385, nfc_inv_err_20 is 2131821386, nfc_inv_err_201 is 2131821387 and nfc_inv_err_21 is
   * 2131821396. Because a prefix sorts first, codes 201 to 230 interleave with the two-digit
   * codes, and no offset from nfc_inv_err_0 gives the identifier for a code.
   */
  public static final int nfc_inv_err_0 = 2131821373;
  
  public static final int nfc_inv_err_1 = 2131821374;
  
  public static final int nfc_inv_err_10 = 2131821375;
  
  public static final int nfc_inv_err_11 = 2131821376;
  
  public static final int nfc_inv_err_12 = 2131821377;
  
  public static final int nfc_inv_err_13 = 2131821378;
  
  public static final int nfc_inv_err_14 = 2131821379;
  
  public static final int nfc_inv_err_15 = 2131821380;
  
  public static final int nfc_inv_err_16 = 2131821381;
  
  public static final int nfc_inv_err_17 = 2131821382;
  
  public static final int nfc_inv_err_18 = 2131821383;
  
  public static final int nfc_inv_err_19 = 2131821384;
  
  public static final int nfc_inv_err_2 = 2131821385;
  
  public static final int nfc_inv_err_20 = 2131821386;
  
  /**
   * The nine three-digit entries 201 to 209 sit between nfc_inv_err_20 and nfc_inv_err_21, each
   * one above the last. 210 to 219 likewise follow 21, and 220 to 229 follow 22.
   */
  public static final int nfc_inv_err_201 = 2131821387;
  
  public static final int nfc_inv_err_202 = 2131821388;
  
  public static final int nfc_inv_err_203 = 2131821389;
  
  public static final int nfc_inv_err_204 = 2131821390;
  
  public static final int nfc_inv_err_205 = 2131821391;
  
  public static final int nfc_inv_err_206 = 2131821392;
  
  public static final int nfc_inv_err_207 = 2131821393;
  
  public static final int nfc_inv_err_208 = 2131821394;
  
  public static final int nfc_inv_err_209 = 2131821395;
  
  public static final int nfc_inv_err_21 = 2131821396;
  
  public static final int nfc_inv_err_210 = 2131821397;
  
  public static final int nfc_inv_err_211 = 2131821398;
  
  public static final int nfc_inv_err_212 = 2131821399;
  
  public static final int nfc_inv_err_213 = 2131821400;
  
  public static final int nfc_inv_err_214 = 2131821401;
  
  public static final int nfc_inv_err_215 = 2131821402;
  
  public static final int nfc_inv_err_216 = 2131821403;
  
  public static final int nfc_inv_err_217 = 2131821404;
  
  public static final int nfc_inv_err_218 = 2131821405;
  
  public static final int nfc_inv_err_219 = 2131821406;
  
  public static final int nfc_inv_err_22 = 2131821407;
  
  public static final int nfc_inv_err_220 = 2131821408;
  
  public static final int nfc_inv_err_221 = 2131821409;
  
  public static final int nfc_inv_err_222 = 2131821410;
  
  public static final int nfc_inv_err_223 = 2131821411;
  
  public static final int nfc_inv_err_224 = 2131821412;
  
  public static final int nfc_inv_err_225 = 2131821413;
  
  public static final int nfc_inv_err_226 = 2131821414;
  
  public static final int nfc_inv_err_227 = 2131821415;
  
  public static final int nfc_inv_err_228 = 2131821416;
  
  public static final int nfc_inv_err_229 = 2131821417;
  
  public static final int nfc_inv_err_23 = 2131821418;
  
  /**
   * nfc_inv_err_230 (2131821419) sits between nfc_inv_err_23 and nfc_inv_err_24, the last
   * three-digit suffix in the group.
   */
  public static final int nfc_inv_err_230 = 2131821419;
  
  public static final int nfc_inv_err_24 = 2131821420;
  
  public static final int nfc_inv_err_25 = 2131821421;
  
  public static final int nfc_inv_err_26 = 2131821422;
  
  public static final int nfc_inv_err_27 = 2131821423;
  
  public static final int nfc_inv_err_28 = 2131821424;
  
  public static final int nfc_inv_err_29 = 2131821425;
  
  public static final int nfc_inv_err_3 = 2131821426;
  
  public static final int nfc_inv_err_30 = 2131821427;
  
  public static final int nfc_inv_err_31 = 2131821428;
  
  public static final int nfc_inv_err_32 = 2131821429;
  
  public static final int nfc_inv_err_33 = 2131821430;
  
  public static final int nfc_inv_err_34 = 2131821431;
  
  public static final int nfc_inv_err_35 = 2131821432;
  
  public static final int nfc_inv_err_36 = 2131821433;
  
  public static final int nfc_inv_err_37 = 2131821434;
  
  public static final int nfc_inv_err_38 = 2131821435;
  
  public static final int nfc_inv_err_39 = 2131821436;
  
  public static final int nfc_inv_err_4 = 2131821437;
  
  public static final int nfc_inv_err_40 = 2131821438;
  
  public static final int nfc_inv_err_41 = 2131821439;
  
  public static final int nfc_inv_err_42 = 2131821440;
  
  public static final int nfc_inv_err_43 = 2131821441;
  
  public static final int nfc_inv_err_44 = 2131821442;
  
  public static final int nfc_inv_err_45 = 2131821443;
  
  public static final int nfc_inv_err_46 = 2131821444;
  
  public static final int nfc_inv_err_47 = 2131821445;
  
  public static final int nfc_inv_err_48 = 2131821446;
  
  public static final int nfc_inv_err_49 = 2131821447;
  
  public static final int nfc_inv_err_5 = 2131821448;
  
  public static final int nfc_inv_err_50 = 2131821449;
  
  public static final int nfc_inv_err_51 = 2131821450;
  
  public static final int nfc_inv_err_52 = 2131821451;
  
  public static final int nfc_inv_err_53 = 2131821452;
  
  public static final int nfc_inv_err_54 = 2131821453;
  
  public static final int nfc_inv_err_55 = 2131821454;
  
  public static final int nfc_inv_err_56 = 2131821455;
  
  public static final int nfc_inv_err_57 = 2131821456;
  
  public static final int nfc_inv_err_58 = 2131821457;
  
  public static final int nfc_inv_err_59 = 2131821458;
  
  public static final int nfc_inv_err_6 = 2131821459;
  
  public static final int nfc_inv_err_60 = 2131821460;
  
  public static final int nfc_inv_err_61 = 2131821461;
  
  public static final int nfc_inv_err_62 = 2131821462;
  
  public static final int nfc_inv_err_63 = 2131821463;
  
  public static final int nfc_inv_err_64 = 2131821464;
  
  public static final int nfc_inv_err_65 = 2131821465;
  
  public static final int nfc_inv_err_66 = 2131821466;
  
  public static final int nfc_inv_err_67 = 2131821467;
  
  public static final int nfc_inv_err_68 = 2131821468;
  
  public static final int nfc_inv_err_69 = 2131821469;
  
  public static final int nfc_inv_err_7 = 2131821470;
  
  public static final int nfc_inv_err_70 = 2131821471;
  
  public static final int nfc_inv_err_71 = 2131821472;
  
  public static final int nfc_inv_err_72 = 2131821473;
  
  public static final int nfc_inv_err_73 = 2131821474;
  
  public static final int nfc_inv_err_74 = 2131821475;
  
  public static final int nfc_inv_err_75 = 2131821476;
  
  public static final int nfc_inv_err_76 = 2131821477;
  
  public static final int nfc_inv_err_77 = 2131821478;
  
  public static final int nfc_inv_err_78 = 2131821479;
  
  public static final int nfc_inv_err_79 = 2131821480;
  
  public static final int nfc_inv_err_8 = 2131821481;
  
  public static final int nfc_inv_err_80 = 2131821482;
  
  public static final int nfc_inv_err_81 = 2131821483;
  
  public static final int nfc_inv_err_82 = 2131821484;
  
  public static final int nfc_inv_err_9 = 2131821485;
  
  public static final int nfc_inverter = 2131821486;
  
  public static final int nfc_jienicha = 2131821487;
  
  public static final int nfc_mismatch = 2131821488;
  
  public static final int nfc_power = 2131821489;
  
  /**
   * nfc_safe_ entries, suffixes 0 to 60, follow the same text order. nfc_safe_1 is 2131821491 and
   * nfc_safe_10 is 2131821492, while nfc_safe_6 is 2131821546 and nfc_safe_60 is 2131821547. An
   * integer index cannot be turned into one of these identifiers by adding it to nfc_safe_0.
   */
  public static final int nfc_safe_0 = 2131821490;
  
  public static final int nfc_safe_1 = 2131821491;
  
  public static final int nfc_safe_10 = 2131821492;
  
  public static final int nfc_safe_11 = 2131821493;
  
  public static final int nfc_safe_12 = 2131821494;
  
  public static final int nfc_safe_13 = 2131821495;
  
  public static final int nfc_safe_14 = 2131821496;
  
  public static final int nfc_safe_15 = 2131821497;
  
  public static final int nfc_safe_16 = 2131821498;
  
  public static final int nfc_safe_17 = 2131821499;
  
  public static final int nfc_safe_18 = 2131821500;
  
  public static final int nfc_safe_19 = 2131821501;
  
  public static final int nfc_safe_2 = 2131821502;
  
  public static final int nfc_safe_20 = 2131821503;
  
  public static final int nfc_safe_21 = 2131821504;
  
  public static final int nfc_safe_22 = 2131821505;
  
  public static final int nfc_safe_23 = 2131821506;
  
  public static final int nfc_safe_24 = 2131821507;
  
  public static final int nfc_safe_25 = 2131821508;
  
  public static final int nfc_safe_26 = 2131821509;
  
  public static final int nfc_safe_27 = 2131821510;
  
  public static final int nfc_safe_28 = 2131821511;
  
  public static final int nfc_safe_29 = 2131821512;
  
  public static final int nfc_safe_3 = 2131821513;
  
  public static final int nfc_safe_30 = 2131821514;
  
  public static final int nfc_safe_31 = 2131821515;
  
  public static final int nfc_safe_32 = 2131821516;
  
  public static final int nfc_safe_33 = 2131821517;
  
  public static final int nfc_safe_34 = 2131821518;
  
  public static final int nfc_safe_35 = 2131821519;
  
  public static final int nfc_safe_36 = 2131821520;
  
  public static final int nfc_safe_37 = 2131821521;
  
  public static final int nfc_safe_38 = 2131821522;
  
  public static final int nfc_safe_39 = 2131821523;
  
  public static final int nfc_safe_4 = 2131821524;
  
  public static final int nfc_safe_40 = 2131821525;
  
  public static final int nfc_safe_41 = 2131821526;
  
  public static final int nfc_safe_42 = 2131821527;
  
  public static final int nfc_safe_43 = 2131821528;
  
  public static final int nfc_safe_44 = 2131821529;
  
  public static final int nfc_safe_45 = 2131821530;
  
  public static final int nfc_safe_46 = 2131821531;
  
  public static final int nfc_safe_47 = 2131821532;
  
  public static final int nfc_safe_48 = 2131821533;
  
  public static final int nfc_safe_49 = 2131821534;
  
  public static final int nfc_safe_5 = 2131821535;
  
  public static final int nfc_safe_50 = 2131821536;
  
  public static final int nfc_safe_51 = 2131821537;
  
  public static final int nfc_safe_52 = 2131821538;
  
  public static final int nfc_safe_53 = 2131821539;
  
  public static final int nfc_safe_54 = 2131821540;
  
  public static final int nfc_safe_55 = 2131821541;
  
  public static final int nfc_safe_56 = 2131821542;
  
  public static final int nfc_safe_57 = 2131821543;
  
  public static final int nfc_safe_58 = 2131821544;
  
  public static final int nfc_safe_59 = 2131821545;
  
  public static final int nfc_safe_6 = 2131821546;
  
  public static final int nfc_safe_60 = 2131821547;
  
  public static final int nfc_safe_7 = 2131821548;
  
  public static final int nfc_safe_8 = 2131821549;
  
  public static final int nfc_safe_9 = 2131821550;
  
  /**
   * Lowercase names resume after the nfc_safe_ block, starting with nfc_scanning at 2131821551,
   * since 'c' sorts after 'a'.
   */
  public static final int nfc_scanning = 2131821551;
  
  public static final int nfc_shinaide = 2131821552;
  
  public static final int nfc_yada = 2131821553;
  
  public static final int nfc_zhengtai = 2131821554;
  
  public static final int no_action = 2131821555;
  
  public static final int no_alarm = 2131821556;
  
  public static final int no_charge_plan = 2131821557;
  
  public static final int no_data = 2131821558;
  
  public static final int no_data_to_click = 2131821559;
  
  public static final int no_more_dev_info = 2131821560;
  
  public static final int no_permissions = 2131821561;
  
  public static final int no_plan = 2131821562;
  
  public static final int no_restart = 2131821563;
  
  public static final int no_safety_para = 2131821564;
  
  public static final int no_settings_safety_para = 2131821565;
  
  public static final int no_settings_time_zone = 2131821566;
  
  public static final int no_user_information_found = 2131821567;
  
  public static final int no_working_mode_obtained = 2131821568;
  
  public static final int normal = 2131821569;
  
  public static final int normal_mode = 2131821570;
  
  public static final int not_any_change = 2131821571;
  
  public static final int not_devices_please_add = 2131821572;
  
  public static final int not_prompt_again = 2131821573;
  
  public static final int not_running = 2131821574;
  
  public static final int not_scan_devices = 2131821575;
  
  public static final int not_updated = 2131821576;
  
  public static final int number_of_users = 2131821577;
  
  public static final int off = 2131821578;
  
  public static final int old_password = 2131821579;
  
  public static final int old_version = 2131821580;
  
  public static final int on = 2131821581;
  
  public static final int one_click_export = 2131821582;
  
  public static final int only_display_the_last_5_disconnections = 2131821583;
  
  public static final int only_one_sgready = 2131821584;
  
  public static final int only_self_use_mode_can_use = 2131821585;
  
  public static final int open = 2131821586;
  
  public static final int operation_log = 2131821587;
  
  public static final int overloaded_count = 2131821588;
  
  public static final int param_record_name = 2131821589;
  
  public static final int param_runstatus_name = 2131821590;
  
  /**
   * param_runstatus_option_1 to param_runstatus_option_4 are consecutive, 2131821591 to
   * 2131821594, directly after param_runstatus_name at 2131821590.
   */
  public static final int param_runstatus_option_1 = 2131821591;
  
  public static final int param_runstatus_option_2 = 2131821592;
  
  public static final int param_runstatus_option_3 = 2131821593;
  
  public static final int param_runstatus_option_4 = 2131821594;
  
  public static final int parameter_error = 2131821595;
  
  public static final int parameter_id_error = 2131821596;
  
  public static final int pass = 2131821597;
  
  public static final int password = 2131821598;
  
  public static final int password_cannot_empty = 2131821599;
  
  /**
   * The number in this name is only text. No check in this class enforces a limit, so a limit
   * enforced elsewhere does not update this name.
   */
  public static final int password_cannot_exceed_19 = 2131821600;
  
  public static final int password_connot_null = 2131821601;
  
  public static final int password_error = 2131821602;
  
  public static final int password_inconsistency = 2131821603;
  
  public static final int password_toggle_content_description = 2131821604;
  
  public static final int passwords_cannot_contain_spaces = 2131821605;
  
  public static final int path_password_eye = 2131821606;
  
  public static final int path_password_eye_mask_strike_through = 2131821607;
  
  public static final int path_password_eye_mask_visible = 2131821608;
  
  public static final int path_password_strike_through = 2131821609;
  
  /**
   * The pcspowerchart entries follow the same suffix order as the deviceinputpage_powerchart group
   * above. tipvalueformatstr_hasunit directly follows tipvalueformatstr because the shorter name
   * is its prefix.
   */
  public static final int pcspowerchart_tipmsgcurvalueformatstr = 2131821610;
  
  public static final int pcspowerchart_tipmsgmaxvalueformatstr = 2131821611;
  
  public static final int pcspowerchart_tiptimeformatstr = 2131821612;
  
  public static final int pcspowerchart_tipvalueformatstr = 2131821613;
  
  public static final int pcspowerchart_tipvalueformatstr_hasunit = 2131821614;
  
  public static final int pcspowerchart_xfirsttickformatstr = 2131821615;
  
  public static final int pcspowerchart_xtickformatstr = 2131821616;
  
  public static final int percentage_of_rated_power = 2131821617;
  
  public static final int photovoltaic_panel = 2131821618;
  
  public static final int plan = 2131821619;
  
  public static final int plan_overview = 2131821620;
  
  public static final int plantime_has_conflict = 2131821621;
  
  public static final int plc_export_Communication_address = 2131821622;
  
  public static final int plc_export_port = 2131821623;
  
  public static final int plc_export_serial_number = 2131821624;
  
  public static final int please_agree_private_and_service = 2131821625;
  
  public static final int please_authorize_access_to_all_files = 2131821626;
  
  public static final int please_check_USB = 2131821627;
  
  public static final int please_choose_distribution_system = 2131821628;
  
  public static final int please_choose_running_time = 2131821629;
  
  public static final int please_choose_workmode = 2131821630;
  
  public static final int please_input = 2131821631;
  
  public static final int please_input_gateway = 2131821632;
  
  public static final int please_input_ip = 2131821633;
  
  public static final int please_input_serial_number = 2131821634;
  
  public static final int please_input_ssid = 2131821635;
  
  public static final int please_input_subnet_mask = 2131821636;
  
  public static final int please_obtain_project_location = 2131821637;
  
  public static final int please_open_wifi = 2131821638;
  
  public static final int please_place_your_phone_close_to_the_device_tag = 2131821639;
  
  public static final int please_select_available_wifi = 2131821640;
  
  public static final int please_select_device_category = 2131821641;
  
  public static final int please_select_file = 2131821642;
  
  public static final int please_select_recover_file = 2131821643;
  
  public static final int please_select_server = 2131821644;
  
  public static final int please_take_a_photo = 2131821645;
  
  public static final int port = 2131821646;
  
  public static final int positive = 2131821647;
  
  public static final int positive_indicates_internet_power = 2131821648;
  
  public static final int positive_indicates_lower_grid_power = 2131821649;
  
  public static final int power = 2131821650;
  
  public static final int power_change_delay_time = 2131821651;
  
  public static final int powerdownfactor_dsp = 2131821652;
  
  public static final int privacy_tips_key1 = 2131821653;
  
  public static final int privacy_tips_key2 = 2131821654;
  
  public static final int product_model = 2131821655;
  
  public static final int product_sn = 2131821656;
  
  public static final int progressFormat = 2131821657;
  
  public static final int project_location = 2131821658;
  
  public static final int protection_limit_power_type = 2131821659;
  
  public static final int protection_limit_power_value = 2131821660;
  
  public static final int protection_limit_power_value_dsp = 2131821661;
  
  public static final int protection_measures = 2131821662;
  
  public static final int protection_measures_dsp = 2131821663;
  
  public static final int protection_shutdown = 2131821664;
  
  public static final int protection_shutdown_threshold = 2131821665;
  
  public static final int protection_shutdown_threshold_dsp = 2131821666;
  
  public static final int protection_shutdown_time = 2131821667;
  
  public static final int protection_shutdown_time_dsp = 2131821668;
  
  public static final int pwd_not_true = 2131821669;
  
  /**
   * The two qmui_ entries, qmui_cancel and qmui_tool_fixellipsize, fall between pwd_not_true and
   * qr_code_scanning by plain character order.
   */
  public static final int qmui_cancel = 2131821670;
  
  public static final int qmui_tool_fixellipsize = 2131821671;
  
  public static final int qr_code_scanning = 2131821672;
  
  public static final int query_data_failed = 2131821673;
  
  public static final int query_failed = 2131821674;
  
  public static final int querying = 2131821675;
  
  public static final int random_code_query_failed = 2131821676;
  
  public static final int reason = 2131821677;
  
  public static final int recover_file = 2131821678;
  
  public static final int recover_file_mismatch = 2131821679;
  
  public static final int recover_progress = 2131821680;
  
  public static final int recovery_mode = 2131821681;
  
  public static final int refresh = 2131821682;
  
  public static final int refresh_failed = 2131821683;
  
  public static final int refuse_open_ble = 2131821684;
  
  public static final int refuse_open_location = 2131821685;
  
  public static final int refuse_open_nfc = 2131821686;
  
  public static final int refuse_open_wifi = 2131821687;
  
  public static final int reject_upgrade_request = 2131821688;
  
  public static final int replace_alert = 2131821689;
  
  public static final int replace_sn_holder = 2131821690;
  
  public static final int replace_sn_title = 2131821691;
  
  public static final int replacement_failed = 2131821692;
  
  public static final int replacement_success = 2131821693;
  
  public static final int replacing = 2131821694;
  
  public static final int restart = 2131821695;
  
  public static final int retry = 2131821696;
  
  public static final int run_mode = 2131821697;
  
  public static final int running = 2131821698;
  
  public static final int safety_para_check = 2131821699;
  
  public static final int safety_para_export = 2131821700;
  
  public static final int sau_backup = 2131821701;
  
  public static final int sau_recover = 2131821702;
  
  public static final int sau_recover_failed = 2131821703;
  
  public static final int sau_recover_success = 2131821704;
  
  public static final int save = 2131821705;
  
  public static final int save_to_file = 2131821706;
  
  public static final int saved_successfully = 2131821707;
  
  public static final int saving_in_progress = 2131821708;
  
  public static final int scan_devices = 2131821709;
  
  public static final int scan_result = 2131821710;
  
  public static final int scan_timeout = 2131821711;
  
  public static final int scheduling_mode = 2131821712;
  
  /**
   * The screen_cfg_str_ names carry a middle token and a numeric suffix that are compared as text.
   * In this first group, the suffix 0000061 entry (2131821716) comes before the suffix 000007
   * entry (2131821717), even though 61 exceeds 7 numerically, because at the sixth character '6'
   * sorts before '7'.
   */
  public static final int screen_cfg_str_EP25HAZU211_0000016 = 2131821713;
  
  public static final int screen_cfg_str_EP25HAZU211_0000017 = 2131821714;
  
  public static final int screen_cfg_str_EP25HAZU211_0000018 = 2131821715;
  
  public static final int screen_cfg_str_EP25HAZU211_0000061 = 2131821716;
  
  public static final int screen_cfg_str_EP25HAZU211_000007 = 2131821717;
  
  public static final int screen_cfg_str_EP25HAZU211_000008 = 2131821718;
  
  public static final int screen_cfg_str_EP25HAZU211_0000099 = 2131821719;
  
  public static final int screen_cfg_str_EP25HAZU211_0000100 = 2131821720;
  
  public static final int screen_cfg_str_EP25HAZU211_0000300 = 2131821721;
  
  public static final int screen_cfg_str_EP25HAZU211_0000301 = 2131821722;
  
  public static final int screen_cfg_str_EP25HAZU211_0000302 = 2131821723;
  
  public static final int screen_cfg_str_EP25HAZU211_0000303 = 2131821724;
  
  public static final int screen_cfg_str_EP25HAZU211_0000304 = 2131821725;
  
  public static final int screen_cfg_str_EP25HAZU211_0000400 = 2131821726;
  
  public static final int screen_cfg_str_EP25HAZU211_0000401 = 2131821727;
  
  public static final int screen_cfg_str_EP25HAZU211_0000402 = 2131821728;
  
  public static final int screen_cfg_str_EP25HAZU211_0000403 = 2131821729;
  
  public static final int screen_cfg_str_EP25HAZU211_0000404 = 2131821730;
  
  public static final int screen_cfg_str_EP25HAZU211_0000405 = 2131821731;
  
  public static final int screen_cfg_str_EP25HAZU211_0000406 = 2131821732;
  
  public static final int screen_cfg_str_EP25HAZU211_0000407 = 2131821733;
  
  public static final int screen_cfg_str_EP25HAZU211_0000408 = 2131821734;
  
  public static final int screen_cfg_str_EP25HAZU211_0000409 = 2131821735;
  
  public static final int screen_cfg_str_EP25HAZU211_0000410 = 2131821736;
  
  public static final int screen_cfg_str_EP25HAZU211_0000411 = 2131821737;
  
  public static final int screen_cfg_str_EP25HAZU211_0000412 = 2131821738;
  
  public static final int screen_cfg_str_EP25HAZU211_0000413 = 2131821739;
  
  /**
   * The second screen_cfg_str_ group starts at 2131821740, one above the first group's last entry
   * at 2131821739.
   */
  public static final int screen_cfg_str_FPU10AU311_000000 = 2131821740;
  
  public static final int screen_cfg_str_FPU10AU311_000003 = 2131821741;
  
  public static final int screen_cfg_str_FPU10AU311_000004 = 2131821742;
  
  public static final int screen_cfg_str_FPU10AU311_000005 = 2131821743;
  
  public static final int screen_cfg_str_FPU10AU311_000006 = 2131821744;
  
  public static final int screen_cfg_str_FPU10AU311_000007 = 2131821745;
  
  public static final int screen_cfg_str_FPU10AU311_000008 = 2131821746;
  
  public static final int screen_cfg_str_FPU10AU311_000011 = 2131821747;
  
  public static final int screen_cfg_str_FPU10AU311_000012 = 2131821748;
  
  public static final int screen_cfg_str_FPU10AU311_000013 = 2131821749;
  
  public static final int screen_cfg_str_FPU10AU311_000015 = 2131821750;
  
  public static final int screen_cfg_str_FPU10AU311_000026 = 2131821751;
  
  /**
   * This group's suffixes are all six digits, so text order matches numeric order. Values rise by
   * one per entry, from suffix 001928 at 2131821752 to 002072 at 2131821894.
   */
  public static final int screen_cfg_str_SN25_V000B001D002_001928 = 2131821752;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001929 = 2131821753;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001930 = 2131821754;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001931 = 2131821755;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001932 = 2131821756;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001933 = 2131821757;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001934 = 2131821758;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001935 = 2131821759;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001936 = 2131821760;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001937 = 2131821761;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001938 = 2131821762;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001939 = 2131821763;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001940 = 2131821764;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001941 = 2131821765;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001942 = 2131821766;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001943 = 2131821767;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001944 = 2131821768;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001945 = 2131821769;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001946 = 2131821770;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001947 = 2131821771;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001948 = 2131821772;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001949 = 2131821773;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001950 = 2131821774;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001951 = 2131821775;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001952 = 2131821776;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001953 = 2131821777;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001954 = 2131821778;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001955 = 2131821779;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001956 = 2131821780;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001957 = 2131821781;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001958 = 2131821782;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001959 = 2131821783;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001960 = 2131821784;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001961 = 2131821785;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001962 = 2131821786;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001963 = 2131821787;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001964 = 2131821788;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001965 = 2131821789;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001966 = 2131821790;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001967 = 2131821791;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001968 = 2131821792;
  
  /**
   * Suffix 001970 directly follows 001968 in value (2131821792, then 2131821793), and 002039
   * likewise directly follows 002037. Value minus a base is therefore not the suffix minus a base
   * across this group.
   */
  public static final int screen_cfg_str_SN25_V000B001D002_001970 = 2131821793;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001971 = 2131821794;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001972 = 2131821795;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001973 = 2131821796;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001974 = 2131821797;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001975 = 2131821798;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001976 = 2131821799;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001977 = 2131821800;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001978 = 2131821801;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001979 = 2131821802;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001980 = 2131821803;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001981 = 2131821804;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001982 = 2131821805;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001983 = 2131821806;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001984 = 2131821807;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001985 = 2131821808;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001986 = 2131821809;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001987 = 2131821810;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001988 = 2131821811;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001989 = 2131821812;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001990 = 2131821813;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001991 = 2131821814;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001992 = 2131821815;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001993 = 2131821816;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001994 = 2131821817;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001995 = 2131821818;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001996 = 2131821819;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001997 = 2131821820;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001998 = 2131821821;
  
  public static final int screen_cfg_str_SN25_V000B001D002_001999 = 2131821822;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002000 = 2131821823;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002001 = 2131821824;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002002 = 2131821825;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002003 = 2131821826;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002004 = 2131821827;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002005 = 2131821828;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002006 = 2131821829;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002007 = 2131821830;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002008 = 2131821831;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002009 = 2131821832;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002010 = 2131821833;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002011 = 2131821834;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002012 = 2131821835;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002013 = 2131821836;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002014 = 2131821837;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002015 = 2131821838;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002016 = 2131821839;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002017 = 2131821840;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002018 = 2131821841;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002019 = 2131821842;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002020 = 2131821843;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002021 = 2131821844;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002022 = 2131821845;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002023 = 2131821846;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002024 = 2131821847;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002025 = 2131821848;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002026 = 2131821849;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002027 = 2131821850;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002028 = 2131821851;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002029 = 2131821852;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002030 = 2131821853;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002031 = 2131821854;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002032 = 2131821855;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002033 = 2131821856;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002034 = 2131821857;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002035 = 2131821858;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002036 = 2131821859;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002037 = 2131821860;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002039 = 2131821861;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002040 = 2131821862;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002041 = 2131821863;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002042 = 2131821864;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002043 = 2131821865;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002044 = 2131821866;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002045 = 2131821867;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002046 = 2131821868;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002047 = 2131821869;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002048 = 2131821870;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002049 = 2131821871;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002050 = 2131821872;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002051 = 2131821873;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002052 = 2131821874;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002053 = 2131821875;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002054 = 2131821876;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002055 = 2131821877;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002056 = 2131821878;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002057 = 2131821879;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002058 = 2131821880;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002059 = 2131821881;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002060 = 2131821882;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002061 = 2131821883;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002062 = 2131821884;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002063 = 2131821885;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002064 = 2131821886;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002065 = 2131821887;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002066 = 2131821888;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002067 = 2131821889;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002068 = 2131821890;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002069 = 2131821891;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002070 = 2131821892;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002071 = 2131821893;
  
  public static final int screen_cfg_str_SN25_V000B001D002_002072 = 2131821894;
  
  /**
   * This group's twelve suffixes, 0000013 to 0000024, all have seven digits, so they map to
   * consecutive values 2131821895 to 2131821906 in numeric order.
   */
  public static final int screen_cfg_str_SP136KU112_0000013 = 2131821895;
  
  public static final int screen_cfg_str_SP136KU112_0000014 = 2131821896;
  
  public static final int screen_cfg_str_SP136KU112_0000015 = 2131821897;
  
  public static final int screen_cfg_str_SP136KU112_0000016 = 2131821898;
  
  public static final int screen_cfg_str_SP136KU112_0000017 = 2131821899;
  
  public static final int screen_cfg_str_SP136KU112_0000018 = 2131821900;
  
  public static final int screen_cfg_str_SP136KU112_0000019 = 2131821901;
  
  public static final int screen_cfg_str_SP136KU112_0000020 = 2131821902;
  
  public static final int screen_cfg_str_SP136KU112_0000021 = 2131821903;
  
  public static final int screen_cfg_str_SP136KU112_0000022 = 2131821904;
  
  public static final int screen_cfg_str_SP136KU112_0000023 = 2131821905;
  
  public static final int screen_cfg_str_SP136KU112_0000024 = 2131821906;
  
  public static final int screen_cfg_str_SP175KHU112_0000000 = 2131821907;
  
  public static final int screen_cfg_str_SP175KHU112_0000001 = 2131821908;
  
  public static final int screen_cfg_str_SP175KHU112_0000002 = 2131821909;
  
  public static final int screen_cfg_str_SP175KHU112_0000003 = 2131821910;
  
  public static final int screen_cfg_str_SP175KHU112_0000004 = 2131821911;
  
  /**
   * The eight-digit suffixes 00000135 to 00000141 (2131821912 to 2131821918) sit between 0000004
   * and 0000027. At the sixth character, '1' sorts after '0' but before '2', so these larger
   * numbers land in the middle of the group.
   */
  public static final int screen_cfg_str_SP175KHU112_00000135 = 2131821912;
  
  public static final int screen_cfg_str_SP175KHU112_00000136 = 2131821913;
  
  public static final int screen_cfg_str_SP175KHU112_00000137 = 2131821914;
  
  public static final int screen_cfg_str_SP175KHU112_00000138 = 2131821915;
  
  public static final int screen_cfg_str_SP175KHU112_00000139 = 2131821916;
  
  public static final int screen_cfg_str_SP175KHU112_00000140 = 2131821917;
  
  public static final int screen_cfg_str_SP175KHU112_00000141 = 2131821918;
  
  public static final int screen_cfg_str_SP175KHU112_0000027 = 2131821919;
  
  public static final int screen_cfg_str_SP175KHU112_0000028 = 2131821920;
  
  public static final int screen_cfg_str_SP175KHU112_0000029 = 2131821921;
  
  public static final int screen_cfg_str_SP175KHU112_0000030 = 2131821922;
  
  public static final int screen_cfg_str_SP175KHU112_0000031 = 2131821923;
  
  public static final int screen_cfg_str_SP175KHU112_0000032 = 2131821924;
  
  public static final int screen_cfg_str_SP175KHU112_0000033 = 2131821925;
  
  public static final int screen_cfg_str_SP175KHU112_0000034 = 2131821926;
  
  public static final int screen_cfg_str_SP175KHU112_0000035 = 2131821927;
  
  public static final int screen_cfg_str_SP175KHU112_0000036 = 2131821928;
  
  public static final int screen_cfg_str_SP175KHU112_0000037 = 2131821929;
  
  public static final int screen_cfg_str_SP175KHU112_0000038 = 2131821930;
  
  public static final int screen_cfg_str_SP175KHU112_0000039 = 2131821931;
  
  public static final int screen_cfg_str_SP175KHU112_0000040 = 2131821932;
  
  public static final int screen_cfg_str_SP175KHU112_0000041 = 2131821933;
  
  public static final int screen_cfg_str_SP175KHU112_0000042 = 2131821934;
  
  public static final int screen_cfg_str_SP175KHU112_0000043 = 2131821935;
  
  public static final int screen_cfg_str_SP175KHU112_0000044 = 2131821936;
  
  public static final int screen_cfg_str_SP175KHU112_0000045 = 2131821937;
  
  public static final int screen_cfg_str_SP175KHU112_0000046 = 2131821938;
  
  public static final int screen_cfg_str_SP175KHU112_0000047 = 2131821939;
  
  public static final int screen_cfg_str_SP175KHU112_0000048 = 2131821940;
  
  public static final int screen_cfg_str_SP175KHU112_0000049 = 2131821941;
  
  public static final int screen_cfg_str_SP175KHU112_0000050 = 2131821942;
  
  public static final int screen_cfg_str_SP175KHU112_0000051 = 2131821943;
  
  public static final int screen_cfg_str_SP175KHU112_0000052 = 2131821944;
  
  public static final int screen_cfg_str_SP175KHU112_0000053 = 2131821945;
  
  public static final int screen_cfg_str_SP175KHU112_0000054 = 2131821946;
  
  public static final int screen_cfg_str_SP175KHU112_0000055 = 2131821947;
  
  public static final int screen_cfg_str_SP175KHU112_0000056 = 2131821948;
  
  public static final int screen_cfg_str_SP175KHU112_0000057 = 2131821949;
  
  public static final int screen_cfg_str_SP175KHU112_0000058 = 2131821950;
  
  public static final int screen_cfg_str_SP175KHU112_0000076 = 2131821951;
  
  public static final int screen_cfg_str_SP175KHU112_0000077 = 2131821952;
  
  public static final int screen_cfg_str_SP175KHU112_0000078 = 2131821953;
  
  public static final int screen_cfg_str_SP175KHU112_0000106 = 2131821954;
  
  public static final int screen_cfg_str_SP175KHU112_0000107 = 2131821955;
  
  public static final int screen_cfg_str_SP175KHU112_0000115 = 2131821956;
  
  public static final int screen_cfg_str_SP175KHU112_0000116 = 2131821957;
  
  public static final int screen_cfg_str_SP175KHU112_0000117 = 2131821958;
  
  public static final int screen_cfg_str_SP175KHU112_0000126 = 2131821959;
  
  public static final int screen_cfg_str_SP70KU112_000001 = 2131821960;
  
  public static final int screen_cfg_str_SP70KU112_0000010 = 2131821961;
  
  public static final int screen_cfg_str_SP70KU112_0000030 = 2131821962;
  
  public static final int screen_cfg_str_SP70KU112_0000031 = 2131821963;
  
  public static final int screen_cfg_str_SP70KU112_0000032 = 2131821964;
  
  public static final int screen_cfg_str_SP70KU112_0000033 = 2131821965;
  
  public static final int screen_cfg_str_SP70KU112_0000034 = 2131821966;
  
  public static final int screen_cfg_str_SP70KU112_0000036 = 2131821967;
  
  public static final int screen_cfg_str_SP70KU112_0000037 = 2131821968;
  
  public static final int screen_cfg_str_SP70KU112_0000038 = 2131821969;
  
  public static final int screen_cfg_str_SP70KU112_0000039 = 2131821970;
  
  public static final int screen_cfg_str_SP70KU112_0000047 = 2131821971;
  
  public static final int screen_cfg_str_SP70KU112_0000055 = 2131821972;
  
  public static final int screen_cfg_str_SP70KU112_0000056 = 2131821973;
  
  public static final int screen_cfg_str_SP70KU112_0000058 = 2131821974;
  
  public static final int screen_cfg_str_SP70KU112_0000059 = 2131821975;
  
  /**
   * The suffix 000006 entry (2131821976) falls between 0000059 and 0000060. Its six characters are
   * a prefix of "0000060" and sort after "0000059", so it sorts just before the longer name. The
   * suffixes 000007 to 000009 likewise come after 0000069.
   */
  public static final int screen_cfg_str_SP70KU112_000006 = 2131821976;
  
  public static final int screen_cfg_str_SP70KU112_0000060 = 2131821977;
  
  public static final int screen_cfg_str_SP70KU112_0000065 = 2131821978;
  
  public static final int screen_cfg_str_SP70KU112_0000068 = 2131821979;
  
  public static final int screen_cfg_str_SP70KU112_0000069 = 2131821980;
  
  public static final int screen_cfg_str_SP70KU112_000007 = 2131821981;
  
  public static final int screen_cfg_str_SP70KU112_000008 = 2131821982;
  
  public static final int screen_cfg_str_SP70KU112_000009 = 2131821983;
  
  /**
   * Plain lowercase names resume here at 2131821984, after the last screen_cfg_str_ entry at
   * 2131821983.
   */
  public static final int search = 2131821984;
  
  public static final int search_menu_title = 2131821985;
  
  public static final int self_use_mode = 2131821986;
  
  public static final int self_use_mode_reason = 2131821987;
  
  public static final int self_use_plan = 2131821988;
  
  public static final int sending_file = 2131821989;
  
  public static final int serial_number_format_error = 2131821990;
  
  public static final int server_setup = 2131821991;
  
  public static final int service_status = 2131821992;
  
  public static final int set_4g = 2131821993;
  
  public static final int set_now = 2131821994;
  
  public static final int set_up = 2131821995;
  
  public static final int setting_failed = 2131821996;
  
  public static final int setting_succeeded = 2131821997;
  
  public static final int setting_value = 2131821998;
  
  public static final int sg_ready = 2131821999;
  
  public static final int sg_ready_mode_set = 2131822000;
  
  public static final int share = 2131822001;
  
  public static final int shutdown_only = 2131822002;
  
  public static final int signal_network_delay_large = 2131822003;
  
  public static final int signal_network_delay_small = 2131822004;
  
  public static final int signal_strength_medium = 2131822005;
  
  public static final int signal_strength_strong = 2131822006;
  
  public static final int signal_strength_weak = 2131822007;
  
  public static final int smart_mode = 2131822008;
  
  public static final int soc = 2131822009;
  
  public static final int soc_mode_enable = 2131822010;
  
  public static final int social_contract = 2131822011;
  
  public static final int social_expend = 2131822012;
  
  public static final int social_text_target = 2131822013;
  
  public static final int software_does_not_exist = 2131822014;
  
  public static final int software_does_not_upgrade_request = 2131822015;
  
  public static final int software_is_being_upgraded = 2131822016;
  
  public static final int software_name = 2131822017;
  
  public static final int software_version = 2131822018;
  
  public static final int spare_mode = 2131822019;
  
  public static final int spare_mode_reason = 2131822020;
  
  /**
   * The srl_ entries put every footer name before every header name, since 'f' sorts before 'h'.
   * Within each half, the words after footer_ or header_ keep plain character order.
   */
  public static final int srl_component_falsify = 2131822021;
  
  public static final int srl_content_empty = 2131822022;
  
  public static final int srl_footer_failed = 2131822023;
  
  public static final int srl_footer_finish = 2131822024;
  
  public static final int srl_footer_loading = 2131822025;
  
  public static final int srl_footer_nothing = 2131822026;
  
  public static final int srl_footer_pulling = 2131822027;
  
  public static final int srl_footer_refreshing = 2131822028;
  
  public static final int srl_footer_release = 2131822029;
  
  public static final int srl_header_failed = 2131822030;
  
  public static final int srl_header_finish = 2131822031;
  
  public static final int srl_header_loading = 2131822032;
  
  public static final int srl_header_pulling = 2131822033;
  
  public static final int srl_header_refreshing = 2131822034;
  
  public static final int srl_header_release = 2131822035;
  
  public static final int srl_header_secondary = 2131822036;
  
  public static final int srl_header_update = 2131822037;
  
  public static final int ssid_cannot_empty = 2131822038;
  
  public static final int ssidsize_cannot_exceed_19 = 2131822039;
  
  public static final int start = 2131822040;
  
  public static final int start_authentication = 2131822041;
  
  public static final int start_checking = 2131822042;
  
  public static final int start_date = 2131822043;
  
  public static final int start_diagnosis = 2131822044;
  
  public static final int start_reset = 2131822045;
  
  public static final int start_search = 2131822046;
  
  public static final int start_time = 2131822047;
  
  public static final int startdate_connot_greater_than_enddate = 2131822048;
  
  public static final int starttime_connot_greater_than_endtime = 2131822049;
  
  /**
   * status_4G precedes status_bar_notification_info_overflow because the digit '4' sorts before
   * 'b'.
   */
  public static final int status_4G = 2131822050;
  
  public static final int status_bar_notification_info_overflow = 2131822051;
  
  public static final int status_enabled = 2131822052;
  
  public static final int stop = 2131822053;
  
  public static final int stopdispatch = 2131822054;
  
  public static final int subnet_mask_cannot_empty = 2131822055;
  
  public static final int successfully_deleted = 2131822056;
  
  public static final int successfully_modified = 2131822057;
  
  public static final int sure_to_lgoin_out = 2131822058;
  
  public static final int sys_exit_tip = 2131822059;
  
  public static final int sys_network_error = 2131822060;
  
  public static final int system_time = 2131822061;
  
  public static final int task_in_progress = 2131822062;
  
  public static final int test_result = 2131822063;
  
  /**
   * text_4GSignal and text_4GStatus come first among the text_ entries, because the digit '4'
   * sorts before any letter.
   */
  public static final int text_4GSignal = 2131822064;
  
  public static final int text_4GStatus = 2131822065;
  
  public static final int text_collection_status = 2131822066;
  
  public static final int text_dev = 2131822067;
  
  public static final int text_key_addr_code = 2131822068;
  
  public static final int text_key_ble_name = 2131822069;
  
  public static final int text_key_devCount = 2131822070;
  
  public static final int text_key_model = 2131822071;
  
  public static final int text_key_sn = 2131822072;
  
  public static final int text_key_version = 2131822073;
  
  public static final int text_key_version_name = 2131822074;
  
  public static final int text_login_name_hint = 2131822075;
  
  public static final int text_login_pwd_hint = 2131822076;
  
  public static final int text_login_title = 2131822077;
  
  public static final int text_logining = 2131822078;
  
  public static final int text_null = 2131822079;
  
  public static final int the_addr_has_add = 2131822080;
  
  public static final int the_current_value_is_empty = 2131822081;
  
  public static final int the_role_id_is_empty = 2131822082;
  
  public static final int the_sn_has_add = 2131822083;
  
  public static final int time = 2131822084;
  
  /**
   * time, time2 and time_zone hold 2131822084 to 2131822086. '2' sorts before '_', so time2 sits
   * between the bare name and time_zone.
   */
  public static final int time2 = 2131822085;
  
  public static final int time_zone = 2131822086;
  
  public static final int time_zone_settings = 2131822087;
  
  public static final int timeout_no_reply = 2131822088;
  
  public static final int tip_ensure_usb_connect = 2131822089;
  
  public static final int tips_ble_inverter_update = 2131822090;
  
  public static final int tips_file_name_exceeds_30 = 2131822091;
  
  public static final int tips_launch_page = 2131822092;
  
  public static final int tips_scan_code = 2131822093;
  
  public static final int tips_search_ble = 2131822094;
  
  public static final int title_4g_welmero_detail = 2131822095;
  
  public static final int title_collection_detail = 2131822096;
  
  public static final int title_wifi_welmero_detail = 2131822097;
  
  public static final int to_continue = 2131822098;
  
  public static final int today_plan = 2131822099;
  
  public static final int total_charge_power = 2131822100;
  
  public static final int total_pv_power = 2131822101;
  
  public static final int total_searched = 2131822102;
  
  public static final int unit_reactive_power = 2131822103;
  
  public static final int unknown_feature_code = 2131822104;
  
  public static final int update_already_in_progress = 2131822105;
  
  public static final int update_device = 2131822106;
  
  public static final int update_failed = 2131822107;
  
  public static final int update_file = 2131822108;
  
  public static final int update_file_error = 2131822109;
  
  public static final int update_file_mismatch = 2131822110;
  
  public static final int update_now = 2131822111;
  
  public static final int update_progress = 2131822112;
  
  public static final int update_time = 2131822113;
  
  public static final int upgrade_failed = 2131822114;
  
  public static final int upgrade_queuing = 2131822115;
  
  public static final int upgrade_request = 2131822116;
  
  public static final int upgrade_success = 2131822117;
  
  public static final int upgrading = 2131822118;
  
  public static final int upload = 2131822119;
  
  public static final int upload_failed = 2131822120;
  
  public static final int upload_successful = 2131822121;
  
  public static final int upload_to_server = 2131822122;
  
  public static final int uploading = 2131822123;
  
  public static final int upper_limit_of_the_invalid_zone = 2131822124;
  
  public static final int upper_limit_of_the_invalid_zone_dsp = 2131822125;
  
  public static final int usb_export_tips = 2131822126;
  
  public static final int usb_export_tips2 = 2131822127;
  
  public static final int use = 2131822128;
  
  public static final int use_follow_ip = 2131822129;
  
  public static final int user_name = 2131822130;
  
  public static final int user_name_already_exists = 2131822131;
  
  public static final int user_name_connot_null = 2131822132;
  
  public static final int user_not_logged_in = 2131822133;
  
  public static final int username_cannot_empty = 2131822134;
  
  public static final int username_or_pwd_not_true = 2131822135;
  
  public static final int using_bluetooth = 2131822136;
  
  public static final int using_usb = 2131822137;
  
  public static final int using_wifi = 2131822138;
  
  /**
   * utils_saveerr_1 to utils_saveerr_3 are consecutive, 2131822139 to 2131822141, and utils_saveok
   * follows at 2131822142, since 'e' sorts before 'o'.
   */
  public static final int utils_saveerr_1 = 2131822139;
  
  public static final int utils_saveerr_2 = 2131822140;
  
  public static final int utils_saveerr_3 = 2131822141;
  
  public static final int utils_saveok = 2131822142;
  
  public static final int valid = 2131822143;
  
  public static final int value_out_of_range = 2131822144;
  
  public static final int verifying_identity_information = 2131822145;
  
  public static final int volume_query_failed = 2131822146;
  
  public static final int wait_for_retry = 2131822147;
  
  public static final int weatherstation = 2131822148;
  
  public static final int whether_it_is_enabled = 2131822149;
  
  public static final int wifi = 2131822150;
  
  public static final int wifi_disconnect_reconnect = 2131822151;
  
  /**
   * In the wifi_encryption entries, digits sort before '_'. That places wpa2_enterprise, wpa2_psk,
   * wpa2_wpa3_psk and wpa3_psk ahead of wpa_psk and wpa_wpa2_psk, from 2131822157 to 2131822162.
   */
  public static final int wifi_encryption = 2131822152;
  
  public static final int wifi_encryption_open = 2131822153;
  
  public static final int wifi_encryption_owe = 2131822154;
  
  public static final int wifi_encryption_wapi_psk = 2131822155;
  
  public static final int wifi_encryption_wep = 2131822156;
  
  public static final int wifi_encryption_wpa2_enterprise = 2131822157;
  
  public static final int wifi_encryption_wpa2_psk = 2131822158;
  
  public static final int wifi_encryption_wpa2_wpa3_psk = 2131822159;
  
  public static final int wifi_encryption_wpa3_psk = 2131822160;
  
  public static final int wifi_encryption_wpa_psk = 2131822161;
  
  public static final int wifi_encryption_wpa_wpa2_psk = 2131822162;
  
  public static final int wifi_pwd_tip = 2131822163;
  
  public static final int wifi_set = 2131822164;
  
  public static final int wifi_turned_off = 2131822165;
  
  public static final int wifiset_success = 2131822166;
  
  public static final int winding_number = 2131822167;
  
  public static final int workmode = 2131822168;
  
  public static final int write_failed = 2131822169;
  
  public static final int writing = 2131822170;
  
  public static final int year_formatstr = 2131822171;
  
  public static final int year_month_formatstr = 2131822172;
  
  /**
   * The yy_card_status_ names end in non-ASCII letters, which Java allows in identifiers. The file
   * must be compiled with the encoding it was saved in, for example UTF-8 through javac's
   * -encoding option, or these names fail to compile or no longer match their references. Their
   * values follow the UTF-16 code-unit order of the suffixes, with a name that is a prefix of
   * another placed first.
   */
  public static final int yy_card_status_停机 = 2131822173;
  
  public static final int yy_card_status_停机保号 = 2131822174;
  
  public static final int yy_card_status_待激活 = 2131822175;
  
  public static final int yy_card_status_未知 = 2131822176;
  
  public static final int yy_card_status_正常 = 2131822177;
  
  public static final int yy_card_status_沉默 = 2131822178;
  
  public static final int yy_card_status_测试期停机 = 2131822179;
  
  public static final int yy_card_status_测试期正常 = 2131822180;
  
  public static final int yy_card_status_销号 = 2131822181;
  
  public static final int yy_card_status_预销号 = 2131822182;
  
  /**
   * The private constructor, together with the final class modifier, means no instance can be
   * created or subclassed. Every field is read statically.
   */
  private R$string() {}
}
