// Stand-in for the MtPay SDK's login callback (the SDK can't be had here).
package com.nma.pay.callback;

public interface LoginCallBack {
    void onSuccess(String userId);
    void onFail(String msg);
    void onCancel(String msg);
}
