package com.ralmerel.headlinewidget;

public final class R {
    private R() {
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131623936;

        private menu() {
        }
    }

    public static final class array {
        public static final int dl_every_list = 2130903040;
        public static final int dl_every_values = 2130903041;
        public static final int theme_list = 2130903042;
        public static final int theme_values = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int bottom_nav_color = 2131099682;
        public static final int channel_row_color_even = 2131099699;
        public static final int channel_row_color_odd = 2131099700;
        public static final int colorButton = 2131099701;
        public static final int colorPrimary = 2131099702;
        public static final int colorPrimaryVariant = 2131099703;
        public static final int purple_200 = 2131100304;
        public static final int purple_500 = 2131100305;
        public static final int purple_700 = 2131100306;
        public static final int rss_row_color_even = 2131100309;
        public static final int rss_row_color_odd = 2131100310;
        public static final int teal_200 = 2131100321;
        public static final int teal_700 = 2131100322;
        public static final int white = 2131100325;
        public static final int widget_bottom_bgcolor = 2131100326;
        public static final int widget_bottom_textcolor = 2131100327;
        public static final int widget_title_textcolor = 2131100328;
        public static final int widget_top_bgcolor = 2131100329;
        public static final int widget_top_textcolor = 2131100330;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int appicon_hw_192 = 2131230842;
        public static final int appicon_hw_nobg192 = 2131230843;
        public static final int appicon_hw_nobg36 = 2131230844;
        public static final int channel_rows_bg = 2131230855;
        public static final int channel_rows_bg2 = 2131230856;
        public static final int hw_help1 = 2131230885;
        public static final int ic_add = 2131230886;
        public static final int ic_channels = 2131230889;
        public static final int ic_dark_mode = 2131230892;
        public static final int ic_dashboard_black_24dp = 2131230893;
        public static final int ic_home = 2131230894;
        public static final int ic_home_black_24dp = 2131230895;
        public static final int ic_info = 2131230896;
        public static final int ic_launcher_background = 2131230898;
        public static final int ic_launcher_foreground = 2131230899;
        public static final int ic_light_mode = 2131230900;
        public static final int ic_link = 2131230901;
        public static final int ic_more = 2131230905;
        public static final int ic_next_channel = 2131230910;
        public static final int ic_notifications_black_24dp = 2131230911;
        public static final int ic_prev_channel = 2131230912;
        public static final int ic_qrcode_scan = 2131230913;
        public static final int ic_refresh = 2131230914;
        public static final int ic_rss = 2131230915;
        public static final int ic_settings = 2131230917;
        public static final int ic_share = 2131230918;
        public static final int rss_rows_bg = 2131230991;
        public static final int rss_rows_bg2 = 2131230992;
        public static final int scr_widget4_sq256 = 2131230993;
        public static final int scr_widget_4to3 = 2131230994;
        public static final int widget_text1_bg = 2131230998;
        public static final int widget_text2_bg = 2131230999;
        public static final int widget_top_bar = 2131231000;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adView_rss_detail = 2131296326;
        public static final int ad_advertiser = 2131296327;
        public static final int ad_attribution = 2131296328;
        public static final int ad_body = 2131296329;
        public static final int ad_call_to_action = 2131296330;
        public static final int ad_card_view = 2131296331;
        public static final int ad_headline = 2131296332;
        public static final int ad_icon = 2131296333;
        public static final int ad_media = 2131296334;
        public static final int ad_notification_view = 2131296335;
        public static final int ad_price = 2131296336;
        public static final int ad_stars = 2131296337;
        public static final int ad_store = 2131296338;
        public static final int ad_view = 2131296339;
        public static final int adview_exitbanner = 2131296343;
        public static final int app_txt_title = 2131296354;
        public static final int appwidget_icon = 2131296355;
        public static final int appwidget_txt_time = 2131296356;
        public static final int appwidget_txt_title = 2131296357;
        public static final int background = 2131296365;
        public static final int body = 2131296372;
        public static final int bottomNavigationView = 2131296374;
        public static final int bu_add_channel = 2131296384;
        public static final int bu_add_channel_more = 2131296385;
        public static final int bu_add_channel_qrcode = 2131296386;
        public static final int bu_appexit_no = 2131296387;
        public static final int bu_appexit_yes = 2131296388;
        public static final int bu_buttons = 2131296389;
        public static final int bu_channelmore_add = 2131296390;
        public static final int bu_channelmore_cancel = 2131296391;
        public static final int bu_gohome = 2131296392;
        public static final int bu_next_channel = 2131296393;
        public static final int bu_prev_channel = 2131296394;
        public static final int bu_qrcode_cancel = 2131296395;
        public static final int bu_qrcode_done = 2131296396;
        public static final int bu_rssdetails_goto_web = 2131296397;
        public static final int bu_rssdetails_share = 2131296398;
        public static final int bu_save_channel = 2131296399;
        public static final int bu_update_rss = 2131296400;
        public static final int cardview_exitbox = 2131296405;
        public static final int cb_isenabled = 2131296407;
        public static final int channel_bottom_buttons = 2131296416;
        public static final int channel_more_title = 2131296417;
        public static final int channelmore_bottom_buttons = 2131296418;
        public static final int channels = 2131296419;
        public static final int content = 2131296434;
        public static final int cta = 2131296442;
        public static final int flFragment = 2131296502;
        public static final int headline = 2131296518;
        public static final int icon = 2131296524;
        public static final int info = 2131296535;
        public static final int info_appicon = 2131296536;
        public static final int info_contact = 2131296537;
        public static final int info_email = 2131296538;
        public static final int info_help1 = 2131296539;
        public static final int info_help2 = 2131296540;
        public static final int info_help3 = 2131296541;
        public static final int info_help4 = 2131296542;
        public static final int info_title = 2131296543;
        public static final int info_whatis = 2131296544;
        public static final int ll_rss_summary = 2131296562;
        public static final int media_view = 2131296591;
        public static final int middle = 2131296593;
        public static final int my_rss_adview = 2131296626;
        public static final int native_ad_view = 2131296627;
        public static final int primary = 2131296672;
        public static final int rating_bar = 2131296676;
        public static final int recycle_channel = 2131296679;
        public static final int recycle_channelmore = 2131296680;
        public static final int row_channeldetails = 2131296688;
        public static final int row_rssitemdetails = 2131296690;
        public static final int row_two = 2131296691;
        public static final int rss = 2131296692;
        public static final int rss_summary = 2131296693;
        public static final int rssdetails_desc = 2131296694;
        public static final int rssdetails_link = 2131296695;
        public static final int rssdetails_photo = 2131296696;
        public static final int rssdetails_title = 2131296697;
        public static final int rssitem_desc = 2131296698;
        public static final int rssitem_imageview = 2131296699;
        public static final int rssitem_title = 2131296700;
        public static final int secondary = 2131296736;
        public static final int settings = 2131296742;
        public static final int spinner_rsslist0 = 2131296763;
        public static final int surfaceView = 2131296785;
        public static final int tv_channel_name = 2131296833;
        public static final int tv_channel_url = 2131296834;
        public static final int txtBarcodeValue = 2131296835;
        public static final int txt_add_update_title = 2131296836;
        public static final int txt_channel0 = 2131296837;
        public static final int txt_channelname = 2131296838;
        public static final int txt_channelurl = 2131296839;
        public static final int viewPager2 = 2131296846;
        public static final int words = 2131296860;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int activity_scan_qrcode = 2131492893;
        public static final int ad_unifed = 2131492894;
        public static final int banner_ad_row = 2131492896;
        public static final int channel_add_update = 2131492899;
        public static final int frg_channels = 2131492917;
        public static final int frg_channels_more = 2131492918;
        public static final int frg_channelsitem = 2131492919;
        public static final int frg_info = 2131492920;
        public static final int frg_rss = 2131492921;
        public static final int frg_rssadview = 2131492922;
        public static final int frg_rssitem = 2131492923;
        public static final int gnt_medium_template_view = 2131492924;
        public static final int gnt_small_template_view = 2131492925;
        public static final int rssdetails_holder = 2131493000;
        public static final int rssdetails_viewpager2 = 2131493001;
        public static final int widget = 2131493006;
        public static final int widget_item = 2131493007;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int singlebeep = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;
        public static final int channel_gohome = 2131886116;
        public static final int channel_link = 2131886117;
        public static final int channel_next = 2131886118;
        public static final int channel_prev = 2131886119;
        public static final int channel_refresh = 2131886120;
        public static final int frg_rss_spinner_prompt = 2131886154;
        public static final int info_howto1 = 2131886157;
        public static final int info_howto2 = 2131886158;
        public static final int info_howto3 = 2131886159;
        public static final int info_whatis = 2131886160;
        public static final int my_ad_id = 2131886257;
        public static final int my_adunit_id_rssdetail = 2131886258;
        public static final int my_adunit_id_rssrows = 2131886259;
        public static final int my_adunit_id_rsssummary = 2131886260;
        public static final int my_exitbanner_id = 2131886261;
        public static final int title_channels = 2131886296;
        public static final int title_info = 2131886297;
        public static final int title_rssnews = 2131886298;
        public static final int title_settings = 2131886299;
        public static final int widget_desc = 2131886303;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951625;
        public static final int NoActionBarAppTheme = 2131951922;
        public static final int NoActionBarWithChangeTheme = 2131951923;
        public static final int Theme_HeadlineWidget = 2131952187;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int frg_settings = 2132082690;
        public static final int widget_provider = 2132082692;

        private xml() {
        }
    }
}
