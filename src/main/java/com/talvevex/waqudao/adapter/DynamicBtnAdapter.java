/*
 * Declares an empty adapter class with no fields, constructors or methods.
 */
package com.talvevex.waqudao.adapter;

public class DynamicBtnAdapter {
}
