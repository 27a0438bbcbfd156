package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class InvitationApi {

    private InvitationApi() {
    }

    static void register(GolfServer s) {
    }
}
