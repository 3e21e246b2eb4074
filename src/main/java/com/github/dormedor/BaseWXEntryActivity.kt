/*
 * Receives Tencent open SDK callbacks: it builds an IWXAPI from the configured app id, feeds each
 * incoming intent to it, and gets replies in onResp. Each non-null reply is posted on the default
 * EventBus, and then the activity closes.
 */
package com.github.dormedor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.dormedor.entity.WXAuthResult
import com.github.dormedor.entity.WXPayResult
import com.github.lorsavan.util.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

open class DefaultWXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subclasses can supply a different app id by overriding wxAppId.
        api = WXAPIFactory.createWXAPI(this, wxAppId())
        api!!.handleIntent(intent, this)
    }

    open fun wxAppId(): String? = AppUtils.getAppConfig()!!.wxAppId

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Logger.d("BaseWXEntryActivity", "onPayReq, errCode = ${req?.type}")
    }

    override fun onResp(resp: BaseResp?) {
        Logger.d("BaseWXEntryActivity", "onResp, errCode = ${resp?.errCode}，errMsg = ${resp?.errStr}，openId = ${resp?.openId}，transaction = ${resp?.transaction}")
        if (resp != null) {
            // Pay replies forward only errCode, as WXPayResult; every other type sends the whole
            // response.
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                EventBus.getDefault().post(WXPayResult(resp.errCode));
            } else {
                EventBus.getDefault().post(WXAuthResult(resp))
            }
        }
        // Runs even when resp is null.
        finish()
    }
}
