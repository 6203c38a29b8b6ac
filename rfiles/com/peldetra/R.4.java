package com.peldetra;

public final class R {

	public static final class string {
		// about
		public static final int about_verson = 2131230887;
		public static final int about_note = 2131230889;
		public static final int about_note1 = 2131230890;
		public static final int about_note2 = 2131230891;

		// share
		public static final int invite_content = 2131230888;
		public static final int isset = 2131230885;
		public static final int exists = 2131230884;
		public static final int unbind_success = 2131230882;
		public static final int unbind_fail = 2131230883;
		public static final int exit_this = 2131230880;
		public static final int exit_current = 2131230881;
		public static final int feedback = 2131230879;
		public static final int setting = 2131230856;
		public static final int news_set = 2131230876;
		public static final int nearby_people = 2131230875;
		public static final int timeLine = 2131230874;
		public static final int recruitNum = 2131230873;
		public static final int startDate = 2131230872;
		public static final int clear_cache = 2131230877;
		public static final int proposal = 2131230886;

		public static final int schedule = 2131230859;
		public static final int order = 2131230860;
		public static final int collection = 2131230861;
		public static final int history = 2131230862;
		public static final int my_comments = 2131230863;

		// log_in
		public static final int input = 2131230821;
		public static final int input_pwd = 2131230822;
		public static final int cancel = 2131230964;
		public static final int share = 2131230965;
		public static final int login = 2131230816;
		public static final int regist = 2131230817;
		public static final int regist2 = 2131230818;
		public static final int nickname_null = 2131230820;
		public static final int phone_null = 2131230819;
		public static final int username_null = 2131230823;
		public static final int password_null = 2131230824;
		public static final int tel_null = 2131230825;
		public static final int tel_bind = 2131230826;
		public static final int pwd_null = 2131230827;
		public static final int code_null = 2131230828;
		public static final int pwd_conf2 = 2131230829;
		public static final int vcode_null = 2131230850;
		public static final int vcode_error = 2131230851;
		public static final int mill = 2131230849;
		public static final int agree = 2131230847;
		public static final int confirm = 2131230848;
		public static final int username_repeat = 2131230846;
		public static final int loading = 2131230845;
		public static final int email_null = 2131230830;
		public static final int email_error = 2131230831;
		public static final int login_success = 2131230832;
		public static final int login_fail = 2131230833;
		public static final int regist_fail = 2131230834;
		public static final int code_fail = 2131230835;
		public static final int code_success = 2131230836;
		public static final int code_error = 2131230837;
		public static final int bind_success = 2131230838;
		public static final int setpw_success = 2131230839;
		public static final int setpw_fail = 2131230840;
		public static final int bind_fail = 2131230841;
		public static final int username_re = 2131230842;

		public static final int phone_re = 2131230844;

		public static final int email_re = 2131230843;

		public static final int characteristic_training = 2131230853;
		public static final int replacement = 2131230857;
		public static final int go = 2131230858;

		// home
		public static final int app_name = 2131230814;

		public static final int intent_f = 2131230815;

		public static final int teacher_recommended = 2131230854;

		public static final int popular_institutions = 2131230852;

		public static final int courses_hint = 2131230902;

		public static final int teachers_hint = 2131230903;

		public static final int agency_hint = 2131230901;

		public static final int news = 2131230900;

		public static final int ok = 2131230899;

		public static final int tishi = 2131230892;

		public static final int whe_tuichu = 2131230893;

		public static final int yes = 2131230894;

		public static final int no = 2131230896;

		public static final int submit = 2131230895;

		public static final int cancle = 2131230897;

		public static final int home_welcome = 2131230898;

