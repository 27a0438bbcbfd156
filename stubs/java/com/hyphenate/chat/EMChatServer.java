// Stand-in for the Hyphenate chat server: the accounts of the in-process chat replacement, kept in memory
// and shared by every EMClient user of this process, with their contacts, groups, conversations and messages.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EMChatServer {

    /** A chat account: the user name the app logs in with (its user id) and its nick. */
    public static final class Account {
        public final String name;
        public String nick;
        /** The user names of this account's friends. */
        public final Set<String> contacts = new LinkedHashSet<>();
        /** The friend requests made to this account and not yet answered: who asked, with the reason. */
        public final Map<String, String> invitations = new LinkedHashMap<>();
        /** The conversations, by the other user's name (one-to-one) or the group's id, oldest message first. */
        final Map<String, List<EMMessage>> conversations = new LinkedHashMap<>();
        /** The message listeners registered on the chat manager while this account was logged in. */
        final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

        Account(String name) {
            this.name = name;
            this.nick = name;
        }

        /** The messages of a conversation, made empty on first use. */
        synchronized List<EMMessage> conversation(String id) {
            List<EMMessage> list = conversations.get(id);
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(id, list);
            }
            return list;
        }
    }

    private static final EMChatServer INSTANCE = new EMChatServer();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The members of each group, by the group's id. */
    private final Map<String, Set<String>> groupMembers = new LinkedHashMap<>();
    /** The groups made with EMGroupManager.createGroup, by id. */
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastGroupId = 100000000000L;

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

    /** The members of a group (made empty on first use; the group's owner and those who joined it). */
    public synchronized Set<String> groupMembers(String groupId) {
        Set<String> members = groupMembers.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groupMembers.put(groupId, members);
        }
        return members;
    }

    /**
     * Delivers a message sent by its sender: kept in the sender's conversation, and a received copy in the
     * conversation of the other user (one-to-one) or of every other member of the group.
     */
    synchronized void deliver(EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        account(message.getFrom()).conversation(message.getTo()).add(message);
        List<String> receivers = new ArrayList<>();
        if (group) {
            receivers.addAll(groupMembers(message.getTo()));
            receivers.remove(message.getFrom());
        } else {
            receivers.add(message.getTo());
        }
        for (String receiver : receivers) {
            Account to = account(receiver);
            EMMessage received = message.received();
            to.conversation(group ? message.getTo() : message.getFrom()).add(received);
            for (EMMessageListener listener : to.listeners) {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    /** Makes a group of the owner and the members (who are in it at once). */
    synchronized EMGroup createGroup(String owner, String name, String[] members) {
        EMGroup group = new EMGroup(String.valueOf(++lastGroupId), name);
        groups.put(group.getGroupId(), group);
        groupMembers(group.getGroupId()).add(owner);
        for (String member : members) {
            groupMembers(group.getGroupId()).add(member);
        }
        return group;
    }

    /** The group of that id, or null. */
    public synchronized EMGroup group(String groupId) {
        return groups.get(groupId);
    }

    /** The groups the user is a member of, oldest first. */
    synchronized List<EMGroup> groupsOf(String user) {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (groupMembers(group.getGroupId()).contains(user)) {
                list.add(group);
            }
        }
        return list;
    }

    /** Forgets every account and logs the client out (a test's fresh start). */
    public synchronized void clear() {
        accounts.clear();
        groupMembers.clear();
        groups.clear();
        EMClient.getInstance().logout(false);
    }
}
