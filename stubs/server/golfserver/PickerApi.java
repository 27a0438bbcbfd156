package golfserver;

/** The endpoints of this area; its issue fills them in. */
final class PickerApi {

    private PickerApi() {
    }

    static void register(GolfServer s) {
    }
}
