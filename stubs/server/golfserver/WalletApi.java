package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class WalletApi {

    private WalletApi() {
    }

    static void register(GolfServer s) {
    }
}
