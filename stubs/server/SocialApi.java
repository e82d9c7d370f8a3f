package server;

/** The server stand-in's part for friends and invitations, contacts, system messages and profile. */
class SocialApi {
    static void register() {
    }
}
