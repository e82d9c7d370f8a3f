package server;

/** The server stand-in's part for channel user's tasks: task lists and details, grabbing orders, task centre, small and novice tasks, collections, firms, comments, task messages. */
class TaskApi {
    static void register() {
    }
}
