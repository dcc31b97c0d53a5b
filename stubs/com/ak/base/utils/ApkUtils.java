// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.base.utils;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ApkUtils {
    private ApkUtils() {
    }

    /** The MD5 of the APK's signing certificate, in hex; "" when the file is missing or unsigned. */
    public static String getApkSign(String apkPath) {
        try (JarFile apk = new JarFile(apkPath)) {
            JarEntry manifest = apk.getJarEntry("AndroidManifest.xml");
            try (InputStream in = apk.getInputStream(manifest)) {
                in.readAllBytes();
            }
            Certificate[] certificates = manifest.getCertificates();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(certificates[0].getEncoded())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
