/*
 * A single public field holding the new balance as a string.
 */
package com.talvevex.waqudao.bean;

/**
 * 提现后的账户余额(HttpResult&lt;WalletExtra&gt; 的一项)
 */
public class WalletExtra {

    public String user_amount;
}
