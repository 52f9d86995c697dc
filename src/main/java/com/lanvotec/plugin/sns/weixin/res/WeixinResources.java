/*
 * Resolves the WeChat plug-in's resource ids by name, once, in init. It keeps them in static int
 * fields grouped by resource type. Unlike the QQ plug-in's reflective lookup, each field is
 * assigned from an explicitly written resource name, so a field's name need not match its
 * resource. The wx and wx_group entries each get their own name, icon and target string. init must
 * run with the app's Context before any field is read.
 */
package com.lanvotec.plugin.sns.weixin.res;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resource ids of the WeChat plug-in under short names, looked up by resource name in the running
 * app's package. Every id is 0 until init has run, or when the app has no such resource.
 */
public class WeixinResources {
	public static void init(Context context) {
		// Both values are read once and reused for every lookup; resources under any package other
		// than the running app's are not found.
		Resources resources = context.getResources();
		String packageName = context.getPackageName();
		// A resource name that doesn't exist gives 0 without any error, and Resources methods
		// given id 0 throw Resources.NotFoundException.
		array.shareable_targets = resources.getIdentifier("lanvotec_sharesdk_wx_shareable_targets", "array", packageName);
		// Separate icons for the wx and wx_group entries, matching the two names and two target
		// strings below.
		drawable.icon_wx = resources.getIdentifier("lanvotec_sns_icon_sharesdk_wx_m", "drawable", packageName);
		drawable.icon_wx_group = resources.getIdentifier("lanvotec_sns_icon_sharesdk_wx_group_m", "drawable", packageName);
		// This is an integer resource id, not the priority itself; the value has to be read
		// through Resources.getInteger.
		integer.prop_priority = resources.getIdentifier("lanvotec_sharesdk_wx_prop_priority", "integer", packageName);
		string.app_unavailable = resources.getIdentifier("lanvotec_sns_sharesdk_wx_error_app_unavailable", "string", packageName);
		string.compress_image_suggestion = resources.getIdentifier("lanvotec_sharesdk_wx_suggestion_compress_image", "string", packageName);
		// Uses a shared lanvotec_sns_ name rather than a wx-specific one, like the
		// app_unavailable, install_app and not_install_app lookups.
		string.gender_male = resources.getIdentifier("lanvotec_sns_gender_male", "string", packageName);
		// The getdb, miss_activity and permission names come in failureReason, description and
		// suggestion sets, matching KTPluginError's three text fields.
		string.getdb_fail_description = resources.getIdentifier("lanvotec_sharesdk_wx_error_description_getdb_params_fail", "string", packageName);
		string.getdb_fail_reason = resources.getIdentifier("lanvotec_sharesdk_wx_error_failureReason_getdb_params_fail", "string", packageName);
		string.image_size_out = resources.getIdentifier("lanvotec_sharesdk_wx_error_imagesize_out", "string", packageName);
		string.install_app_suggestion = resources.getIdentifier("lanvotec_sns_sharesdk_wx_suggestion_install_app", "string", packageName);
		string.miss_activity_description = resources.getIdentifier("lanvotec_sharesdk_wx_error_description_miss_activity", "string", packageName);
		string.miss_activity_reason = resources.getIdentifier("lanvotec_sharesdk_wx_error_failureReason_miss_activity", "string", packageName);
		string.miss_activity_suggestion = resources.getIdentifier("lanvotec_sharesdk_wx_suggestion_miss_activity", "string", packageName);
		string.miss_params = resources.getIdentifier("lanvotec_sharesdk_wx_error_miss_params", "string", packageName);
		string.network_not_inline = resources.getIdentifier("lanvotec_sharesdk_wx_error_network_not_inline", "string", packageName);
		string.network_set = resources.getIdentifier("lanvotec_sharesdk_wx_error_network_set", "string", packageName);
		string.network_unavailable = resources.getIdentifier("lanvotec_sharesdk_wx_error_network_unavailable", "string", packageName);
		string.not_install_app = resources.getIdentifier("lanvotec_sns_sharesdk_wx_error_not_install_app", "string", packageName);
		// The resource names say perssion while the fields say permission. Lookups go only by the
		// quoted names, so only those must match the resources.
		string.permission_missing_description = resources.getIdentifier("lanvotec_sharesdk_wx_error_necessary_description_perssion_not_set", "string", packageName);
		string.permission_missing_reason = resources.getIdentifier("lanvotec_sharesdk_wx_error_necessary_perssion_not_set", "string", packageName);
		// prop_category through prop_version are string resource ids; prop_priority above is the
		// only integer among the properties.
		string.prop_category = resources.getIdentifier("lanvotec_sharesdk_wx_prop_category", "string", packageName);
		string.prop_disable_features = resources.getIdentifier("lanvotec_sharesdk_wx_prop_disable_features", "string", packageName);
		string.prop_name = resources.getIdentifier("lanvotec_sharesdk_wx_prop_name", "string", packageName);
		string.prop_region = resources.getIdentifier("lanvotec_sharesdk_wx_prop_region", "string", packageName);
		string.prop_sharetype_image = resources.getIdentifier("lanvotec_sharesdk_wx_prop_sharetype_image", "string", packageName);
		string.prop_sharetype_imagepath = resources.getIdentifier("lanvotec_sharesdk_wx_prop_sharetype_imagepath", "string", packageName);
		string.prop_version = resources.getIdentifier("lanvotec_sharesdk_wx_prop_version", "string", packageName);
		string.set_permission_suggestion = resources.getIdentifier("lanvotec_sharesdk_wx_suggestion_set_necessary_perssion", "string", packageName);
		string.sns_name_wx = resources.getIdentifier("lanvotec_sns_name_sharesdk_wx", "string", packageName);
		string.sns_name_wx_group = resources.getIdentifier("lanvotec_sns_name_sharesdk_wx_group", "string", packageName);
		string.target_null_description = resources.getIdentifier("lanvotec_sharesdk_wx_error_description_target_null", "string", packageName);
		string.target_weixin = resources.getIdentifier("lanvotec_sharesdk_target_weixin", "string", packageName);
		string.target_weixin_group = resources.getIdentifier("lanvotec_sharesdk_target_weixin_group", "string", packageName);
	}

	/**
	 * The nested class names only group the fields: init assigns each field directly and never
	 * reads the class name, so calling init again simply overwrites every id.
	 */
	public static final class array {
		public static int shareable_targets;
	}

	public static final class drawable {
		public static int icon_wx;
		public static int icon_wx_group;
	}

	public static final class integer {
		public static int prop_priority;
	}

	public static final class string {
		public static int app_unavailable;
		public static int compress_image_suggestion;
		public static int gender_male;
		public static int getdb_fail_description;
		public static int getdb_fail_reason;
		public static int image_size_out;
		public static int install_app_suggestion;
		public static int miss_activity_description;
		public static int miss_activity_reason;
		public static int miss_activity_suggestion;
		public static int miss_params;
		public static int network_not_inline;
		public static int network_set;
		public static int network_unavailable;
		public static int not_install_app;
		public static int permission_missing_description;
		public static int permission_missing_reason;
		public static int prop_category;
		public static int prop_disable_features;
		public static int prop_name;
		public static int prop_region;
		public static int prop_sharetype_image;
		public static int prop_sharetype_imagepath;
		public static int prop_version;
		public static int set_permission_suggestion;
		public static int sns_name_wx;
		public static int sns_name_wx_group;
		public static int target_null_description;
		public static int target_weixin;
		public static int target_weixin_group;
	}
}
