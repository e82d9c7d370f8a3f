/*
 * Generic response wrapper whose data field holds a list of T.
 */
package com.talvevex.waqudao.netutils;

import java.util.List;

public class HttpResult2<T> {
    public int status;
    public String info; // 返回值说明
    public List<T> data; // 返回数据
}
