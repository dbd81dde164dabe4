/*
 * Bottom-anchored dialog that lets the user pick Alipay or WeChat Pay for a coin top-up or a VIP
 * purchase and starts the chosen payment. The caller chains setType, setVipTypeOrCoinId and
 * setMoney, and the pay button posts those values with AppStatus.pointId to the matching server
 * endpoint. For Alipay the returned order string goes to the Alipay SDK on a worker thread, and
 * mAliHandler turns the result into a CoinPayEvent or VipPayEvent on EventBus. For WeChat a PayReq
 * is built from the server reply and sent to the WeChat SDK.
 */
package com.zennolio.usee.module_work.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.CoinPayEvent;
import com.zennolio.usee.module_work.Event.VipPayEvent;
import com.zennolio.usee.module_work.GsonEntity.AliPayEntity;
import com.zennolio.usee.module_work.GsonEntity.WXPayEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.global.HttpAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayChoseDialog extends MyBaseDialog implements View.OnClickListener{
    /**
     * Used to inflate the layout, to create the WeChat API and, cast to Activity, to build the
     * Alipay PayTask, so it must be an Activity for the Alipay path.
     */
    private Context context;

    private ImageView dialog_pay_chose_cancel;
    private TextView dialog_pay_chose_money;
    private RadioGroup dialog_pay_chose_RadioGroup;
    private Button dialog_pay_chose_pay;

    private View layout_2;

    /**
     * Only 1 is sent as "COIN". Any other value, including the default -1, is sent as "VIP". The
     * Alipay result handler posts an event only for 1 or 2.
     */
    private int type=-1;//1:币充值 2:VIP充值
    /**
     * Sent as the "id" request field, and for VIP also carried into the WeChat extData and the
     * VipPayEvent.
     */
    private int vipTypeOrCoinId=-1;

    /**
     * Message.what tag that mAliHandler matches to recognise an Alipay result.
     */
    private final int ALI_PAY_FLAG = 1;

    public PayChoseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    /**
     * The money view is looked up in init, which runs from onCreate, so this must be called after
     * the dialog has been created, for example after show().
     */
    public PayChoseDialog setMoney(String money){
        dialog_pay_chose_money.setText(money);
        return this;
    }
    public PayChoseDialog setType(int type){
        this.type=type;
        return this;
    }
    public PayChoseDialog setVipTypeOrCoinId(int id){
        this.vipTypeOrCoinId=id;
        return this;
    }
    private void init(){
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_2=inflater.inflate(R.layout.dialog_pay_chose,null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.BOTTOM);
        dialog_pay_chose_cancel=(ImageView) layout_2.findViewById(R.id.dialog_pay_chose_cancel);
        dialog_pay_chose_money=(TextView)layout_2.findViewById(R.id.dialog_pay_chose_money);
        dialog_pay_chose_RadioGroup=(RadioGroup)layout_2.findViewById(R.id.dialog_pay_chose_RadioGroup);
        dialog_pay_chose_pay=(Button)layout_2.findViewById(R.id.dialog_pay_chose_pay);
        dialog_pay_chose_cancel.setOnClickListener(this);
        dialog_pay_chose_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.dialog_pay_chose_cancel){
            dismiss();
        }else if(v.getId()==R.id.dialog_pay_chose_pay){
            if(dialog_pay_chose_RadioGroup.getCheckedRadioButtonId()==R.id.dialog_pay_chose_alipay){
                RequestParam param = new RequestParam(HttpAPI.getAliPay());
                param.put("pointId", AppStatus.pointId);
                param.put("payType", type==1?"COIN":"VIP");
                param.put("id", vipTypeOrCoinId);
                HttpSender.enqueuePost(param, new JsonCallback<AliPayEntity>() {
                    @Override
                    public void onSuccess(final AliPayEntity respone) {
                        // Payment starts only for a 200 code with a data body. Code 336 shows the
                        // has_pay_for_vip text, and any other code shows the server message.
                        if (respone.getCode() == 200&&respone.getData()!=null) {

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // The result map goes back through mAliHandler rather than touching
                            // views from here.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask((Activity) context);
                                    Map<String, String> result = alipay.payV2(respone.getData().getOrderInfo(), true);

                                    Message msg = new Message();
                                    msg.what = ALI_PAY_FLAG;
                                    msg.obj = result;
                                    mAliHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            if (respone.getCode() == 336) {
                                ToastUtil.showToast(ApplicationUtils.getString(R.string.has_pay_for_vip));
                            } else {
                                ToastUtil.showToast(respone.getMsg());
                            }
                        }
                    }
                });
            }else if(dialog_pay_chose_RadioGroup.getCheckedRadioButtonId()==R.id.dialog_pay_chose_wx_pay){
                RequestParam param = new RequestParam(HttpAPI.getWXPay());
                param.put("pointId", AppStatus.pointId);
                param.put("payType", type==1?"COIN":"VIP");
                param.put("id", vipTypeOrCoinId);
                HttpSender.enqueuePost(param, new JsonCallback<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity wxPayEntity) {
                        if (wxPayEntity.getCode() == 200&&wxPayEntity.getData()!=null) {

                            WXPayEntity.WXBean data = wxPayEntity.getData();
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                            msgApi.registerApp(data.getAppId());
                            DebugLog.e("paywechat", data.getAppId());
                            PayReq request = new PayReq();
                            request.appId = data.getAppId();
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            request.packageValue = data.getPackageValue();
                            request.nonceStr = data.getNonceStr();
                            request.timeStamp = data.getTimeStamp();
                            request.sign = data.getSign();
                            // extData is sent with the request: "coin_pay" for coins, or for VIP
                            // the id appended, e.g. "vip_pay,3" when the id is 3.
                            request.extData = type == 1 ? "coin_pay" : "vip_pay," + vipTypeOrCoinId;
                            msgApi.sendReq(request);

                        }  else {
                            // A 999 code shows the WeChat-not-allowed tip and then the server
                            // message as well, so two toasts appear.
                            if (wxPayEntity.getCode() == 336) {
                                ToastUtil.showToast(ApplicationUtils.getString(R.string.has_pay_for_vip));
                            } else {
                                if (wxPayEntity.getCode() == 999) {
                                    ToastUtil.showToast(R.string.tips_wechat_pay_not_allow);
                                }
                                ToastUtil.showToast(wxPayEntity.getMsg());
                            }
                        }
                    }
                });
                // Unlike the Alipay path, the dialog closes as soon as the request is queued,
                // before the server replies. If neither option is checked, nothing is sent and the
                // dialog stays open.
                dismiss();
            }
        }
    }
    /**
     * Created with the dialog, so it delivers on the constructing thread's looper, normally the
     * main thread, where handleMessage posts events and dismisses.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAliHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.get("resultStatus");
                    // A resultStatus equal to "9000" is reported as 1, and any other status,
                    // including a missing one, as 0. Type 2 also carries the VIP id in its event.
                    if (type == 1) {
                        EventBus.getDefault().post(new CoinPayEvent(TextUtils.equals(resultStatus, "9000")?1:0));
                    } else if(type == 2) {
                        EventBus.getDefault().post(new VipPayEvent(vipTypeOrCoinId, TextUtils.equals(resultStatus, "9000")?1:0));
                    }
                    dismiss();
                }
                break;
                default:
                    break;
            }
        };
    };
}
