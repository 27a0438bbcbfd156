// Stand-in for the Hyphenate SDK's HyphenateException: a chat call that the server refused.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    /**
     * There is no error code here, unlike the Hyphenate SDK's exception.
     */
    public HyphenateException(String message) {
        super(message);
    }
}
