// Stand-in for the MtPay SDK's real-name callback (the SDK can't be had here).
package com.nma.pay.callback;

public interface RealNameInfoCallBack {
    void onGetRealNameInfoSuccess(boolean isRealName, int age);
    void onGetRealNameInfoFailed(String msg);
}
