package server;

/** The server stand-in's part for my projects, reported resources and task sharing. */
class ProjectApi {
    static void register() {
    }
}
