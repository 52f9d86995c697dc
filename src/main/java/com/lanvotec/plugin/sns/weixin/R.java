package com.lanvotec.plugin.sns.weixin;

public final class R {
	public static final class array {
		public static final int lanvotec_sharesdk_wx_shareable_targets = 2131230721;
	}

	public static final class drawable {
		public static final int lanvotec_sns_icon_sharesdk_wx_group_m = 2130837696;
		public static final int lanvotec_sns_icon_sharesdk_wx_m = 2130837697;
	}

	public static final class integer {
		public static final int lanvotec_sharesdk_wx_prop_priority = 2131165185;
	}

	public static final class string {
		public static final int lanvotec_sharesdk_target_weixin = 2131099707;
		public static final int lanvotec_sharesdk_target_weixin_group = 2131099708;
		public static final int lanvotec_sharesdk_wx_error_description_getdb_params_fail = 2131099694;
		public static final int lanvotec_sharesdk_wx_error_description_miss_activity = 2131099691;
		public static final int lanvotec_sharesdk_wx_error_description_target_null = 2131099696;
		public static final int lanvotec_sharesdk_wx_error_failureReason_getdb_params_fail = 2131099695;
		public static final int lanvotec_sharesdk_wx_error_failureReason_miss_activity = 2131099692;
		public static final int lanvotec_sharesdk_wx_error_failureReason_target_null = 2131099697;
		public static final int lanvotec_sharesdk_wx_error_imagesize_out = 2131099699;
		public static final int lanvotec_sharesdk_wx_error_miss_params = 2131099698;
		public static final int lanvotec_sharesdk_wx_error_necessary_description_perssion_not_set = 2131099688;
		public static final int lanvotec_sharesdk_wx_error_necessary_perssion_not_set = 2131099689;
		public static final int lanvotec_sharesdk_wx_error_network_not_inline = 2131099683;
		public static final int lanvotec_sharesdk_wx_error_network_set = 2131099684;
		public static final int lanvotec_sharesdk_wx_error_network_unavailable = 2131099682;
		public static final int lanvotec_sharesdk_wx_prop_category = 2131099701;
		public static final int lanvotec_sharesdk_wx_prop_disable_features = 2131099709;
		public static final int lanvotec_sharesdk_wx_prop_name = 2131099703;
		public static final int lanvotec_sharesdk_wx_prop_region = 2131099702;
		public static final int lanvotec_sharesdk_wx_prop_sharetype_image = 2131099704;
		public static final int lanvotec_sharesdk_wx_prop_sharetype_imagepath = 2131099705;
		public static final int lanvotec_sharesdk_wx_prop_version = 2131099706;
		public static final int lanvotec_sharesdk_wx_suggestion_compress_image = 2131099700;
		public static final int lanvotec_sharesdk_wx_suggestion_miss_activity = 2131099693;
		public static final int lanvotec_sharesdk_wx_suggestion_set_necessary_perssion = 2131099690;
		public static final int lanvotec_sharesdk_wx_suggestion_unknow = 2131099678;
		public static final int lanvotec_sns_gender_male = 2131099681;
		public static final int lanvotec_sns_name_sharesdk_wx = 2131099679;
		public static final int lanvotec_sns_name_sharesdk_wx_group = 2131099680;
		public static final int lanvotec_sns_sharesdk_wx_error_app_unavailable = 2131099685;
		public static final int lanvotec_sns_sharesdk_wx_error_not_install_app = 2131099686;
		public static final int lanvotec_sns_sharesdk_wx_suggestion_install_app = 2131099687;
	}
}
