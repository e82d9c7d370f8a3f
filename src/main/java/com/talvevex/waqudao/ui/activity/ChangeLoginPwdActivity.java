package com.talvevex.waqudao.ui.activity;

/** Changing the login password is the new-password screen of the forgotten-password flow. */
public class ChangeLoginPwdActivity extends ForgetRegisterActivity {
}
