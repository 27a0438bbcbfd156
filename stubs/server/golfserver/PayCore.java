package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class PayCore {

    private PayCore() {
    }

    static void register(GolfServer s) {
    }
}
