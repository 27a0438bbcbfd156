package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class BallBarApi {

    private BallBarApi() {
    }

    static void register(GolfServer s) {
    }
}
