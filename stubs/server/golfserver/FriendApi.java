package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class FriendApi {

    private FriendApi() {
    }

    static void register(GolfServer s) {
    }
}
