/*
 * Immutable error value that a plug-in hands to the host through a failure callback: a numeric
 * code, three texts and the package it came from. Every field is final and set only by a
 * constructor, and toString joins all five for logging.
 */
package com.lanvotec.plugin;

import android.content.Context;

/**
 * 插件错误：错误码、失败原因、描述、建议，以及产生错误的应用
 */
public class KTPluginError {
	private final int code;
	private final String failureReason;
	private final String description;
	private final String suggestion;
	private final String source;

	public KTPluginError(int code, String failureReason, String description, String suggestion,
			String source) {
		this.code = code;
		this.failureReason = failureReason;
		this.description = description;
		this.suggestion = suggestion;
		this.source = source;
	}

	/**
	 * The error's source is the package of the app the plug-in runs in.
	 */
	public KTPluginError(int code, String failureReason, String description, String suggestion,
			Context context) {
		// context must be non-null, because getPackageName is called on it before delegating.
		this(code, failureReason, description, suggestion, context.getPackageName());
	}

	public int getCode() {
		return code;
	}

	public String getSuggestion() {
		return suggestion;
	}

	@Override
	public String toString() {
		return "KTPluginError{code=" + code + ", failureReason=" + failureReason
				+ ", description=" + description + ", suggestion=" + suggestion + ", source="
				+ source + "}";
	}
}
