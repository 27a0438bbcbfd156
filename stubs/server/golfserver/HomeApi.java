package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(GolfServer s) {
    }
}
