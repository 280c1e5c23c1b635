package cn.refactor.flora;

public class Flora {

    private static final String version = "1.0.0";

    private static final MqttManager client = new MqttManager();

    public static MqttManager getClient() {
        return client;
    }

    public static String getVersion() {
        return version;
    }

    /**
     * Null options are ignored. Otherwise the existing client is disconnected and replaced.
     */
    public static void configure(ClientOptions options) {
        client.setOptions(options);
    }
}
