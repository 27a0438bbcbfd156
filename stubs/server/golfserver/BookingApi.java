package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class BookingApi {

    private BookingApi() {
    }

    static void register(GolfServer s) {
    }
}
