package server;

/** The server stand-in's part for business side: assistant sign-up, business home, business and ad tasks, orders and commission, contracts. */
class BusinessApi {
    static void register() {
    }
}
