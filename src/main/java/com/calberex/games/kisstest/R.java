package com.calberex.games.kisstest;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int blackback = 2131165184;
        public static final int blue = 2131165185;
        public static final int colorAccent = 2131165186;
        public static final int colorPrimary = 2131165187;
        public static final int colorPrimaryDark = 2131165188;
        public static final int common_google_signin_btn_text_dark = 2131165204;
        public static final int common_google_signin_btn_text_dark_default = 2131165189;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165190;
        public static final int common_google_signin_btn_text_dark_focused = 2131165191;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165192;
        public static final int common_google_signin_btn_text_light = 2131165205;
        public static final int common_google_signin_btn_text_light_default = 2131165193;
        public static final int common_google_signin_btn_text_light_disabled = 2131165194;
        public static final int common_google_signin_btn_text_light_focused = 2131165195;
        public static final int common_google_signin_btn_text_light_pressed = 2131165196;
        public static final int green = 2131165197;
        public static final int nocolor = 2131165198;
        public static final int orange = 2131165199;
        public static final int red = 2131165200;
        public static final int trans = 2131165201;
        public static final int white = 2131165202;
        public static final int yellow = 2131165203;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int btn_round = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_google_signin_btn_icon_dark = 2130837506;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837507;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837508;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837509;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837510;
        public static final int common_google_signin_btn_icon_light = 2130837511;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837512;
        public static final int common_google_signin_btn_icon_light_focused = 2130837513;
        public static final int common_google_signin_btn_icon_light_normal = 2130837514;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837515;
        public static final int common_google_signin_btn_text_dark = 2130837516;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837517;
        public static final int common_google_signin_btn_text_dark_focused = 2130837518;
        public static final int common_google_signin_btn_text_dark_normal = 2130837519;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837520;
        public static final int common_google_signin_btn_text_light = 2130837521;
        public static final int common_google_signin_btn_text_light_disabled = 2130837522;
        public static final int common_google_signin_btn_text_light_focused = 2130837523;
        public static final int common_google_signin_btn_text_light_normal = 2130837524;
        public static final int common_google_signin_btn_text_light_pressed = 2130837525;
        public static final int common_ic_googleplayservices = 2130837526;
        public static final int female = 2130837527;
        public static final int man = 2130837528;
    }

    public static final class id {
        public static final int addmob = 2131361809;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int auto = 2131361798;
        public static final int change_button = 2131361808;
        public static final int dark = 2131361799;
        public static final int icon_only = 2131361795;
        public static final int light = 2131361800;
        public static final int mainLayout = 2131361801;
        public static final int none = 2131361794;
        public static final int resultLayout = 2131361803;
        public static final int standard = 2131361796;
        public static final int start_button = 2131361802;
        public static final int textView1 = 2131361804;
        public static final int textView2 = 2131361805;
        public static final int textView3 = 2131361806;
        public static final int total = 2131361807;
        public static final int wide = 2131361797;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_main = 2130968576;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int accept = 2131034144;
        public static final int analyzing = 2131034132;
        public static final int app_name = 2131034133;
        public static final int change = 2131034134;
        public static final int common_google_play_services_enable_button = 2131034112;
        public static final int common_google_play_services_enable_text = 2131034113;
        public static final int common_google_play_services_enable_title = 2131034114;
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text_phone = 2131034116;
        public static final int common_google_play_services_install_text_tablet = 2131034117;
        public static final int common_google_play_services_install_title = 2131034118;
        public static final int common_google_play_services_notification_ticker = 2131034119;
        public static final int common_google_play_services_unknown_issue = 2131034120;
        public static final int common_google_play_services_unsupported_text = 2131034121;
        public static final int common_google_play_services_unsupported_title = 2131034122;
        public static final int common_google_play_services_update_button = 2131034123;
        public static final int common_google_play_services_update_text = 2131034124;
        public static final int common_google_play_services_update_title = 2131034125;
        public static final int common_google_play_services_updating_text = 2131034126;
        public static final int common_google_play_services_updating_title = 2131034127;
        public static final int common_google_play_services_wear_update_text = 2131034128;
        public static final int common_open_on_phone = 2131034129;
        public static final int common_signin_button_text = 2131034130;
        public static final int common_signin_button_text_long = 2131034131;
        public static final int create_calendar_message = 2131034145;
        public static final int create_calendar_title = 2131034146;
        public static final int debug_menu_ad_information = 2131034147;
        public static final int debug_menu_creative_preview = 2131034148;
        public static final int debug_menu_title = 2131034149;
        public static final int debug_menu_troubleshooting = 2131034150;
        public static final int decline = 2131034151;
        public static final int menu_settings = 2131034135;
        public static final int pushExit = 2131034136;
        public static final int retry = 2131034137;
        public static final int start_kissing = 2131034138;
        public static final int store_picture_message = 2131034152;
        public static final int store_picture_title = 2131034153;
        public static final int timeEnd = 2131034139;
        public static final int timeout = 2131034140;
        public static final int value1 = 2131034141;
        public static final int value2 = 2131034142;
        public static final int value3 = 2131034143;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int ButtonText = 2131296258;
        public static final int DataText = 2131296259;
        public static final int DataTextTotal = 2131296260;
        public static final int Theme_IAPTheme = 2131296261;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
