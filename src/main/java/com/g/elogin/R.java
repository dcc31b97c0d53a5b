package com.g.elogin;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int umcsdk_anim_loading = 2130772030;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int umcsdk_btn_height = 2131100198;
        public static final int umcsdk_capaids_margin = 2131100199;
        public static final int umcsdk_dimen_eight = 2131100200;
        public static final int umcsdk_dimen_fifteen = 2131100201;
        public static final int umcsdk_dimen_ten = 2131100202;
        public static final int umcsdk_dimen_twenty = 2131100203;
        public static final int umcsdk_font_eighteen = 2131100204;
        public static final int umcsdk_font_eleven = 2131100205;
        public static final int umcsdk_font_fourteen = 2131100206;
        public static final int umcsdk_font_seventeen = 2131100207;
        public static final int umcsdk_font_sixteen = 2131100208;
        public static final int umcsdk_font_ten = 2131100209;
        public static final int umcsdk_font_thirteen = 2131100210;
        public static final int umcsdk_font_twenteen = 2131100211;
        public static final int umcsdk_loginbtn_left = 2131100212;
        public static final int umcsdk_loginbtn_margin = 2131100213;
        public static final int umcsdk_min_width = 2131100214;
        public static final int umcsdk_mobilelogo_margin = 2131100215;
        public static final int umcsdk_padding_account = 2131100216;
        public static final int umcsdk_padding_container = 2131100217;
        public static final int umcsdk_server_checkbox_size = 2131100218;
        public static final int umcsdk_server_clause_margin = 2131100219;
        public static final int umcsdk_smscode_login_margin = 2131100220;
        public static final int umcsdk_smscode_margin = 2131100221;
        public static final int umcsdk_title_height = 2131100222;
        public static final int umcsdk_version_margin = 2131100223;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dialog_loading = 2131165495;
        public static final int gt_one_login_bg = 2131165541;
        public static final int gt_one_login_btn_normal = 2131165542;
        public static final int gt_one_login_checked = 2131165543;
        public static final int gt_one_login_ic_chevron_left_black = 2131165544;
        public static final int gt_one_login_logo = 2131165545;
        public static final int gt_one_login_unchecked = 2131165546;
        public static final int gy_logo = 2131165547;
        public static final int loading = 2131165938;
        public static final int umcsdk_check_image = 2131166133;
        public static final int umcsdk_exception_bg = 2131166134;
        public static final int umcsdk_exception_icon = 2131166135;
        public static final int umcsdk_get_smscode_btn_bg = 2131166136;
        public static final int umcsdk_load_complete_w = 2131166137;
        public static final int umcsdk_load_dot_white = 2131166138;
        public static final int umcsdk_login_btn_bg = 2131166139;
        public static final int umcsdk_login_btn_normal = 2131166140;
        public static final int umcsdk_login_btn_press = 2131166141;
        public static final int umcsdk_login_btn_unable = 2131166142;
        public static final int umcsdk_mobile_logo = 2131166143;
        public static final int umcsdk_return_bg = 2131166144;
        public static final int umcsdk_shape_input = 2131166145;
        public static final int umcsdk_sms_normal = 2131166146;
        public static final int umcsdk_sms_press = 2131166147;
        public static final int umcsdk_sms_unable = 2131166148;
        public static final int umcsdk_toast_bg = 2131166149;
        public static final int umcsdk_uncheck_image = 2131166150;

        private drawable() {
        }
    }

    public static final class id {
        public static final int gt_one_login_nav_iv = 2131231131;
        public static final int gt_one_login_nav_title = 2131231132;

        private id() {
        }
    }

    public static final class layout {
        public static final int gt_one_login_nav = 2131427489;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755037;
        public static final int gt_one_login_switch_tv = 2131755515;
        public static final int umcsdk_account_login = 2131756026;
        public static final int umcsdk_account_name = 2131756027;
        public static final int umcsdk_auto_login = 2131756028;
        public static final int umcsdk_auto_login_ing = 2131756029;
        public static final int umcsdk_capability = 2131756030;
        public static final int umcsdk_capaids_text = 2131756031;
        public static final int umcsdk_cmcc_wap = 2131756033;
        public static final int umcsdk_cmcc_wifi = 2131756034;
        public static final int umcsdk_get = 2131756035;
        public static final int umcsdk_get_sms_code = 2131756036;
        public static final int umcsdk_getphonenumber_timeout = 2131756037;
        public static final int umcsdk_getsmscode_failure = 2131756038;
        public static final int umcsdk_hint_passwd = 2131756039;
        public static final int umcsdk_hint_username = 2131756040;
        public static final int umcsdk_local_mobile = 2131756041;
        public static final int umcsdk_login = 2131756042;
        public static final int umcsdk_login_account_info_expire = 2131756043;
        public static final int umcsdk_login_failure = 2131756044;
        public static final int umcsdk_login_ing = 2131756045;
        public static final int umcsdk_login_limit = 2131756046;
        public static final int umcsdk_login_other_number = 2131756047;
        public static final int umcsdk_login_owner_number = 2131756048;
        public static final int umcsdk_login_success = 2131756049;
        public static final int umcsdk_network_error = 2131756050;
        public static final int umcsdk_oauth_version_name = 2131756051;
        public static final int umcsdk_openapi_error = 2131756052;
        public static final int umcsdk_other_wap = 2131756053;
        public static final int umcsdk_other_wifi = 2131756054;
        public static final int umcsdk_permission = 2131756055;
        public static final int umcsdk_permission_no = 2131756056;
        public static final int umcsdk_permission_ok = 2131756057;
        public static final int umcsdk_permission_tips = 2131756058;
        public static final int umcsdk_phonenumber_failure = 2131756059;
        public static final int umcsdk_pref_about = 2131756060;
        public static final int umcsdk_pref_item1 = 2131756061;
        public static final int umcsdk_pref_item2 = 2131756062;
        public static final int umcsdk_pref_value1 = 2131756063;
        public static final int umcsdk_pref_value2 = 2131756064;
        public static final int umcsdk_sms_login = 2131756065;
        public static final int umcsdk_smscode_error = 2131756066;
        public static final int umcsdk_smscode_wait_time = 2131756067;
        public static final int umcsdk_smslogin_failure = 2131756068;
        public static final int umcsdk_sure = 2131756069;
        public static final int umcsdk_switch_account = 2131756070;
        public static final int umcsdk_verify_identity = 2131756071;
        public static final int umcsdk_version_name = 2131756072;

        private string() {
        }
    }
}
