package com.talvevex.waqudao.bean;

/**
 * 只有 status 与 info 的回答(发邀请短信、回复留言)，同 SimpleHttpResult
 */
public class SendSmsBaen extends SimpleHttpResult {
}
