// Stand-in for the unified pay SDK (billing, no registry serves it): no payment app runs here, so every
// request is answered unpaid; only a caller of deliverResult, such as a test, can give another answer.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
