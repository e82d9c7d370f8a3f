package com.talvevex.waqudao.hx.runtimepermissions;

/**
 * Describes the state of a required permission.
 */
enum Permissions {

    GRANTED, //已经允许过了该权限
    DENIED, //还没有允许该权限
    NOT_FOUND //manifest中都没有注册该权限
}
