/*
 * App-side entry activity for WeChat's callbacks, placed in the app's own wxapi package. It keeps
 * no state, reads ShareHandlers.messageHandler anew for every message, and drops the message when
 * that handler is null.
 */
package com.zallavex.boardgame.wxapi;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.lanvotec.plugin.sns.weixin.ShareHandlers;

/**
 * 微信回调配置
 */
public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * Messages received from WeChat go to the handler that the last WeChat share set.
     */
    @Override
    public void onReceiveMessageFromWX(WXMediaMessage message) {
        if (ShareHandlers.messageHandler != null) {
            ShareHandlers.messageHandler.onMessage(message);
        }
    }

}
