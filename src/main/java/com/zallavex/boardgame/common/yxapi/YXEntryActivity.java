/*
 * Activity that the ShareSDK Yixin library calls back into; its base class handles the callback
 * flow.
 */
package com.zallavex.boardgame.common.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

/**
 * 易信回调配置
 */
public class YXEntryActivity extends YixinHandlerActivity {

    /**
     * The empty body means messages received from Yixin trigger no action here.
     */
    @Override
    public void onReceiveMessageFromYX(YXMessage result) {
    }

}
