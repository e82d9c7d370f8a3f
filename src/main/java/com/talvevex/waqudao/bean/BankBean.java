/*
 * Carries one bank card between Android components by implementing Parcelable. The constructor
 * that takes a Parcel and writeToParcel read and write the same five strings in the same order,
 * and CREATOR is the hook the platform uses to rebuild instances. Setters let callers fill a card
 * built with the no-argument constructor.
 */
package com.talvevex.waqudao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡(银行卡管理列表项，以 "bank_card" 传回提现页)
 */
public class BankBean implements Parcelable {

    private String bank_id;
    private String bank_name;
    private String bank_logo;
    private String bank_color;
    private String bank_card_no;

    public BankBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in one place but not the other shifts every later value; for example, bank_name would
     * receive the logo.
     */
    protected BankBean(Parcel in) {
        bank_id = in.readString();
        bank_name = in.readString();
        bank_logo = in.readString();
        bank_color = in.readString();
        bank_card_no = in.readString();
    }

    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel in) {
            return new BankBean(in);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_id);
        dest.writeString(bank_name);
        dest.writeString(bank_logo);
        dest.writeString(bank_color);
        dest.writeString(bank_card_no);
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public String getBank_color() {
        return bank_color;
    }

    public void setBank_color(String bank_color) {
        this.bank_color = bank_color;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }
}
