// Part of the backend stand-in (see BackendServer): the mall, orders, prescriptions, secret recipes and collections.
package server;

class ShopApi {

    static void register(final BackendServer s) {
    }
}
