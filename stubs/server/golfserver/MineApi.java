package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class MineApi {

    private MineApi() {
    }

    static void register(GolfServer s) {
    }
}
