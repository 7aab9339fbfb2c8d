// Stand-in for the MtPay SDK's exit callback (the SDK can't be had here).
package com.nma.pay.callback;

public interface ExitCallback {
    void onConfirmExit();
    void onCancelExit();
}
