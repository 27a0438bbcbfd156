// Stand-in for the Hyphenate SDK's EMMessageListener: told of the messages that reach the account that
// registered it on its chat manager.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    /** Messages received by the account; called on the sender's thread. */
    void onMessageReceived(List<EMMessage> messages);
}