		public static final int teacher_students = 2131230867;
		public static final int teacher_answer = 2131230865;
		public static final int teacher_class = 2131230868;
		public static final int teacher_news = 2131230864;
		public static final int teacher_live = 2131230866;
		public static final int agency_teacher = 2131230869;
		public static final int teacger_detail = 2131230871;
		public static final int agency_review = 2131230870;
		public static final int circle = 2131230855;
		public static final int area = 2131230878;
		public static final int comment = 2131230904;
		public static final int detail_info = 2131230905;
		public static final int to_me_ask = 2131230907;
		public static final int asking_title = 2131230906;
		public static final int asking_content = 2131230908;
		public static final int select_course = 2131230919;
		public static final int want_to_say = 2131230909;
		public static final int allow_input = 2131230910;
		public static final int message_dialog_title = 2131230915;
		public static final int message_content = 2131230916;
		public static final int comment_dialog_title = 2131230913;
		public static final int comment_content = 2131230914;
		public static final int word_num = 2131230911;
		public static final int share_content = 2131230912;
		public static final int enroll = 2131230920;
		public static final int no_data = 2131230921;
		public static final int reserve = 2131230922;
		public static final int load_more = 2131230923;
		public static final int baoming_title = 2131230924;
		public static final int ag_name = 2131230925;
		public static final int ag_level = 2131230926;
		public static final int ag_superior = 2131230927;
		public static final int ag_area = 2131230928;
		public static final int ag_introduce = 2131230929;
		public static final int ag_sort = 2131230930;
		public static final int ag_tel = 2131230931;
		public static final int ag_address = 2131230932;
		public static final int ag_bus = 2131230933;
		public static final int download_none = 2131230934;
		public static final int teacher_class_dialog_title = 2131230935;
		public static final int teacher_class_all = 2131230936;
		public static final int teacher_class_studenting = 2131230937;
		public static final int teacher_class_studented = 2131230938;
		public static final int teacher_class_report = 2131230939;
		public static final int teacher_class_ready = 2131230940;
		public static final int teacher_class_book = 2131230941;
		public static final int teacher_student_hasstudy = 2131230942;
		public static final int teacher_student_ing = 2131230943;
		public static final int teacher_schede = 2131230944;
		public static final int teacher_addclass_name = 2131230945;
		public static final int seacrh_class = 2131230947;
		public static final int student_name = 2131230949;
		public static final int select_shift = 2131230950;
		public static final int select_class = 2131230951;
		public static final int select_states = 2131230952;
		public static final int please_write = 2131230946;
		public static final int no_states = 2131230948;
		public static final int share_success = 2131230953;
		public static final int share_faile = 2131230954;
		public static final int mune_9 = 2131230958;
		public static final int mune_7 = 2131230957;
		public static final int mune_4 = 2131230956;
		public static final int mune_2 = 2131230955;
		public static final int menu_11 = 2131230959;
		public static final int menu_12 = 2131230960;
		public static final int menu_15 = 2131230961;
		public static final int menu_16 = 2131230962;
		public static final int teacher_student_detail = 2131230963;

		public static final int answer_text = 2131230917;

		public static final int answer_text_to = 2131230918;

		public static final int choose_value = 2131230984;

		public static final int select_text = 2131231021;

		public static final int picker_title_App_Ver_Dir = 2131231011;

		public static final int save = 2131231014;
		public static final int select = 2131231020;
		public static final int getcode = 2131230972;
		public static final int sderror = 2131230975;
		public static final int circle_track = 2131230973;
		public static final int english = 2131230974;
		public static final int app_tip = 2131230976;
		public static final int pay_result_callback_msg = 2131230977;
		public static final int accept = 2131230978;
		public static final int version = 2131230979;

		//xlistview
		public static final int xlistview_header_hint_normal = 2131230966;
		public static final int xlistview_header_hint_ready = 2131230967;
		public static final int xlistview_header_hint_loading = 2131230968;
		public static final int xlistview_header_last_time = 2131230969;
		public static final int xlistview_footer_hint_normal = 2131230970;
		public static final int xlistview_footer_hint_ready = 2131230971;

