package com.cynonex.wallpaper;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in_animation = 2130771996;
        public static int fade_out_animation = 2130771997;

        private anim() {
        }
    }

    public static final class array {
        public static int download = 2130903040;
        public static int share = 2130903041;
        public static int tab_text = 2130903042;
        public static int wallpaperMessage = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int bw = 2131099693;
        public static int bw1 = 2131099694;
        public static int bw10 = 2131099695;
        public static int bw11 = 2131099696;
        public static int bw12 = 2131099697;
        public static int card_color = 2131099700;
        public static int icon_color = 2131099764;
        public static int md_theme_dark_background = 2131100364;
        public static int md_theme_dark_error = 2131100365;
        public static int md_theme_dark_errorContainer = 2131100366;
        public static int md_theme_dark_inverseOnSurface = 2131100367;
        public static int md_theme_dark_inversePrimary = 2131100368;
        public static int md_theme_dark_inverseSurface = 2131100369;
        public static int md_theme_dark_onBackground = 2131100370;
        public static int md_theme_dark_onError = 2131100371;
        public static int md_theme_dark_onErrorContainer = 2131100372;
        public static int md_theme_dark_onPrimary = 2131100373;
        public static int md_theme_dark_onPrimaryContainer = 2131100374;
        public static int md_theme_dark_onSecondary = 2131100375;
        public static int md_theme_dark_onSecondaryContainer = 2131100376;
        public static int md_theme_dark_onSurface = 2131100377;
        public static int md_theme_dark_onSurfaceVariant = 2131100378;
        public static int md_theme_dark_onTertiary = 2131100379;
        public static int md_theme_dark_onTertiaryContainer = 2131100380;
        public static int md_theme_dark_outline = 2131100381;
        public static int md_theme_dark_outlineVariant = 2131100382;
        public static int md_theme_dark_primary = 2131100383;
        public static int md_theme_dark_primaryContainer = 2131100384;
        public static int md_theme_dark_scrim = 2131100385;
        public static int md_theme_dark_secondary = 2131100386;
        public static int md_theme_dark_secondaryContainer = 2131100387;
        public static int md_theme_dark_shadow = 2131100388;
        public static int md_theme_dark_surface = 2131100389;
        public static int md_theme_dark_surfaceTint = 2131100390;
        public static int md_theme_dark_surfaceVariant = 2131100391;
        public static int md_theme_dark_tertiary = 2131100392;
        public static int md_theme_dark_tertiaryContainer = 2131100393;
        public static int md_theme_light_background = 2131100394;
        public static int md_theme_light_error = 2131100395;
        public static int md_theme_light_errorContainer = 2131100396;
        public static int md_theme_light_inverseOnSurface = 2131100397;
        public static int md_theme_light_inversePrimary = 2131100398;
        public static int md_theme_light_inverseSurface = 2131100399;
        public static int md_theme_light_onBackground = 2131100400;
        public static int md_theme_light_onError = 2131100401;
        public static int md_theme_light_onErrorContainer = 2131100402;
        public static int md_theme_light_onPrimary = 2131100403;
        public static int md_theme_light_onPrimaryContainer = 2131100404;
        public static int md_theme_light_onSecondary = 2131100405;
        public static int md_theme_light_onSecondaryContainer = 2131100406;
        public static int md_theme_light_onSurface = 2131100407;
        public static int md_theme_light_onSurfaceVariant = 2131100408;
        public static int md_theme_light_onTertiary = 2131100409;
        public static int md_theme_light_onTertiaryContainer = 2131100410;
        public static int md_theme_light_outline = 2131100411;
        public static int md_theme_light_outlineVariant = 2131100412;
        public static int md_theme_light_primary = 2131100413;
        public static int md_theme_light_primaryContainer = 2131100414;
        public static int md_theme_light_scrim = 2131100415;
        public static int md_theme_light_secondary = 2131100416;
        public static int md_theme_light_secondaryContainer = 2131100417;
        public static int md_theme_light_shadow = 2131100418;
        public static int md_theme_light_surface = 2131100419;
        public static int md_theme_light_surfaceTint = 2131100420;
        public static int md_theme_light_surfaceVariant = 2131100421;
        public static int md_theme_light_tertiary = 2131100422;
        public static int md_theme_light_tertiaryContainer = 2131100423;
        public static int seed = 2131100495;
        public static int set = 2131100496;
        public static int wb = 2131100505;
        public static int white = 2131100506;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_bg = 2131230840;
        public static int check_icon = 2131230854;
        public static int dark_mode = 2131230874;
        public static int disclaimer = 2131230880;
        public static int disclaimer_icon = 2131230881;
        public static int download = 2131230882;
        public static int favorite = 2131230883;
        public static int favorite_ = 2131230884;
        public static int ic_launcher_background = 2131230897;
        public static int ic_launcher_foreground = 2131230898;
        public static int icon = 2131230907;
        public static int k_start = 2131230909;
        public static int left_arrow = 2131230910;
        public static int light_mode = 2131230911;
        public static int more_ = 2131230933;
        public static int more_app = 2131230934;
        public static int navigate_up_icon = 2131230972;
        public static int nightlight_24 = 2131230974;
        public static int no_favorite = 2131230975;
        public static int notification = 2131230976;
        public static int photo_filter = 2131230992;
        public static int privacy = 2131230993;
        public static int privacy_icon = 2131230994;
        public static int rate_icon = 2131230995;
        public static int rateus = 2131230996;
        public static int right_arrow = 2131230997;
        public static int ring = 2131230998;
        public static int ringtone = 2131230999;
        public static int setting = 2131231000;
        public static int share = 2131231001;
        public static int share_img = 2131231002;
        public static int un_favorite_ = 2131231006;
        public static int wall = 2131231007;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_categoriesDFragment_to_detailFragment = 2131296314;
        public static int action_favoriteFragment_to_detailFragment = 2131296318;
        public static int action_mainFragment_to_appSettingFragment = 2131296320;
        public static int action_mainFragment_to_categoriesDFragment = 2131296321;
        public static int action_mainFragment_to_detailFragment = 2131296322;
        public static int action_mainFragment_to_favoriteFragment = 2131296323;
        public static int action_mainFragment_to_localImageFragment = 2131296324;
        public static int action_mainFragment_to_ringtoneFragment = 2131296325;
        public static int action_startFragment_to_mainFragment = 2131296331;
        public static int appSettingFragment = 2131296348;
        public static int app_bar = 2131296349;
        public static int app_icon = 2131296350;
        public static int app_name = 2131296351;
        public static int bottomProgress = 2131296366;
        public static int categoriesDFragment = 2131296381;
        public static int categories_recycler = 2131296382;
        public static int clear_cache = 2131296395;
        public static int clear_cache_message = 2131296396;
        public static int clear_cache_text = 2131296397;
        public static int dark_mode = 2131296421;
        public static int dark_mode_check_icon = 2131296422;
        public static int dark_mode_theme = 2131296423;
        public static int detailFragment = 2131296436;
        public static int disclaimer_icon = 2131296444;
        public static int disclaimer_image_icon = 2131296445;
        public static int download = 2131296447;
        public static int drawer_layout = 2131296456;
        public static int drawer_side = 2131296457;
        public static int favoriteFragment = 2131296477;
        public static int favorite_fragment_part = 2131296478;
        public static int favorite_icon = 2131296479;
        public static int favorite_image_icon = 2131296480;
        public static int favorite_recycler_view = 2131296481;
        public static int full_wallpaper = 2131296497;
        public static int header_logo = 2131296508;
        public static int heart_toggle = 2131296510;
        public static int image = 2131296523;
        public static int install = 2131296528;
        public static int left = 2131296537;
        public static int light_mode = 2131296541;
        public static int light_mode_check_icon = 2131296542;
        public static int light_mode_theme = 2131296543;
        public static int localImageFragment = 2131296549;
        public static int main = 2131296553;
        public static int mainFragment = 2131296554;
        public static int material_switch = 2131296572;
        public static int more_app_icon = 2131296590;
        public static int more_app_image_icon = 2131296591;
        public static int nav_drawer = 2131296618;
        public static int nav_graph = 2131296619;
        public static int nav_host_fragment = 2131296620;
        public static int no_favorite = 2131296634;
        public static int notification = 2131296638;
        public static int notification_text = 2131296642;
        public static int pager = 2131296667;
        public static int photo_pick = 2131296678;
        public static int privacy_policy_icon = 2131296683;
        public static int privacy_policy_image_icon = 2131296684;
        public static int progress = 2131296685;
        public static int progressBar = 2131296686;
        public static int progress_bar = 2131296687;
        public static int rate_us = 2131296691;
        public static int rate_us_icon = 2131296692;
        public static int rate_us_image_icon = 2131296693;
        public static int right = 2131296698;
        public static int ring_message = 2131296702;
        public static int ringtone = 2131296703;
        public static int ringtoneFragment = 2131296704;
        public static int s = 2131296708;
        public static int s_text = 2131296709;
        public static int s_text_message = 2131296710;
        public static int set_wall_paper = 2131296734;
        public static int setting_icon = 2131296735;
        public static int setting_image_icon = 2131296736;
        public static int share = 2131296737;
        public static int share_icon = 2131296738;
        public static int share_image_icon = 2131296739;
        public static int startFragment = 2131296770;
        public static int tab_layout = 2131296782;
        public static int theme_icon = 2131296812;
        public static int theme_text = 2131296813;
        public static int toggle_theme = 2131296819;
        public static int toolbar = 2131296820;
        public static int view_pager = 2131296842;
        public static int wallpaper = 2131296850;
        public static int wallpaper_recyclerview = 2131296851;
        public static int write_s_text = 2131296860;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int categories_item = 2131492896;
        public static int dialog_view = 2131492913;
        public static int drawer_header_layout = 2131492914;
        public static int favorite_fragment_part = 2131492915;
        public static int fragment_app_setting = 2131492916;
        public static int fragment_categories = 2131492917;
        public static int fragment_categories_d = 2131492918;
        public static int fragment_detail = 2131492919;
        public static int fragment_favorite = 2131492920;
        public static int fragment_local_image = 2131492921;
        public static int fragment_main = 2131492922;
        public static int fragment_popular = 2131492923;
        public static int fragment_random = 2131492924;
        public static int fragment_recent = 2131492925;
        public static int fragment_ringtone = 2131492926;
        public static int fragment_start = 2131492927;
        public static int fragment_view = 2131492928;
        public static int fragment_wallpaper = 2131492929;
        public static int main_part = 2131492937;
        public static int wallpaper_item = 2131492995;

        private layout() {
        }
    }

    public static final class menu {
        public static int details_menu = 2131623936;
        public static int theme_menu = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class string {
        public static int CloseDrawer = 2131951616;
        public static int OpenDrawer = 2131951617;
        public static int ad = 2131951645;
        public static int app_ad_id = 2131951647;
        public static int app_name = 2131951648;
        public static int app_open_ad_test_unit = 2131951649;
        public static int app_open_ad_unit = 2131951650;
        public static int app_open_onw_ad_unit = 2131951651;
        public static int bhakti_ringtone = 2131951653;
        public static int cache = 2131951660;
        public static int clear_cache = 2131951671;
        public static int communication = 2131951691;
        public static int custom_wallpaper = 2131951693;
        public static int dark = 2131951694;
        public static int disclaimer = 2131951696;
        public static int download = 2131951697;
        public static int enable_notification = 2131951698;
        public static int favorite = 2131951707;
        public static int favorite_wallpaper = 2131951708;
        public static int gcm_defaultSenderId = 2131951710;
        public static int google_api_key = 2131951711;
        public static int google_app_id = 2131951712;
        public static int google_crash_reporting_api_key = 2131951713;
        public static int google_storage_bucket = 2131951714;
        public static int heart = 2131951715;
        public static int hello_blank_fragment = 2131951716;
        public static int install = 2131951719;
        public static int interstitial_ad_unit = 2131951720;
        public static int interstitial_test_ad_unit = 2131951721;
        public static int light = 2131951723;
        public static int more_app = 2131951762;
        public static int no_favorite = 2131951830;
        public static int notification_message = 2131951831;
        public static int please_support_us = 2131951848;
        public static int privacy_policy = 2131951849;
        public static int project_id = 2131951850;
        public static int rate_app = 2131951851;
        public static int rate_us_message = 2131951852;
        public static int rate_us_now = 2131951853;
        public static int rewarded_ad_unit = 2131951854;
        public static int rewarded_one_ad_unit = 2131951855;
        public static int rewarded_test_ad_unit = 2131951856;
        public static int rewarded_two_ad_unit = 2131951857;
        public static int ringtone_message = 2131951858;
        public static int s_message = 2131951866;
        public static int s_text = 2131951867;
        public static int set_as_wallpaper = 2131951872;
        public static int setting = 2131951873;
        public static int share = 2131951874;
        public static int share_app = 2131951875;
        public static int star = 2131951878;
        public static int theme = 2131951880;
        public static int theme_message = 2131951881;
        public static int toggle_theme = 2131951882;
        public static int wallpaper = 2131951883;
        public static int whatsapp_status_saver = 2131951885;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int slightlyRoundedImage = 2132018281;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int filepaths = 2132148226;

        private xml() {
        }
    }
}
