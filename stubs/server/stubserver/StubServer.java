package stubserver;

/**
 * The app's backend, in memory, on 127.0.0.1: 9803 the /camel HTTP API, uploads and uploaded
 * files; 9802 the IM-side HTTP calls; 9800 the IM TCP server; 9801 the hot-fix server.
 * Start it with {@link #main} (stays up) or {@link #start()} from tests (once per JVM).
 * The app's RSA field must be set to {@link Rsa#publicKey}; SMS codes are printed as
 * "[sms] phone=... code=...".
 */
public final class StubServer {
    public static final int API = 9803, IM_HTTP = 9802, IM = 9800, HFIX = 9801;
    /** The loopback address it listens on (system property stubserver.host); the hosts file maps the app's hosts to it. */
    public static final String HOST = System.getProperty("stubserver.host", "127.0.0.1");
    /** Logs every request and IM frame to stdout (system property stubserver.verbose=true). */
    public static volatile boolean verbose = Boolean.getBoolean("stubserver.verbose");

    private static boolean started;
    private static Http api, imHttp, hfix;

    private StubServer() {}

    /** Starts every port once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (started) return;
        Store.reset();
        if (portTaken(API)) {
            // another instance (a standalone run, or another class loader in this JVM) already serves
            System.out.println("[stubserver] port " + API + " is in use; leaving it to the instance already running");
            started = true;
            return;
        }
        api = new Http("api");
        Members.routes(api);
        Social.routes(api);
        Content.routes(api);
        Manage.routes(api);
        App.routes(api);
        Files.routes(api);
        api.start(API);
        imHttp = new Http("im");
        Im.routes(imHttp);
        imHttp.start(IM_HTTP);
        hfix = new Http("hfix");
        Hfix.routes(hfix);
        hfix.start(HFIX);
        Im.start(IM);
        started = true;
        System.out.println("[stubserver] listening on " + HOST + ": " + API + " (api), " + IM_HTTP + " (im http), " + IM + " (im tcp), " + HFIX + " (hfix)");
        System.out.println("[stubserver] rsa public key: " + Rsa.publicKey);
    }

    static boolean portTaken(int port) {
        try (java.net.ServerSocket s = new java.net.ServerSocket()) {
            s.bind(new java.net.InetSocketAddress(HOST, port));
            return false;
        } catch (java.io.IOException e) {
            return true;
        }
    }

    public static synchronized void stop() {
        if (!started || api == null) { started = false; return; }
        api.stop();
        imHttp.stop();
        hfix.stop();
        Im.stop();
        started = false;
    }

    public static boolean isStarted() { return started; }

    /** The RSA public key the app must encrypt passwords with (for RsaUtils.publicKey). */
    public static String publicKey() { return Rsa.publicKey; }

    /** The last SMS code sent to a phone for a type (Register, ForgotPassword, ChangePhone), or null. */
    public static String lastCode(String phone, String type) {
        synchronized (Store.LOCK) {
            com.alibaba.fastjson.JSONObject c = Store.codes.get(phone + "|" + type);
            return c == null ? null : c.getString("code");
        }
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) if (a.equals("-v") || a.equals("--verbose")) verbose = true;
        start();
        Thread.currentThread().join();
    }
}
