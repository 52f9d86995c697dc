package com.lanvotec.plugin.sns.qq;

public final class R {
	public final static class array {
		public static final int lanvotec_sharesdk_qq_shareable_targets = 0x7f080002;
	}

	public final static class drawable {
		public static final int lanvotec_sns_icon_sharesdk_qq_m = 0x7f0200be;
	}

	public final static class integer {
		public static final int lanvotec_sharesdk_qq_prop_priority = 0x7f070002;
	}

	public final static class string {
		public static final int lanvotec_sharesdk_qq_error_description_getdb_params_fail = 0x7f06004c;
		public static final int lanvotec_sharesdk_qq_error_description_miss_activity = 0x7f060049;
		public static final int lanvotec_sharesdk_qq_error_description_target_null = 0x7f06004e;
		public static final int lanvotec_sharesdk_qq_error_failureReason_getdb_params_fail = 0x7f06004d;
		public static final int lanvotec_sharesdk_qq_error_failureReason_miss_activity = 0x7f06004a;
		public static final int lanvotec_sharesdk_qq_error_failureReason_target_null = 0x7f06004f;
		public static final int lanvotec_sharesdk_qq_error_imagesize_out = 0x7f060052;
		public static final int lanvotec_sharesdk_qq_error_miss_params = 0x7f060050;
		public static final int lanvotec_sharesdk_qq_error_necessary_description_perssion_not_set = 0x7f060046;
		public static final int lanvotec_sharesdk_qq_error_necessary_perssion_not_set = 0x7f060047;
		public static final int lanvotec_sharesdk_qq_error_network_not_inline = 0x7f060044;
		public static final int lanvotec_sharesdk_qq_error_network_set = 0x7f060045;
		public static final int lanvotec_sharesdk_qq_error_network_unavailable = 0x7f060043;
		public static final int lanvotec_sharesdk_qq_error_qqshare_support_type = 0x7f060051;
		public static final int lanvotec_sharesdk_qq_prop_category = 0x7f060054;
		public static final int lanvotec_sharesdk_qq_prop_disable_features = 0x7f06005a;
		public static final int lanvotec_sharesdk_qq_prop_name = 0x7f060056;
		public static final int lanvotec_sharesdk_qq_prop_region = 0x7f060055;
		public static final int lanvotec_sharesdk_qq_prop_sharetype_image = 0x7f060057;
		public static final int lanvotec_sharesdk_qq_prop_sharetype_imagepath = 0x7f060058;
		public static final int lanvotec_sharesdk_qq_prop_version = 0x7f060059;
		public static final int lanvotec_sharesdk_qq_suggestion_compress_image = 0x7f060053;
		public static final int lanvotec_sharesdk_qq_suggestion_miss_activity = 0x7f06004b;
		public static final int lanvotec_sharesdk_qq_suggestion_set_necessary_perssion = 0x7f060048;
		public static final int lanvotec_sharesdk_qq_suggestion_unknow = 0x7f06003e;
		public static final int lanvotec_sns_name_sharesdk_qq = 0x7f06003f;
		public static final int lanvotec_sns_sharesdk_qq_error_app_unavailable = 0x7f060040;
		public static final int lanvotec_sns_sharesdk_qq_error_install_app = 0x7f060042;
		public static final int lanvotec_sns_sharesdk_qq_error_not_install_app = 0x7f060041;
	}
}
