package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class MatchApi {

    private MatchApi() {
    }

    static void register(GolfServer s) {
    }
}
