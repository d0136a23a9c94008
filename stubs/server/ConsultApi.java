// Part of the backend stand-in (see BackendServer): doctors, consultations, chat, messages and ratings.
package server;

class ConsultApi {

    static void register(final BackendServer s) {
    }
}
