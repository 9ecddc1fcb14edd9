/*
 * Part of the loopback stand-ins in stubs/standin (not product code): makes the fresh self-signed
 * TLS key for 127.0.0.1 that the HTTPS stand-ins serve with, through the JDK's keytool.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;

public final class StandinCertificate {

    private StandinCertificate() {
    }

    /** A PKCS12 key store holding the key pair "standin" for CN=127.0.0.1, valid for two days. */
    public static KeyStore make(char[] password) throws Exception {
        File dir = Files.createTempDirectory("standin").toFile();
        File store = new File(dir, "keys.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).start();
        p.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        store.delete();
        dir.delete();
        return keys;
    }
}
