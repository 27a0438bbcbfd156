// Stand-in for the Hyphenate SDK's EMContactListener: told, for the user logged in, of a friend request made to
// that user (when it is made, or on the next login when it waits from before).
package com.hyphenate;

/**
 * This stub has only this callback; the SDK's listener also reports contacts added, deleted,
 * accepted and declined.
 */
public interface EMContactListener {

    /** Someone asks the user logged in to be a friend, with a reason. */
    void onContactInvited(String username, String reason);
}
