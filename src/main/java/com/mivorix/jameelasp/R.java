package com.mivorix.jameelasp;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034146;
        public static final int colorAccent = 2131034163;
        public static final int colorDark = 2131034164;
        public static final int colorLightPurple = 2131034165;
        public static final int colorNewText = 2131034166;
        public static final int colorPrimary = 2131034167;
        public static final int colorPrimaryDark = 2131034168;
        public static final int colorPurple = 2131034169;
        public static final int colorTextDark = 2131034170;
        public static final int dot_selected = 2131034224;
        public static final int dot_unselected = 2131034225;
        public static final int filter_titles = 2131034228;
        public static final int form_hint_color = 2131034231;
        public static final int gray_data = 2131034232;
        public static final int grey = 2131034233;
        public static final int grey_line = 2131034234;
        public static final int home_bg = 2131034237;
        public static final int line_grey = 2131034238;
        public static final int my_acc_bg = 2131034759;
        public static final int purple_200 = 2131034777;
        public static final int purple_500 = 2131034778;
        public static final int purple_700 = 2131034779;
        public static final int red = 2131034780;
        public static final int skeleton = 2131034787;
        public static final int teal_200 = 2131034794;
        public static final int teal_700 = 2131034795;
        public static final int text_color = 2131034796;
        public static final int text_color_black = 2131034797;
        public static final int text_grey = 2131034798;
        public static final int white = 2131034801;

        private color() {
        }
    }

    public static final class dimen {
        public static final int add_review_star = 2131100389;
        public static final int booking_sub_title = 2131100391;
        public static final int booking_title_summary = 2131100392;
        public static final int checkout_sub_title = 2131100398;
        public static final int checkout_title = 2131100399;
        public static final int checkout_title_summary = 2131100400;
        public static final int confirmation_subtitle = 2131100409;
        public static final int confirmation_title = 2131100410;
        public static final int def_spacing = 2131100412;
        public static final int header_form_text = 2131100466;
        public static final int home_list_header = 2131100474;
        public static final int home_list_header_see_all = 2131100475;
        public static final int icon_height_acc = 2131100476;
        public static final int icon_height_info = 2131100477;
        public static final int icon_width_acc = 2131100478;
        public static final int icon_width_info = 2131100479;
        public static final int margin_side_card_home = 2131100777;
        public static final int margin_side_home_cat = 2131100778;
        public static final int margin_top_form = 2131100779;
        public static final int my_acc_text = 2131101012;
        public static final int no_service_width = 2131101013;
        public static final int padding_bottom_top = 2131101029;
        public static final int skeleton_text_height = 2131101036;
        public static final int star_w_h_small = 2131101037;
        public static final int text_edit_reg = 2131101038;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int custom_password_eye = 2131165333;
        public static final int grey_box = 2131165341;
        public static final int grey_box_red = 2131165342;
        public static final int ic_launcher_background = 2131165347;
        public static final int ic_launcher_foreground = 2131165348;
        public static final int purple_box = 2131165428;
        public static final int red_arrow_right = 2131165429;
        public static final int selected_round = 2131165430;
        public static final int white_bg = 2131165435;

        private drawable() {
        }
    }

    public static final class font {
        public static final int opensans_bold = 2131230720;
        public static final int opensans_light = 2131230721;
        public static final int opensans_regular = 2131230722;
        public static final int opensans_semibold = 2131230723;

        private font() {
        }
    }

    public static final class id {
        public static final int addBlock = 2131296327;
        public static final int addressLayout = 2131296328;
        public static final int arrowBack = 2131296342;
        public static final int basket_recycler = 2131296352;
        public static final int blockLayout = 2131296356;
        public static final int blockName = 2131296357;
        public static final int blockOffCard = 2131296358;
        public static final int blockOffNames = 2131296359;
        public static final int blockSwitch = 2131296360;
        public static final int blocksRecycler = 2131296362;
        public static final int bookingList = 2131296363;
        public static final int bookingStatus = 2131296364;
        public static final int callUs = 2131296380;
        public static final int cancel = 2131296381;
        public static final int changeStatus = 2131296392;
        public static final int countryCode = 2131296418;
        public static final int couponCode = 2131296419;
        public static final int couponLayout = 2131296420;
        public static final int couponValue = 2131296421;
        public static final int customerAddress = 2131296426;
        public static final int customerName = 2131296427;
        public static final int customerPhoneNumber = 2131296428;
        public static final int dayName = 2131296433;
        public static final int day_number = 2131296434;
        public static final int dropdown = 2131296463;
        public static final int dummy = 2131296465;
        public static final int dummyIcon = 2131296466;
        public static final int editBlock = 2131296471;
        public static final int email = 2131296474;
        public static final int endTime = 2131296477;
        public static final int extraInfoText = 2131296484;
        public static final int firstCharInDayName = 2131296490;
        public static final int fromToText = 2131296503;
        public static final int grayLine = 2131296516;
        public static final int happenOn = 2131296520;
        public static final int hideView = 2131296522;
        public static final int home_icon = 2131296526;
        public static final int imageSlider = 2131296538;
        public static final int imageViewSearch = 2131296539;
        public static final int imgSpinner = 2131296540;
        public static final int infoLayout = 2131296545;
        public static final int item_price = 2131296549;
        public static final int item_title = 2131296550;
        public static final int listNotification = 2131296564;
        public static final int ll = 2131296566;
        public static final int llData = 2131296567;
        public static final int llNoData = 2131296568;
        public static final int llSkeleton = 2131296569;
        public static final int llheader = 2131296570;
        public static final int logOut = 2131296571;
        public static final int login = 2131296572;
        public static final int month_name = 2131296605;
        public static final int notificationCard = 2131296651;
        public static final int notification_body = 2131296653;
        public static final int notification_time = 2131296656;
        public static final int open24HourCard = 2131296661;
        public static final int orderId = 2131296666;
        public static final int pagerBooking = 2131296672;
        public static final int password = 2131296678;
        public static final int paymentMethod = 2131296682;
        public static final int progressBar = 2131296689;
        public static final int progress_bar = 2131296690;
        public static final int receivedOn = 2131296695;
        public static final int relativeLayoutSearch = 2131296697;
        public static final int removeBlock = 2131296698;
        public static final int salonName = 2131296708;
        public static final int scheduleRecycler = 2131296714;
        public static final int scheduleSwitch = 2131296715;
        public static final int searchBar = 2131296722;
        public static final int searchCard = 2131296723;
        public static final int servicesList = 2131296752;
        public static final int signUp = 2131296759;
        public static final int signUpText = 2131296760;
        public static final int sliding_tabs = 2131296765;
        public static final int spinnerText = 2131296776;
        public static final int startTime = 2131296789;
        public static final int subTotalLayout = 2131296796;
        public static final int subTotalValue = 2131296797;
        public static final int submit = 2131296799;
        public static final int swipeToRefresh = 2131296803;
        public static final int text = 2131296818;
        public static final int textHeader = 2131296821;
        public static final int time_period = 2131296837;
        public static final int title = 2131296839;
        public static final int topView = 2131296845;
        public static final int totalView = 2131296846;
        public static final int tryAgain = 2131296856;
        public static final int upcoming_title = 2131296862;
        public static final int updateBlock = 2131296863;
        public static final int user_name = 2131296865;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_block = 2131492892;
        public static final int activity_block_off = 2131492893;
        public static final int activity_booking_details = 2131492894;
        public static final int activity_edit_block = 2131492895;
        public static final int activity_home = 2131492896;
        public static final int activity_login = 2131492897;
        public static final int activity_my_booking = 2131492898;
        public static final int activity_no_internet = 2131492899;
        public static final int activity_notification = 2131492900;
        public static final int activity_rejection_reason = 2131492901;
        public static final int activity_schedule = 2131492902;
        public static final int activity_splash = 2131492903;
        public static final int cell_booking = 2131492906;
        public static final int fragment_past_booking = 2131492924;
        public static final int fragment_up_coming = 2131492925;
        public static final int item_loading = 2131492927;
        public static final int layout_header_account_no_back = 2131492929;
        public static final int layout_header_with_close = 2131492930;
        public static final int layout_spinner = 2131492931;
        public static final int layout_spinner_drop_down = 2131492932;
        public static final int my_acc_all_header = 2131492984;
        public static final int order_basket_item = 2131492991;
        public static final int order_skelton = 2131492992;
        public static final int recycler_block_off = 2131492995;
        public static final int recycler_notification = 2131492996;
        public static final int recycler_schedule = 2131492997;
        public static final int shimmer_notification = 2131493002;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int app_icon = 2131623936;
        public static final int arrow_back = 2131623937;
        public static final int arrow_right_gray = 2131623938;
        public static final int block_off_icon = 2131623939;
        public static final int call_us = 2131623940;
        public static final int clear_email = 2131623941;
        public static final int close = 2131623942;
        public static final int eye = 2131623943;
        public static final int home_w = 2131623944;
        public static final int ic_launcher = 2131623945;
        public static final int ic_launcher_round = 2131623946;
        public static final int icon_booking_list = 2131623947;
        public static final int icon_edit_block = 2131623948;
        public static final int icon_notification_list = 2131623949;
        public static final int icon_opening_hours = 2131623950;
        public static final int icon_remove = 2131623951;
        public static final int icon_splash = 2131623952;
        public static final int icon_star = 2131623953;
        public static final int info_icon = 2131623954;
        public static final int jameela_sp_logo = 2131623955;
        public static final int logout_icon = 2131623956;
        public static final int no_bookings = 2131623957;
        public static final int no_notification = 2131623958;
        public static final int red_arrow_bottom = 2131623959;
        public static final int search_icon = 2131623960;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int add = 2131820571;
        public static final int add_block_off = 2131820572;
        public static final int app_name = 2131820574;
        public static final int basket_delete_message = 2131820576;
        public static final int block_off = 2131820577;
        public static final int block_off_title = 2131820578;
        public static final int booking_details = 2131820579;
        public static final int booking_happening_on = 2131820580;
        public static final int booking_received_on = 2131820581;
        public static final int booking_status = 2131820582;
        public static final int call_support = 2131820589;
        public static final int cancel = 2131820590;
        public static final int change_status = 2131820591;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820596;
        public static final int contact_app_customer_service = 2131820615;
        public static final int coupon_code = 2131820617;
        public static final int customer_address = 2131820618;
        public static final int customer_details = 2131820619;
        public static final int customer_mobile_number = 2131820620;
        public static final int customer_name = 2131820621;
        public static final int date_time = 2131820622;
        public static final int default_web_client_id = 2131820623;
        public static final int do_you_want_to_be_part_of_jameela = 2131820624;
        public static final int edit = 2131820625;
        public static final int email_address = 2131820626;
        public static final int email_invalid_error = 2131820627;
        public static final int email_name_error = 2131820628;
        public static final int end_date = 2131820629;
        public static final int end_time = 2131820630;
        public static final int enter_block_off_title = 2131820631;
        public static final int enter_email_address = 2131820632;
        public static final int enter_your_password = 2131820633;
        public static final int extra_information = 2131820637;
        public static final int first_name = 2131820644;
        public static final int gcm_defaultSenderId = 2131820645;
        public static final int google_api_key = 2131820646;
        public static final int google_app_id = 2131820647;
        public static final int google_crash_reporting_api_key = 2131820648;
        public static final int google_storage_bucket = 2131820649;
        public static final int log_out_of_your_account = 2131820653;
        public static final int login = 2131820654;
        public static final int logine_error_message = 2131820655;
        public static final int logout = 2131820656;
        public static final int manage_holiday_schedule = 2131820668;
        public static final int manage_opening_days_hours = 2131820669;
        public static final int mm_dd_yyy = 2131820692;
        public static final int my_bookings = 2131820755;
        public static final int no = 2131820756;
        public static final int no_blocks_set = 2131820757;
        public static final int no_blocks_were_set_for_your_venue = 2131820758;
        public static final int no_booking_found = 2131820759;
        public static final int no_notifications = 2131820760;
        public static final int notifications = 2131820761;
        public static final int opening_hours = 2131820762;
        public static final int order_id = 2131820763;
        public static final int order_summary = 2131820764;
        public static final int password = 2131820765;
        public static final int password_error = 2131820766;
        public static final int past = 2131820768;
        public static final int payment_method = 2131820773;
        public static final int please_connect_to_the_internet_and_try_again = 2131820783;
        public static final int please_enter_pass = 2131820784;
        public static final int please_enter_your_comment = 2131820785;
        public static final int please_write_the_reason_of_rejection_for_the_below_appointment = 2131820786;
        public static final int project_id = 2131820787;
        public static final int rate_us = 2131820788;
        public static final int rejection_reason = 2131820789;
        public static final int remove = 2131820790;
        public static final int search = 2131820791;
        public static final int sign_up = 2131820798;
        public static final int start_date = 2131820799;
        public static final int start_time = 2131820800;
        public static final int status_change_message = 2131820802;
        public static final int sub_total = 2131820803;
        public static final int submit = 2131820804;
        public static final int total = 2131820805;
        public static final int try_again = 2131820806;
        public static final int type_here = 2131820807;
        public static final int up_coming = 2131820808;
        public static final int upcoming_bookings = 2131820809;
        public static final int update = 2131820810;
        public static final int view_and_manage_your_bookings = 2131820811;
        public static final int view_updates_and_push_notifications = 2131820812;
        public static final int with = 2131820813;
        public static final int yes = 2131820814;
        public static final int you_have_currently_no_notifications = 2131820815;
        public static final int you_have_not_booked_yet_any_appointment = 2131820816;
        public static final int you_re_offline = 2131820817;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBottomSheetDialogTheme = 2131886092;
        public static final int AppModalStyle = 2131886093;
        public static final int AppTheme = 2131886094;
        public static final int AppTheme_Launcher = 2131886095;
        public static final int AppTheme_NoActionAndStatusBar = 2131886096;
        public static final int AppTheme_NoActionBar = 2131886097;
        public static final int SCBSwitch = 2131886425;
        public static final int TILStyle = 2131886479;
        public static final int TextLabel = 2131886600;
        public static final int Theme_App_Base = 2131886601;
        public static final int tab_text = 2131887187;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
