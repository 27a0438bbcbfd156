// Stand-in for the Hyphenate chat server: the accounts of the in-process chat replacement, kept in memory
// and shared by every EMClient user of this process. Contacts, groups, conversations and messages join
// the accounts here as the chat calls come to be replaced.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EMChatServer {

    /** A chat account: the user name the app logs in with (its user id) and its nick. */
    public static final class Account {
        public final String name;
        public String nick;

        Account(String name) {
            this.name = name;
            this.nick = name;
        }
    }

    private static final EMChatServer INSTANCE = new EMChatServer();

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private EMChatServer() {
    }

    public static EMChatServer get() {
        return INSTANCE;
    }

    /**
     * The account of that name, made on first use: the app's backend registers its users with the
     * chat server, so every user id the app logs in with has an account.
     */
    public synchronized Account account(String name) {
        Account a = accounts.get(name);
        if (a == null) {
            a = new Account(name);
            accounts.put(name, a);
        }
        return a;
    }

    /** The account of that name, or null when nobody of that name has logged in yet. */
    public synchronized Account find(String name) {
        return accounts.get(name);
    }

    /** Forgets every account and logs the client out (a test's fresh start). */
    public synchronized void clear() {
        accounts.clear();
        EMClient.getInstance().logout(false);
    }
}
