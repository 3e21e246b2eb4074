/*
 * Runs a membership purchase screen on top of AbstractPayActivity. It shows the goods held in
 * viewModel.goods as a three-column grid, lets the user mark one as checked, and hands ordering to
 * viewModel.placeOrder. The list state is shared: selectGoods changes each item's checked flag in
 * place, and each change is redrawn by a full notifyDataSetChanged, fired either from a row click
 * or from the goodsList binding adapter. Payment outcomes arrive through overridden hooks that
 * open non-cancelable dialogs, and the loading hooks drive one lazily created LoadingDialog.
 */
package xyz.talvenor.liddhe.ui.pay

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.dormedor.pay.AbstractPayActivity
import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

import app.util.MetaDataReader
import com.github.lorsavan.util.RomUtils

import galbedex.lib.entity.Goods
import galbedex.lib.utils.AppUtils

import ui.dialog.AlertDialog2
import ui.dialog.LoadingDialog

import app.ActivityManager

import org.greenrobot.eventbus.EventBus

import app.helper.ActivityNavigator

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.GoodsItemBinding
import xyz.talvenor.liddhe.databinding.PayActivityBinding
import xyz.talvenor.liddhe.ui.main.MainActivity

class PayActivity : AbstractPayActivity<PayViewModel, PayActivityBinding>() {

