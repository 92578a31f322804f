package app.config;

import com.calvania.solivpn.base.shared.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bundled settings (assets/config.json): KEY1 and KEY2 are the API base URLs (KEY2 for
 * zh/cn locales), KEY3 the URL of the RPC-DNS text and KEY4 the URL of the proxy-host list.
 */
public class ConfigReader {
    public static String read() {
        try (InputStream in = AppInfo.getAppContext().getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "{}";
        }
    }
}
