/*
 * Stand-in for the app's content and member servers (the index.php API, the article pages and
 * images, the tracking collector), which can't be had. It answers by path and query whatever host
 * the code names; stubs/hosts sends those hosts to this machine. Data: stubs/server/data.json;
 * users, codes, likes, comments, feedback and uploads are kept in memory while it runs.
 */
package server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs the stand-in on port 80 and, for the https URLs, on 443 (system properties
 * {@code standin.http.port} and {@code standin.https.port}; 0 or less leaves one off). The
 * certificate is made with keytool at the first start in a JVM (a JVM trusts only the one it read
 * first), for every host in {@link #HOSTS}, into
 * {@code standin.tls.dir} (default target/standin-tls); the app's JVM trusts it through
 * {@code -Djavax.net.ssl.trustStore=<dir>/truststore.p12}, which {@link #start()} sets itself when
 * nothing else is set.
 */
public final class StandInServer {

    /** Every host name the code uses (the same list as stubs/hosts). */
    public static final List<String> HOSTS = Arrays.asList(
            "www.news-site.example", "www.newsportal.example", "www.news-portal.example",
            "www.member-site.example", "www.portal.example", "www.news-backend.example",
            "www.magazine-portal.example", "www.magazine-site.example", "www.content-site.example",
            "www.sms-service.example", "www.app.example", "www.app-server.example",
            "www.sitehost.example", "www.upload-host.example", "www.news.example", "news.example",
            "downloads.example", "download.example", "server.example", "images.example",
            "stats.example", "www.ddcpc.cn", "www.dksjzx.cn", "tq.360.cn", "gz.122.gov.cn",
            "m.kuaidi100.com", "mdianying.baidu.com", "qd.myapp.com", "api.weibo.com", "localhost");

    public static final String TRUSTSTORE_PASSWORD = "changeit";
    private static final String KEY_PASSWORD = "standin";

    private static StandInServer instance;
    private static SSLContext tls;

    private final Router router;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    private StandInServer() throws Exception {
        router = new Router(Router.loadData());
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized StandInServer start() {
        if (instance != null) {
            return instance;
        }
        StandInServer s = null;
        try {
            s = new StandInServer();
            s.listen();
            instance = s;
            return s;
        } catch (java.net.BindException e) {
            s.close();
            throw new IllegalStateException("stand-in server: port taken (a standalone run, or another copy of"
                    + " this class in another class loader, such as a second Robolectric sandbox): " + e, e);
        } catch (Exception e) {
            if (s != null) {
                s.close();
            }
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    private void close() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /** The state the server has gathered, for tests: codes issued, users, likes, records. */
    public Router state() {
        return router;
    }

    public static File tlsDir() {
        return new File(System.getProperty("standin.tls.dir", "target/standin-tls")).getAbsoluteFile();
    }

    public static File truststore() {
        return new File(tlsDir(), "truststore.p12");
    }

    private void listen() throws Exception {
        int httpPort = Integer.getInteger("standin.http.port", 80);
        int httpsPort = Integer.getInteger("standin.https.port", 443);
        String bind = System.getProperty("standin.bind", "127.0.0.1");
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        if (httpPort > 0) {
            http = HttpServer.create(new InetSocketAddress(bind, httpPort), 64);
            http.createContext("/", router);
            http.setExecutor(pool);
            http.start();
        }
        if (httpsPort > 0) {
            https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 64);
            if (tls == null) {
                tls = makeTls();
            }
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", router);
            https.setExecutor(pool);
            https.start();
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", truststore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", TRUSTSTORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** A key pair and self-signed certificate for this run, and a truststore holding it. */
    private static SSLContext makeTls() throws Exception {
        File dir = tlsDir();
        dir.mkdirs();
        File keys = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trust = truststore();
        keys.delete();
        cert.delete();
        trust.delete();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String h : HOSTS) {
            san.append(",dns:").append(h);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=stand-in server", "-ext", san.toString(),
                "-keystore", keys.getPath(), "-storetype", "PKCS12",
                "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keys);
        try {
            ks.load(in, KEY_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        Certificate c = ks.getCertificate("standin");
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("standin", c);
        OutputStream out = new FileOutputStream(trust);
        try {
            ts.store(out, TRUSTSTORE_PASSWORD.toCharArray());
        } finally {
            out.close();
        }
        out = new FileOutputStream(cert);
        try {
            String pem = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(c.getEncoded());
            out.write(("-----BEGIN CERTIFICATE-----\n" + pem + "\n-----END CERTIFICATE-----\n").getBytes("US-ASCII"));
        } finally {
            out.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEY_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = Router.readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + new String(out, "UTF-8"));
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: http " + Integer.getInteger("standin.http.port", 80)
                + ", https " + Integer.getInteger("standin.https.port", 443)
                + "; truststore " + truststore() + " (password " + TRUSTSTORE_PASSWORD + ")");
        Thread.currentThread().join();
    }
}
