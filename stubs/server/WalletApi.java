package server;

/** The server stand-in's part for wallet, bank cards, pay password, membership and points. */
class WalletApi {
    static void register() {
    }
}
