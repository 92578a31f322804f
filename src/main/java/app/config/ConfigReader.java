package app.config;

import com.calvania.solivpn.base.shared.AppInfo;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Reads the bundled settings (assets/config.json): KEY1 and KEY2 are the API base URLs (KEY2 for
 * zh/cn locales), KEY3 the URL of the RPC-DNS text and KEY4 the URL of the proxy-host list.
 */
public class ConfigReader {
    public static String read() {
        try (InputStream in = AppInfo.getAppContext().getAssets().open("config.json")) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            return "{}";
        }
    }
}
