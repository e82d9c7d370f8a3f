package com.talvevex.waqudao.netutils;

/**
 * The server's usual reply: status, info and a list of data. Same shape as HttpResult2, which it
 * extends; callers use it both plain and as HttpResult&lt;T&gt;.
 */
public class HttpResult<T> extends HttpResult2<T> {
}
