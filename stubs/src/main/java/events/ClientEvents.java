// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the client's requests posted on its EventBus.
package events;

public final class ClientEvents {
    private ClientEvents() {
    }

    public static class ActionEvent {
        public enum EventType {
            ClientRequestCheckConnection, ClientRequestLogin, ClientRequestLogoff
        }

        public final EventType type;

        public ActionEvent(EventType type) {
            this.type = type;
        }
    }
}
