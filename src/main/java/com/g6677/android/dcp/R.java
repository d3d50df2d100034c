package com.g6677.android.dcp;

public final class R {
	public static final class anim {
		public static final int zoom_enter = 0x7f040000;
		public static final int zoom_exit = 0x7f040001;
	}
	public static final class array {
		public static final int sharer_type_list = 0x7f090000;
		public static final int sharer_type_list_icon = 0x7f090001;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int dialog_text = 0x7f080000;
	}
	public static final class dimen {
		public static final int avatar_height=0x7f0a000d;
		public static final int avatar_width=0x7f0a000c;
		public static final int category_image_padding=0x7f0a0013;
		public static final int category_image_wh=0x7f0a0012;
		public static final int category_tobottom=0x7f0a0011;
		public static final int profile_category_paddingleft=0x7f0a0010;
		public static final int profile_text_length=0x7f0a000f;
		public static final int username_margintop=0x7f0a000e;
		public static final int edit_height = 0x7f0a001d;//EditView大小的尺寸
		public static final int edit_width = 0x7f0a001c;//EditView大小的尺寸
		public static final int text_length = 0x7f0a001b;//bottomtext的长度
		public static final int edit_paddingleft = 0x7f0a001e;//EditView textcolorhingt的边距尺寸
		public static final int edit_paddingtop = 0x7f0a001f;//EditView textcolorhingt的边距尺寸
		public static final int text_padding_left = 0x7f0a0019;//BottomText的边距
		public static final int text_padding_top = 0x7f0a001a;//BottomText的边距
		public static final int title_textsize = 0x7f0a0018;//TitleView的大小
		public static final int line_height=0x7f0a0014;
		public static final int line_paddingTop=0x7f0a0017;
		public static final int line_width=0x7f0a0015;
		public static final int line_paddingleft=0x7f0a0016;
		public static final int yjt_height=0x7f0a0001;
		public static final int yjt_right=0x7f0a0002;
		public static final int yjt_top=0x7f0a0003;
		public static final int yjt_width=0x7f0a0000;
		public static final int topbar_button_height=0x7f0a0006;
		public static final int topbar_button_marginlr=0x7f0a0009;
		public static final int topbar_button_margintop=0x7f0a0008;
		public static final int topbar_button_textsize=0x7f0a0005;
		public static final int topbar_button_width=0x7f0a0007;
		public static final int topbar_refreshbutton_height=0x7f0a000a;
		public static final int topbar_refreshbutton_width=0x7f0a000b;
		public static final int topbar_title=0x7f0a0004;
	}
	public static final class drawable {
		public static final int bzjm_bg = 0x7f020000;
		public static final int dialog_bg = 0x7f020001;
		public static final int dt_bg = 0x7f020002;
		public static final int facebook_icon = 0x7f020003;
		public static final int free_btn = 0x7f020004;
		public static final int free_btn1 = 0x7f020005;
		public static final int ht_btn = 0x7f020006;
		public static final int ic_launcher = 0x7f020007;
		public static final int jm_btn_bgb = 0x7f020008;
		public static final int jm_btn_bgb1 = 0x7f020009;
		public static final int jm_btn_bgg = 0x7f02000a;
		public static final int jm_btn_bgg1 = 0x7f02000b;
		public static final int jm_btn_bgh = 0x7f02000c;
		public static final int jm_btn_bgy = 0x7f02000d;
		public static final int jm_btn_bgy1 = 0x7f02000e;
		public static final int jm_jt = 0x7f02000f;
		public static final int jm_xc_ic1 = 0x7f020010;
		public static final int jm_xc_ic2 = 0x7f020011;
		public static final int jm_xc_ic3 = 0x7f020012;
		public static final int jm_xc_ic5 = 0x7f020013;
		public static final int jm_xc_ic6 = 0x7f020014;
		public static final int kg_bg = 0x7f020015;
		public static final int kg_btn = 0x7f020016;
		public static final int menuk = 0x7f020017;
		public static final int mixi_connect_button_01 = 0x7f020018;
		public static final int mixi_connect_button_02 = 0x7f020019;
		public static final int mixi_login_button_01 = 0x7f02001a;
		public static final int powered_by_google_on_white = 0x7f02001b;
		public static final int qqzone_icon = 0x7f02001c;
		public static final int renren_android_title_bg = 0x7f02001d;
		public static final int renren_android_title_logo = 0x7f02001e;
		public static final int renren_login_button = 0x7f02001f;
		public static final int renren_login_button_down = 0x7f020020;
		public static final int renren_login_button_up = 0x7f020021;
		public static final int renren_logout_button = 0x7f020022;
		public static final int renren_logout_button_down = 0x7f020023;
		public static final int renren_logout_button_up = 0x7f020024;
		public static final int round_rect = 0x7f020025;
		public static final int sfacebook_icon = 0x7f020026;
		public static final int sflickr_icon = 0x7f020027;
		public static final int sh_msginsert_bg = 0x7f020028;
		public static final int sh_msginsert_text = 0x7f020029;
		public static final int sh_roundbutton_selector = 0x7f02002a;
		public static final int shape_all_corner = 0x7f02002b;
		public static final int shape_allcorner_selector = 0x7f02002c;
		public static final int shape_allnormal_corner = 0x7f02002d;
		public static final int shape_allpressed_corner = 0x7f02002e;
		public static final int shape_bottom_corner = 0x7f02002f;
		public static final int shape_bottomgray_corner = 0x7f020030;
		public static final int shape_bottomltgray_corner = 0x7f020031;
		public static final int shape_gray_nocorner = 0x7f020032;
		public static final int shape_ltgray_nocorner = 0x7f020033;
		public static final int shape_top_corner = 0x7f020034;
		public static final int shape_topgray_corner = 0x7f020035;
		public static final int shape_topltgray_corner = 0x7f020036;
		public static final int slt_bg = 0x7f020037;
		public static final int smixi_icon = 0x7f020038;
		public static final int splash=0x7f020039;
		public static final int sqq_icon = 0x7f02003a;
		public static final int srenren_icon = 0x7f02003b;
		public static final int ssinaweibo_icon = 0x7f02003c;
		public static final int stumblr_icon = 0x7f02003d;
		public static final int stwitter_icon = 0x7f02003e;
		public static final int swy_icon = 0x7f02003f;
		public static final int top_bar_style_normal = 0x7f020040;
		public static final int top_bar_style_pressed = 0x7f020041;
		public static final int tw1_bg = 0x7f020042;
		public static final int tw2_bg = 0x7f020043;
		public static final int tx_ic = 0x7f020044;
		public static final int yjt_btn = 0x7f020045;
		public static final int zzelector_button_savestyle2 = 0x7f020046;
		public static final int zzelector_button_savetoalbum = 0x7f020047;
		public static final int zzelector_button_savetomail = 0x7f020048;
		public static final int zzelector_topbar = 0x7f020049;
        public static final int translucent_background = 0x7f02004a;
	}
	public static final class id {
		public static final int Button_changeAccount_cancel = 0x7f0b0005;
		public static final int Button_changeAccount_logout = 0x7f0b0004;
		public static final int Button_configuration = 0x7f0b003f;
		public static final int Button_setAccount_cancel = 0x7f0b0024;
		public static final int Button_setAccount_login = 0x7f0b0023;
		public static final int CheckBox_shareSelected = 0x7f0b003c;
		public static final int CheckBox_share_attention = 0x7f0b0034;
		public static final int Edit_line1 = 0x7f0b005a;
		public static final int Edit_line2 = 0x7f0b005c;
		public static final int ImageView_ShareType = 0x7f0b003d;
		public static final int Place_Button_search = 0x7f0b0019;
		public static final int Place_EditText_search = 0x7f0b0018;
		public static final int ProgressBar_setAccount = 0x7f0b0021;
		public static final int SHSNSConf_Button_login = 0x7f0b002d;
		public static final int SHSNSConf_layout_login = 0x7f0b002c;
		public static final int SHShareCamera_Button_Location = 0x7f0b0046;
		public static final int SHShareCamera_ImageView_iconImage = 0x7f0b0042;
		public static final int SHShareCamera_ImageView_yjt_btn = 0x7f0b0045;
		public static final int SHShareCamera_RelativeLayout_Location = 0x7f0b0041;
		public static final int SHShareCamera_TextView_Location = 0x7f0b0044;
		public static final int SHShareCamera_TextView_position = 0x7f0b0043;
		public static final int SHShareConfigCellView_ImageView_iconImage = 0x7f0b0035;
		public static final int SHShareConfigCellView_TextView_confText = 0x7f0b0037;
		public static final int SHShareConfigCellView_TextView_typeText = 0x7f0b0036;
		public static final int SHShareConfigCellView_checkBox_selector = 0x7f0b0039;
		public static final int SHShareConfig_ListView_friends = 0x7f0b003b;
		public static final int TextView_changeAccountStatus = 0x7f0b0002;
		public static final int SplashImageView = 0x7f0b0052;
		public static final int TextView_setAccountMsg = 0x7f0b0020;
		public static final int TextView_shareType = 0x7f0b003e;
		public static final int TheSplashLayout = 0x7f0b0051;
		public static final int Tumblr_EditText_username = 0x7f0b005b;
		public static final int Tumblr_EditTexts_userpwd = 0x7f0b005d;
		public static final int WebView_flickr = 0x7f0b0009;
		public static final int WebView_qq = 0x7f0b001b;
		public static final int WebView_sina = 0x7f0b0050;
		public static final int WebView_twitter = 0x7f0b005e;
		public static final int WebView_wy = 0x7f0b005f;
		public static final int adContentLayout = 0x7f0b000e;
		public static final int adParentLayout = 0x7f0b000d;
		public static final int adView = 0x7f0b000f;
		public static final int app = 0x7f0b001d;
		public static final int app_name = 0x7f0b0058;
		public static final int between = 0x7f0b001e;
		public static final int button_back = 0x7f0b0028;
		public static final int button_submit = 0x7f0b002a;
		public static final int cell = 0x7f0b0056;
		public static final int changeAccountdialogupLayout = 0x7f0b0001;
		public static final int close_button = 0x7f0b0054;
		public static final int content_listview = 0x7f0b0055;
		public static final int dialogMidLayout = 0x7f0b0003;
		public static final int dialogsetMidLayout = 0x7f0b0022;
		public static final int dialogsetMsgLayout = 0x7f0b001f;
		public static final int down_tv = 0x7f0b0013;
		public static final int edittext_blogcontent = 0x7f0b0031;
		public static final int frame_activity_title_textview = 0x7f0b0040;
		public static final int free_button = 0x7f0b0059;
		public static final int game = 0x7f0b001c;
		public static final int game_gl_surfaceview = 0x7f0b000c;
		public static final int glContentLayout = 0x7f0b000a;
		public static final int google_ImageView_bg = 0x7f0b0017;
		public static final int icon = 0x7f0b0057;
		public static final int imageView1 = 0x7f0b0010;
		public static final int imageView2 = 0x7f0b002b;
		public static final int imageView3 = 0x7f0b002e;
		public static final int image_to_post = 0x7f0b0030;
		public static final int imageview_album_icon = 0x7f0b0049;
		public static final int imageview_insta_icon = 0x7f0b004d;
		public static final int layout_midlayout_important = 0x7f0b0047;
		public static final int layout_root = 0x7f0b0000;
		public static final int layout_saveto_instagram = 0x7f0b004c;
		public static final int layout_saveto_mail = 0x7f0b004f;
		public static final int layout_savetoalbum = 0x7f0b0048;
		public static final int layout_share = 0x7f0b002f;
		public static final int linearLayout1 = 0x7f0b0011;
		public static final int main_bg = 0x7f0b0053;
		public static final int midlayout_share = 0x7f0b003a;
		public static final int my_separator = 0x7f0b0025;
		public static final int root_layout = 0x7f0b0026;
		public static final int topbar = 0x7f0b0027;
		public static final int pb = 0x7f0b0012;
		public static final int place_address = 0x7f0b0016;
		public static final int place_img = 0x7f0b0014;
		public static final int place_name = 0x7f0b0015;
		public static final int place_list = 0x7f0b001a;
		public static final int progress = 0x7f0b0006;
		public static final int progressLabel = 0x7f0b0007;
		public static final int progressbar_saveto_instagram = 0x7f0b004e;
		public static final int progressbar_savetoalbum = 0x7f0b004a;
		public static final int title_textview = 0x7f0b0029;
		public static final int text_contentlength = 0x7f0b0032;
		public static final int textField = 0x7f0b000b;
		public static final int textView1 = 0x7f0b004b;
		public static final int uplayout3_share = 0x7f0b0033;
		public static final int webview = 0x7f0b0008;
		public static final int yjt_btn = 0x7f0b0038;
	}
	public static final class layout {
		public static final int changeaccount_dialog = 0x7f030000;
		public static final int client_authentication_dialog = 0x7f030001;
		public static final int main = 0x7f030004;
		public static final int flickr_web = 0x7f030002;
		public static final int game_demo = 0x7f030003;
		public static final int mixi_ad_header = 0x7f030005;
		public static final int notification_send_progress_layout = 0x7f030006;
		public static final int place_cell = 0x7f030007;
		public static final int place_foot = 0x7f030008;
		public static final int places_layout = 0x7f030009;
		public static final int qq_web = 0x7f03000a;
		public static final int self_verticaltab = 0x7f03000b;
		public static final int setaccount_dialog = 0x7f03000c;
		public static final int sh_separator = 0x7f03000d;
		public static final int sh_shareconf_layout = 0x7f03000e;
		public static final int sh_sharenewconf_layout = 0x7f03000f;
		public static final int sh_snsconf_cell = 0x7f030010;
		public static final int sh_snsconf_layout = 0x7f030011;
		public static final int sh_snsconf_newcell = 0x7f030012;
		public static final int share_item = 0x7f030013;
		public static final int share_main_activity = 0x7f030014;
		public static final int share_newmain_activity = 0x7f030015;
		public static final int sina_web = 0x7f030016;
		public static final int splash = 0x7f030017;
		public static final int spread_more_list_acitivity = 0x7f030018;
		public static final int spread_more_list_item = 0x7f030019;
		public static final int tumblr_dialog = 0x7f03001a;
		public static final int twitter_web = 0x7f03001b;
		public static final int wy_web = 0x7f03001c;
	}
	public static final class raw {
		public static final int level_start_gudian = 0x7f050000;
	}
	public static final class string {
		public static final int Have_shared_a_picture_from_Solvalix=0x7f06001b;
		public static final int app_desc=0x7f060049;
		public static final int app_name=0x7f060042;
		public static final int at_solvalix = 0x7f060014;
		public static final int back = 0x7f060006;
		public static final int begin_to_share_sns = 0x7f060034;
		public static final int cancel=0x7f060002;
		public static final int close = 0x7f06000f;
		public static final int config_the_sns_first = 0x7f060038;
		public static final int confirm=0x7f060001;
		public static final int dlg_cancel=0x7f060048;
		public static final int dlg_exit_title=0x7f060046;
		public static final int dlg_ok=0x7f060047;
		public static final int download = 0x7f060008;
		public static final int err_unsupported_versions = 0x7f06000d;
		public static final int error = 0x7f060011;
		public static final int exit=0x7f060005;
		public static final int export_mail_content = 0x7f060041;
		public static final int export_mail_subject = 0x7f060040;
		public static final int facebook = 0x7f06002a;
		public static final int flickr = 0x7f06002c;
		public static final int fotolrps_not_installed_msg = 0x7f060009;
		public static final int fotolrps_version_not_uptodate = 0x7f06000a;
		public static final int home = 0x7f060010;
		public static final int loading_message = 0x7f06000c;
		public static final int location = 0x7f060015;
		public static final int login = 0x7f060022;
		public static final int logined = 0x7f060020;
		public static final int logout = 0x7f060021;
		public static final int mixi = 0x7f060033;
		public static final int msg_count = 0x7f060017;
		public static final int network_work = 0x7f060027;
		public static final int network_work_err = 0x7f060028;
		public static final int no=0x7f060004;
		public static final int no_permission_error = 0x7f06000b;
		public static final int password = 0x7f060023;
		public static final int pls_input_password = 0x7f060026;
		public static final int pls_input_username = 0x7f060025;
		public static final int position = 0x7f060016;
		public static final int position_choose = 0x7f06001c;
		public static final int prompt=0x7f060000;
		public static final int qq_space = 0x7f060030;
		public static final int qq_weibo = 0x7f06002f;
		public static final int renren = 0x7f060031;
		public static final int save = 0x7f060007;
		public static final int save_to_album = 0x7f06003f;
		public static final int say_something = 0x7f06001a;
		public static final int share = 0x7f060013;
		public static final int share_by_app_name = 0x7f06004a; 
		public static final int share_conf = 0x7f06001e;
		public static final int share_fail = 0x7f060037;
		public static final int share_image = 0x7f060012;
		public static final int share_success = 0x7f060036;
		public static final int sharekit_download_instagram_first = 0x7f06003c;
		public static final int sharekit_save_to_sd_err_msg = 0x7f06003b;
		public static final int sharekit_save_to_sd_success_msg = 0x7f06003a;
		public static final int sharekit_share_to_instagram = 0x7f06003d;
		public static final int sharekit_share_to_mail = 0x7f06003e;
		public static final int sharing_to_xxx = 0x7f060035;
		public static final int sina_weibo = 0x7f06002e;
		public static final int snsconf = 0x7f06001f;
		public static final int snsshare = 0x7f06001d;
		public static final int st_service_err = 0x7f060029;
		public static final int tip_saved = 0x7f060044;
		public static final int tip_savefailed = 0x7f060045;
		public static final int tip_waiting = 0x7f060043;
		public static final int tumblr = 0x7f06002d;
		public static final int twitter = 0x7f06002b;
		public static final int upload_background = 0x7f060039;
		public static final int upload_success = 0x7f060019;
		public static final int uploading = 0x7f060018;
		public static final int username = 0x7f060024;
		public static final int wangyi = 0x7f060032;
		public static final int warning = 0x7f06000e;
		public static final int yes=0x7f060003;
	}
	public static final class style {
		public static final int AnimationActivity = 0x7f070003;
		public static final int ThemeActivity = 0x7f070004;
		public static final int Theme_MixiDialogTheme = 0x7f070001;
		public static final int Theme_Translucent = 0x7f070000;
		public static final int share_button_text_style = 0x7f070002;
	}
	public static final class styleable {
		/**
		 * Attributes that can be used with a ProgressBar.
		 */
		public static final int[] ProgressBar = {
			0x0101011f, 0x01010120, 0x01010136, 0x01010137,
			0x01010138, 0x0101013c, 0x0101013f, 0x01010140
		};
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#max}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:max
		 */
		public static final int ProgressBar_android_max = 2;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#maxHeight}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:maxHeight
		 */
		public static final int ProgressBar_android_maxHeight = 1;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#maxWidth}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:maxWidth
		 */
		public static final int ProgressBar_android_maxWidth = 0;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:minHeight
		 */
		public static final int ProgressBar_android_minHeight = 7;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:minWidth
		 */
		public static final int ProgressBar_android_minWidth = 6;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#progress}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:progress
		 */
		public static final int ProgressBar_android_progress = 3;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#progressDrawable}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:progressDrawable
		 */
		public static final int ProgressBar_android_progressDrawable = 5;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#secondaryProgress}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name android:secondaryProgress
		 */
		public static final int ProgressBar_android_secondaryProgress = 4;
		/**
		 * Attributes that can be used with a SeekBar.
		 */
		public static final int[] SeekBar = {
			0x01010142, 0x01010143
		};
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#thumb}
		 * attribute's value can be found in the {@link #SeekBar} array.
		 * @attr name android:thumb
		 */
		public static final int SeekBar_android_thumb = 0;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#thumbOffset}
		 * attribute's value can be found in the {@link #SeekBar} array.
		 * @attr name android:thumbOffset
		 */
		public static final int SeekBar_android_thumbOffset = 1;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#disabledAlpha}
		 * attribute's value can be found in the {@link #Theme} array.
		 * @attr name android:disabledAlpha
		 */
		public static final int Theme_android_disabledAlpha = 0;
		/** Attributes that can be used with a Theme. */
		public static final int[] Theme = {
			0x01010033
		};
	}
}
