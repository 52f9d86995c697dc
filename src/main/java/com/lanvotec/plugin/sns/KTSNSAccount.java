/*
 * Mutable holder for one SNS account's authorization, with every part held as a plain string: the
 * snsId it belongs to, the user id, the access token and its secret, and tokenExitTime. KTSNSUtils
 * stores each field under the snsId and rebuilds the object from those keys.
 */
package com.lanvotec.plugin.sns;

/**
 * 社交网络账号授权信息
 */
public class KTSNSAccount {
	/**
	 * Used by KTSNSUtils only as the key prefix; it is never saved as a value itself.
	 */
	private String snsId;
	private String userId;
	private String accessToken;
	private String accessTokenSecret;
	private String tokenExitTime;

	public String getSnsId() {
		return snsId;
	}

	public void setSnsId(String snsId) {
		this.snsId = snsId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessTokenSecret() {
		return accessTokenSecret;
	}

	public void setAccessTokenSecret(String accessTokenSecret) {
		this.accessTokenSecret = accessTokenSecret;
	}

	public String getTokenExitTime() {
		return tokenExitTime;
	}

	public void setTokenExitTime(String tokenExitTime) {
		this.tokenExitTime = tokenExitTime;
	}

	@Override
	public String toString() {
		return "KTSNSAccount{snsId=" + snsId + ", userId=" + userId + ", accessToken="
				+ accessToken + ", accessTokenSecret=" + accessTokenSecret + ", tokenExitTime="
				+ tokenExitTime + "}";
	}
}
