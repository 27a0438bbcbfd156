package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class OrderListApi {

    private OrderListApi() {
    }

    static void register(GolfServer s) {
    }
}
