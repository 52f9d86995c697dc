package com.lanvotec.plugin.sns.sinaweibo;

public final class R {
    public static final class array {
        public static final int lanvotec_sharesdk_sinaweibo_shareable_targets = 2131230720;
    }
    public static final class drawable {
        public static final int lanvotec_sns_icon_sharesdk_sina_m = 2130837695;
    }
    public static final class integer {
        public static final int lanvotec_sharesdk_sinaweibo_prop_priority = 2131165184;
    }
    public static final class string {
        public static final int lanvotec_sharesdk_error_sinaweibo_necessary_description_perssion_not_set = 2131099656;
        public static final int lanvotec_sharesdk_error_sinaweibo_necessary_perssion_not_set = 2131099657;
        public static final int lanvotec_sharesdk_error_sinaweibo_network_not_inline = 2131099651;
        public static final int lanvotec_sharesdk_error_sinaweibo_network_set = 2131099652;
        public static final int lanvotec_sharesdk_error_sinaweibo_network_unavailable = 2131099650;
        public static final int lanvotec_sharesdk_sinaweibo_error_description_getdb_params_fail = 2131099662;
        public static final int lanvotec_sharesdk_sinaweibo_error_description_miss_activity = 2131099659;
        public static final int lanvotec_sharesdk_sinaweibo_error_description_target_null = 2131099664;
        public static final int lanvotec_sharesdk_sinaweibo_error_failureReason_getdb_params_fail = 2131099663;
        public static final int lanvotec_sharesdk_sinaweibo_error_failureReason_miss_activity = 2131099660;
        public static final int lanvotec_sharesdk_sinaweibo_error_failureReason_target_null = 2131099665;
        public static final int lanvotec_sharesdk_sinaweibo_error_imagesize_out = 2131099668;
        public static final int lanvotec_sharesdk_sinaweibo_error_miss_params = 2131099666;
        public static final int lanvotec_sharesdk_sinaweibo_error_sinashare_support_type = 2131099667;
        public static final int lanvotec_sharesdk_sinaweibo_prop_category = 2131099670;
        public static final int lanvotec_sharesdk_sinaweibo_prop_disable_features = 2131099677;
        public static final int lanvotec_sharesdk_sinaweibo_prop_name = 2131099672;
        public static final int lanvotec_sharesdk_sinaweibo_prop_region = 2131099671;
        public static final int lanvotec_sharesdk_sinaweibo_prop_sharetype_image = 2131099673;
        public static final int lanvotec_sharesdk_sinaweibo_prop_sharetype_imagepath = 2131099674;
        public static final int lanvotec_sharesdk_sinaweibo_prop_version = 2131099676;
        public static final int lanvotec_sharesdk_sinaweibo_suggestion_compress_image = 2131099669;
        public static final int lanvotec_sharesdk_sinaweibo_suggestion_miss_activity = 2131099661;
        public static final int lanvotec_sharesdk_sinaweibo_suggestion_set_necessary_perssion = 2131099658;
        public static final int lanvotec_sharesdk_sinaweibo_suggestion_unknow = 2131099648;
        public static final int lanvotec_sinaweibo_prop_friends_hint_visibility = 2131099675;
        public static final int lanvotec_sns_name_sharesdk_sinaweibo = 2131099649;
        public static final int lanvotec_sns_sharesdk_error_sinaweibo_error_app_unavailable = 2131099653;
        public static final int lanvotec_sns_sharesdk_error_sinaweibo_error_install_app = 2131099655;
        public static final int lanvotec_sns_sharesdk_error_sinaweibo_error_not_install_app = 2131099654;
    }
}