		//pull to refresh
		public static final int pull_to_refresh_pull_label = 2131230720;
		public static final int pull_to_refresh_release_label = 2131230721;
		public static final int pull_to_refresh_refreshing_label = 2131230722;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131230723;
		public static final int pull_to_refresh_from_bottom_release_label = 2131230724;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230725;

		//mupdf
		public static final int copy = 2131230986;
		public static final int copy_text = 2131230987;
		public static final int copy_text_to_the_clipboard = 2131230988;
		public static final int copied_to_clipboard = 2131230985;
		public static final int dismiss = 2131230990;
		public static final int enter_password = 2131230994;
		public static final int no_text_selected = 2131231005;
		public static final int okay = 2131231008;
		public static final int more = 2131231001;
		public static final int print_failed = 2131231013;
		public static final int print = 2131231012;
		public static final int cannot_open_document = 2131230981;
		public static final int cannot_open_document_Reason = 2131230982;
		public static final int cannot_open_buffer =  2131230980;
		public static final int search_document =  2131231017;
		public static final int search =  2131231015;
		public static final int searching_ =  2131231019;
		public static final int text_not_found =  2131231023;
		public static final int document_has_changes_save_them_ =  2131230991;
		public static final int format_currently_not_supported =  2131230997;
		public static final int nothing_to_save =  2131231007;
		public static final int not_supported =  2131231006;
		public static final int outline_title =  2131231009;
		public static final int parent_directory =  2131231010;
		public static final int fill_out_text_field =  2131230996;
		public static final int draw_annotation =  2131230992;
		public static final int highlight =  2131230998;
		public static final int ink =  2131230999;
		public static final int delete =  2131230989;
		public static final int strike_out =  2131231022;
		public static final int underline =  2131231025;
		public static final int entering_reflow_mode =  2131230995;
		public static final int leaving_reflow_mode =  2131231000;
		public static final int cannot_open_file_Path =  2131230983;
		public static final int search_forwards =  2131231018;
		public static final int search_backwards =  2131231016;
		public static final int no_further_occurrences_found =  2131231002;
		public static final int toggle_links =  2131231024;
		public static final int no_media_hint =  2131231003;
		public static final int no_media_warning =  2131231004;
		public static final int edit_annotations =  2131230993;

