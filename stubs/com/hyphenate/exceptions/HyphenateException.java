/*
 * Stand-in for Hyphenate's IM SDK exception (not served): a message attribute could not be read.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
