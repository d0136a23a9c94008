// Part of the backend stand-in (see BackendServer): login, registration, passwords, addresses, balance, VIP and vouchers (beside UserApi).
package server;

class MyApi {

    static void register(final BackendServer s) {
    }
}
