package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class RedEnvelopeApi {

    private RedEnvelopeApi() {
    }

    static void register(GolfServer s) {
    }
}
