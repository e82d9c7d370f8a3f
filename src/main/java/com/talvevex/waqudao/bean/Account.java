package com.talvevex.waqudao.bean;

import android.content.Context;

import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.SPUtils;

/**
 * The logged-in account, one per running application. Screens set its fields and write the same
 * values to SPUtils ("phone", "sid", "token", "acc_type"); each application start reads it back from
 * those saved values, so a login outlives a restart of the app.
 */
public class Account {
    private static Account account;
    private static Context accountContext;

    private String telephone;
    private String password;
    private String token;
    private String sid;
    private String acc_type;
    private String company;

    public static synchronized Account getAccount() {
        Context context = BaseApplication.getContext();
        if (account == null || accountContext != context) {
            accountContext = context;
            account = new Account();
            account.telephone = SPUtils.getString(context, "phone");
            account.sid = SPUtils.getString(context, "sid");
            account.token = SPUtils.getString(context, "token");
            account.acc_type = SPUtils.getString(context, "acc_type");
            account.company = SPUtils.getString(context, "company_name");
        }
        return account;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAcc_type(String acc_type) {
        this.acc_type = acc_type;
    }

    /** The company name saved with the profile ("company_name"). */
    public String getCompany() {
        return company;
    }
}
