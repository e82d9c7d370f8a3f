// Stand-in for the Hyphenate chat SDK's HyphenateException, written from the app's calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String desc) {
        super(desc);
    }
}
