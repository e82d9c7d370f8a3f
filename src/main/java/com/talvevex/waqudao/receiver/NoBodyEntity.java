/*
 * Empty class with no fields or behavior of its own.
 */
package com.talvevex.waqudao.receiver;

public class NoBodyEntity {
}
