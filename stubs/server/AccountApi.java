package server;

/** The server stand-in's accounts part: registration, SMS codes, login, tokens, roles. */
class AccountApi {
    static void register() {
    }
}
