/*
 * Copies two entries out of the result map of an Alipay payment call. A missing key leaves its
 * field null.
 */
package com.talvevex.waqudao.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的结果；resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * rawResult must not be null, because get is called on it directly.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