		//ShareSDK
		public static final int ssdk_instapager_login_html = 2131230726;
		public static final int ssdk_oks_cancel = 2131230727;
		public static final int ssdk_oks_finish = 2131230728;
		public static final int ssdk_oks_sharing = 2131230729;
		public static final int ssdk_oks_share_to = 2131230730;
		public static final int ssdk_oks_share = 2131230731;
		public static final int ssdk_oks_multi_share = 2131230732;
		public static final int ssdk_oks_share_completed = 2131230733;
		public static final int ssdk_oks_share_canceled = 2131230734;
		public static final int ssdk_oks_select_one_plat_at_least = 2131230735;
		public static final int ssdk_oks_list_friends = 2131230736;
		public static final int ssdk_oks_share_failed = 2131230737;
		public static final int ssdk_oks_pull_to_refresh = 2131230738;
		public static final int ssdk_oks_release_to_refresh = 2131230739;
		public static final int ssdk_oks_refreshing = 2131230740;
		public static final int ssdk_oks_shake2share = 2131230741;
		public static final int ssdk_oks_select_a_friend = 2131230742;
		public static final int ssdk_weibo_oauth_regiseter = 2131230743;
		public static final int ssdk_website = 2131230744;
		public static final int ssdk_weibo_upload_content = 2131230745;
		public static final int ssdk_wechat_client_inavailable = 2131230746;
		public static final int ssdk_google_plus_client_inavailable = 2131230747;
		public static final int ssdk_qq_client_inavailable = 2131230748;
		public static final int ssdk_pinterest_client_inavailable = 2131230749;
		public static final int ssdk_instagram_client_inavailable = 2131230750;
		public static final int ssdk_yixin_client_inavailable = 2131230751;
		public static final int ssdk_line_client_inavailable = 2131230752;
		public static final int ssdk_kakaotalk_client_inavailable = 2131230753;
		public static final int ssdk_kakaostory_client_inavailable = 2131230754;
		public static final int ssdk_whatsapp_client_inavailable = 2131230755;
		public static final int ssdk_baidutieba_client_inavailable = 2131230756;
		public static final int ssdk_laiwang_client_inavailable = 2131230757;
		public static final int ssdk_alipay_client_inavailable = 2131230758;
		public static final int ssdk_sinaweibo = 2131230759;
		public static final int ssdk_tencentweibo = 2131230760;
		public static final int ssdk_qzone = 2131230761;
		public static final int ssdk_wechat = 2131230762;
		public static final int ssdk_wechatmoments = 2131230763;
		public static final int ssdk_wechatfavorite = 2131230764;
		public static final int ssdk_facebook = 2131230765;
		public static final int ssdk_twitter = 2131230766;
		public static final int ssdk_renren = 2131230767;
		public static final int ssdk_kaixin = 2131230768;
		public static final int ssdk_email = 2131230769;
		public static final int ssdk_shortmessage = 2131230770;
		public static final int ssdk_sohumicroblog = 2131230771;
		public static final int ssdk_sohusuishenkan = 2131230772;
		public static final int ssdk_neteasemicroblog = 2131230773;
		public static final int ssdk_douban = 2131230774;
		public static final int ssdk_youdao = 2131230775;
		public static final int ssdk_evernote = 2131230776;
		public static final int ssdk_linkedin = 2131230777;
		public static final int ssdk_googleplus = 2131230778;
		public static final int ssdk_foursquare = 2131230779;
		public static final int ssdk_qq = 2131230780;
		public static final int ssdk_pinterest = 2131230781;
		public static final int ssdk_flickr = 2131230782;
		public static final int ssdk_tumblr = 2131230783;
		public static final int ssdk_dropbox = 2131230784;
		public static final int ssdk_vkontakte = 2131230785;
		public static final int ssdk_instagram = 2131230786;
		public static final int ssdk_yixin = 2131230787;
		public static final int ssdk_yixinmoments = 2131230788;
		public static final int ssdk_mingdao = 2131230789;
		public static final int ssdk_kakaotalk = 2131230790;
		public static final int ssdk_kakaostory = 2131230791;
		public static final int ssdk_line = 2131230792;
		public static final int ssdk_bluetooth = 2131230793;
		public static final int ssdk_whatsapp = 2131230794;
		public static final int ssdk_pocket = 2131230795;
		public static final int ssdk_instapaper = 2131230796;
		public static final int ssdk_instapaper_email = 2131230797;
		public static final int ssdk_instapaper_pwd = 2131230798;
		public static final int ssdk_instapaper_login = 2131230799;
		public static final int ssdk_instapaper_logining = 2131230800;
		public static final int ssdk_instapager_email_or_password_incorrect = 2131230801;
		public static final int ssdk_facebookmessenger = 2131230802;
		public static final int ssdk_baidutieba = 2131230803;
		public static final int ssdk_laiwang = 2131230804;
		public static final int ssdk_laiwangmoments = 2131230805;
		public static final int ssdk_alipay = 2131230806;
		public static final int ssdk_share_to_baidutieba = 2131230807;
		public static final int ssdk_share_to_qzone = 2131230808;
		public static final int ssdk_share_to_qq = 2131230809;
		public static final int ssdk_mingdao_share_content = 2131230810;
		public static final int ssdk_share_to_mingdao = 2131230811;
		public static final int ssdk_share_to_qzone_default = 2131230812;
		public static final int ssdk_use_login_button = 2131230813;

	}

	public static final class styleable {
		public static final int[] ArcMenu = { 2130771987, 2130771988,
				2130771989 };
		public static final int ArcMenu_position = 0;
		public static final int ArcMenu_arcradius = 1;
		public static final int ArcMenu_archeight = 2;