    /**
     * Created on first use, so a dismissLoading call before any showLoading still builds the
     * dialog first.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }
    override fun getH5WebView(): WebView {
        return binding.webContent
    }

    override fun getLayoutId(): Int {
        return R.layout.pay_activity
    }
    override fun getViewModelClass(): Class<PayViewModel> {
        return PayViewModel::class.java
    }
    override fun initViewModel() {
        binding.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.backIcon.setOnClickListener { onCloseClick() }
        binding.titleText.text = "购买高级会员"
        binding.goodsList.layoutManager = GridLayoutManager(this, 3)
        binding.goodsList.adapter = GoodsAdapter()

        binding.problemIcon.setOnClickListener { onAgreementClick() }

        binding.payButton.setOnClickListener { onPlaceOrderClick() }
        // Posted as a plain String event, so only subscribers that accept String receive it.
        EventBus.getDefault().post("xyz.talvenor.liddhe.ACTION_ON_PAY_PAGE_OPENED")
        // Because && binds tighter than ||, the prompt shows when isHarmonyOs is true or when none
        // of the listed ROM checks match and neither market app is installed, and in both cases
        // only while the stored time is still 0. For example, a device where isMiui is true and
        // isHarmonyOs is false never sees it.
        if (
                (RomUtils.isHarmonyOs()
                || !RomUtils.isEmui()
                && !RomUtils.isMiui()
                && !RomUtils.isOppo()
                && !RomUtils.isVivo()
                && !RomUtils.isFlyme()
                && !RomUtils.isHonor()
                && !RomUtils.isSamsung()
                && !MetaDataReader.isAppInstalled(this, "com.oneplus.market")
                && !MetaDataReader.isAppInstalled(this, "com.heytap.market"))
            && MMKV.defaultMMKV().decodeLong("show_harmonyos_notsupport_prompt_time", 0L) == 0L) {
            // 提示一次，确认后记录时间，之后不再提示
            AlertDialog.Builder(this)
                    .setTitle("重要提醒")
                    .setMessage("不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n" +
                            "不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n" +
                            "不支持鸿蒙(HarmonyOS)5.0.0及以上系统！")
                    .setPositiveButton("知道了") { _, _ ->
                        MMKV.defaultMMKV().encode("show_harmonyos_notsupport_prompt_time", System.currentTimeMillis())
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    override fun onPayResultQueryFail() {
        // The dialog cannot be dismissed by back or an outside touch, so the user must choose
        // either logging out or going back.
        AlertDialog2(this).run {
            contentView.text = "支付结果查询失败，请重新登录查看结果，请勿重复支付。"
            setPositive("退出登录") {
                // Logs out, closes the MainActivity that ActivityManager tracks under its class
                // name, then closes this screen.
                ActivityNavigator.logout(this@PayActivity)
                ActivityManager.getInstance().finishActivity(MainActivity::class.java.name)
                finish()
            }
            setNegative("取消") {
                onCancelClick()
            }
            setCancelable(false)
        }.show()
    }

    private fun onCancelClick() {
        onBackPressed()
    }

    override fun onPaySuccess() {
        AlertDialog2(this).run {
            val appInfo = AppUtils.appInfo
            val contact = appInfo?.contact
            val onlineServiceUrl = contact?.onlineUrl
            // The dedicated-service message is used only when the app info, its contact and a
            // non-empty online URL all exist; any missing link falls back to the general feedback
            // message.
            val content = if (appInfo == null
                || contact == null
                || onlineServiceUrl == null
                || onlineServiceUrl.isEmpty()) {
                "您已成功开通会员服务，如遇问题可通过“设置-联系我们”反馈，我们会尽快解决您反馈的问题"
            } else {
                "您已成功开通会员服务，同时为您分配了专属客服，如遇问题可通过“设置-VIP专属在线客服”与我们的客服联系"
            }
            
            setTitle("提示")
            contentView.text = content
            setPositive("确定") {
                // Set before finish so the calling activity receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
            setCancelable(false)
        }.show()
    }
    public override fun showLoading(text: String) {
        loadingDialog.setMessage(text)
        loadingDialog.show()
    }
    public override fun dismissLoading() {
        loadingDialog.dismiss()
    }

    private fun onCloseClick() {
        onBackPressed()
    }

    private fun onPlaceOrderClick() {
        viewModel.placeOrder(this)
    }
    private fun onAgreementClick() {
        ActivityNavigator.openWebViewActivity(this, AppUtils.getAgreementUrl(), "用户协议")
    }

    override fun goodsListLoadRequired(): Boolean {
        return true
    }

    inner class GoodsViewHolder(val goodsBinding: GoodsItemBinding)
        : RecyclerView.ViewHolder(goodsBinding.root)

    inner class GoodsAdapter
        : RecyclerView.Adapter<GoodsViewHolder>() {
        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            // The !! holds because getItemCount reports 0 while the list is null, so no row is
            // bound then.
            val goods = viewModel.goods.value!![position]
            holder.goodsBinding.goods = goods
            // OR-ing the strike-through flag changes nothing when it is already set, so rebinding
            // a recycled row keeps the original price crossed out.
            holder.goodsBinding.tvOriginPrice.paintFlags = holder.goodsBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.goodsBinding.executePendingBindings()
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            with(GoodsItemBinding.inflate(layoutInflater, parent, false)) {
                // The listener reads the item through this binding, so after recycling it acts on
                // whichever goods the holder is bound to at that moment.
                root.setOnClickListener {
                    selectGoods(this)
                    // A full refresh is needed because selecting one item also unchecks the
                    // previously checked one elsewhere in the list.
                    this@GoodsAdapter.notifyDataSetChanged()
                }
                return GoodsViewHolder(this)
            }
        }
        override fun getItemCount(): Int {
            return viewModel.goods.value?.size ?: 0
        }
    }
    private fun selectGoods(itemBinding: GoodsItemBinding) {
        with(itemBinding) {
            viewModel.goods.value?.forEach {
                // Items are matched by id: each item sharing the clicked id becomes checked and
                // all others are unchecked. A binding with no goods set throws here.
                it.checked = it.id == goods!!.id
            }
        }
    }

    companion object {
        // goodsList 数据变化时刷新列表
        @JvmStatic
        @BindingAdapter(value = ["goodsList"], requireAll = false)
        @SuppressLint("NotifyDataSetChanged")
        fun updateAdapter(recyclerView: RecyclerView, list: List<Goods>?) {
            // Rows are rebuilt from viewModel.goods through the adapter, so any change to
            // goodsList redraws every row.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
