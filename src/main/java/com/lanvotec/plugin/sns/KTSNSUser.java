/*
 * Mutable profile of one SNS user: ids, display names, avatar links, an int gender and an
 * introduction. All string fields start null and gender starts at 0; toString prints every field.
 */
package com.lanvotec.plugin.sns;

/**
 * 社交网络用户资料；gender 1 为男，2 为女，0 为未知
 */
public class KTSNSUser {
	private String userId;
	private String snsType;
	private String nickname;
	private String screenName;
	private String avatarUrl;
	private String largeAvatarUrl;
	/**
	 * setGender does no range check, so any int is kept as given.
	 */
	private int gender;
	private String introduction;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSnsType() {
		return snsType;
	}

	public void setSnsType(String snsType) {
		this.snsType = snsType;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * avatarUrl has a setter but no getter, so its value shows up only through toString.
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getLargeAvatarUrl() {
		return largeAvatarUrl;
	}

	public void setLargeAvatarUrl(String largeAvatarUrl) {
		this.largeAvatarUrl = largeAvatarUrl;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	@Override
	public String toString() {
		return "KTSNSUser{userId=" + userId + ", snsType=" + snsType + ", nickname=" + nickname
				+ ", screenName=" + screenName + ", avatarUrl=" + avatarUrl + ", largeAvatarUrl="
				+ largeAvatarUrl + ", gender=" + gender + ", introduction=" + introduction + "}";
	}
}