		public static final int[] CircleFlowIndicator = { 2130771992,
				2130771993, 2130771994, 2130771995,
				2130771996, 2130771997, 2130771998,
				2130771999, 2130772000 };
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int CircleFlowIndicator_spacing = 3;
		public static final int CircleFlowIndicator_centered = 4;
		public static final int CircleFlowIndicator_fadeOut = 5;
		public static final int CircleFlowIndicator_inactiveType = 6;
		public static final int CircleFlowIndicator_activeType = 7;
		public static final int CircleFlowIndicator_snap = 8;

		public static final int[] CircleImageView = {
				2130772012, 2130772013,
				2130772014, 2130772015 };

		public static final int CircleImageView_civ_border_width = 0;
		public static final int CircleImageView_civ_border_color = 1;
		public static final int CircleImageView_civ_border_overlay = 2;
		public static final int CircleImageView_civ_fill_color = 3;

		public static final int[] Gallery = { 16842828 };
		public static final int Gallery_android_galleryItemBackground = 0;

		public static final int[] PullToRefresh = {
				2130771968,
				2130771969, 2130771970,
				2130771971, 2130771972,
				2130771973, 2130771974,
				2130771975, 2130771976,
				2130771977, 2130771978,
				2130771979, 2130771980,
				2130771981,
				2130771982,
				2130771983,
				2130771984, 2130771985,
				2130771986 };
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int[] TitleFlowIndicator = {
				2130772001, 2130772002, 2130772003,
				2130772004, 2130772005, 2130772006,
				2130772007, 2130772008,
				2130772009, 2130772010,
				2130772011 };
		public static final int TitleFlowIndicator_titlePadding = 0;
		public static final int TitleFlowIndicator_clipPadding = 1;
		public static final int TitleFlowIndicator_selectedColor = 2;
		public static final int TitleFlowIndicator_selectedBold = 3;
		public static final int TitleFlowIndicator_selectedSize = 4;
		public static final int TitleFlowIndicator_textColor = 5;
		public static final int TitleFlowIndicator_textSize = 6;
		public static final int TitleFlowIndicator_footerLineHeight = 7;
		public static final int TitleFlowIndicator_footerTriangleHeight = 9;
		public static final int TitleFlowIndicator_footerColor = 8;
		public static final int TitleFlowIndicator_customTypeface = 10;

		public static final int[] ViewFlow = { 2130771990,
				2130771991 };
		public static final int ViewFlow_sidebuffer = 0;
		public static final int ViewFlow_timeSpan = 1;

	}

	public static final class style {
		public static final int Theme_dialog = 2131427329;
		public static final int MyCheckBox = 2131427328;
		public static final int Theme_dialog_transparent = 2131427330;
		public static final int ContentOverlay = 2131427331;
		public static final int textstyle = 2131427332;
		public static final int textstyle1 = 2131427333;
		public static final int textstyle3 = 2131427334;
		public static final int textstyle2 = 2131427335;
		public static final int textstyle4 =2131427336;

		public static final int MyDialog = 2131427337;

		public static final int MyTheme_NoTitleBar_CustomBackground = 2131427338;
		public static final int dialog = 2131427339;
		public static final int like_toast_dialog_style = 2131427340;
		public static final int myseekbar = 2131427341;
		public static final int TabButtom = 2131427342;
		public static final int AppBaseTheme = 2131427343;
		public static final int AppTheme = 2131427344;
		public static final int ClusterIcon_TextAppearance = 2131427345;
		public static final int Bubble_TextAppearance_Dark = 2131427346;
		public static final int Bubble_TextAppearance_Light = 2131427347;
		public static final int TextWidgetPullAction = 2131427348;
		public static final int PullToRefreshCommon = 2131427349;
		public static final int enroll_valuetv = 2131427353;
		public static final int enroll_tabStyle = 2131427350;
		public static final int enroll_outsideLayout = 2131427351;
		public static final int enroll_keytv = 2131427352;
		public static final int LoadingDialog = 2131427354;
	}
}
