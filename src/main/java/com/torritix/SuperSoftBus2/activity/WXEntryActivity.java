/*
 * Handles messages arriving from WeChat through the ShareSDK handler activity. A request message
 * relaunches this app through its package launch intent. A show message carrying a
 * WXAppExtendObject shows its extInfo as a short toast; any other media type is ignored.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信回调
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent iLaunchMyself = getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {    
	    if (msg != null && msg.mediaObject != null
	            && (msg.mediaObject instanceof WXAppExtendObject)) {
		    WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
		    Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
	    }
    }

}
