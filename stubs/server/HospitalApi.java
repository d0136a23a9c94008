// Part of the backend stand-in (see BackendServer): stores, therapies, bookings and their payments.
package server;

class HospitalApi {

    static void register(final BackendServer s) {
    }
}
