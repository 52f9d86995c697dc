/*
 * Holds the QQ plug-in's resource ids in static int fields that are filled by reflection. init
 * walks every nested class of PluginRes and takes its simple name as the resource type. It takes
 * each field's name as the resource name and writes the id found in the app's package into that
 * field. Adding a resource therefore needs only a new field, named exactly like the resource, in
 * the nested class for its type.
 */
package com.lanvotec.plugin.sns.qq.res;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Resource ids of the QQ plug-in, looked up by name in the running app's package: each field is
 * named after its resource, and its nested class after the resource type. Every id is 0 until
 * init has run, or when the app has no such resource.
 */
public class PluginRes {
	public static void init(Context context) {
		// Every nested class is scanned, so a nested class added later would also have its simple
		// name used as a resource type.
		for (Class<?> type : PluginRes.class.getDeclaredClasses()) {
			for (Field field : type.getDeclaredFields()) {
				try {
					// getIdentifier returns 0 when nothing matches, so a missing resource leaves 0
					// instead of failing. The null target is ignored because every field here is
					// static.
					field.setInt(null, context.getResources().getIdentifier(field.getName(),
							type.getSimpleName(), context.getPackageName()));
				} catch (IllegalAccessException e) {
					// The loop stops here, so any field after the failing one keeps its previous
					// value.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public static final class array {
		public static int lanvotec_sharesdk_qq_shareable_targets;
	}

	public static final class drawable {
		public static int lanvotec_sns_icon_sharesdk_qq_m;
	}

	public static final class integer {
		public static int lanvotec_sharesdk_qq_prop_priority;
	}

	public static final class string {
		public static int lanvotec_sharesdk_qq_error_description_getdb_params_fail;
		public static int lanvotec_sharesdk_qq_error_description_miss_activity;
		public static int lanvotec_sharesdk_qq_error_failureReason_getdb_params_fail;
		public static int lanvotec_sharesdk_qq_error_failureReason_miss_activity;
		public static int lanvotec_sharesdk_qq_error_miss_params;
		public static int lanvotec_sharesdk_qq_error_necessary_description_perssion_not_set;
		public static int lanvotec_sharesdk_qq_error_necessary_perssion_not_set;
		public static int lanvotec_sharesdk_qq_error_network_not_inline;
		public static int lanvotec_sharesdk_qq_error_network_set;
		public static int lanvotec_sharesdk_qq_error_network_unavailable;
		public static int lanvotec_sharesdk_qq_error_qqshare_support_type;
		public static int lanvotec_sharesdk_qq_prop_category;
		public static int lanvotec_sharesdk_qq_prop_disable_features;
		public static int lanvotec_sharesdk_qq_prop_name;
		public static int lanvotec_sharesdk_qq_prop_region;
		public static int lanvotec_sharesdk_qq_prop_sharetype_image;
		public static int lanvotec_sharesdk_qq_prop_sharetype_imagepath;
		public static int lanvotec_sharesdk_qq_prop_version;
		public static int lanvotec_sharesdk_qq_suggestion_miss_activity;
		public static int lanvotec_sharesdk_qq_suggestion_set_necessary_perssion;
		public static int lanvotec_sns_name_sharesdk_qq;
		public static int lanvotec_sns_sharesdk_qq_error_app_unavailable;
		public static int lanvotec_sns_sharesdk_qq_error_install_app;
		public static int lanvotec_sns_sharesdk_qq_error_not_install_app;
	}
}
