package com.calvania.solivpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.DebugLog;
import app.core.DeviceIdUtils;
import app.core.DeviceInfoProvider;
import app.heartbeat.HeartBeatController;
import app.heartbeat.HeartBeatInfo;
import app.net.HttpClientUtil;
import app.net.RequestParams;
import app.rpcproxy.SoliRpcProxyRequest;
import app.useragent.LibraryInfo;
import app.useragent.UserAgentProvider;
import app.useragent.UserAgentPublisher;
import app.vpn.client.proto.model.commdata.DeviceInfoRequest;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.installations.m.e;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.ByteString;

public class LibraryTest extends AppTestBase {
    @Test
    public void utf8HelpersCountEncodeAndReadLines() throws Exception {
        // Byte counts: "a" takes 1, "é" takes 2 and "€" takes 3, so 1 + 2 + 3 = 6.
        assertEquals(6, io.Utf8Size.utf8Size("aé€", 0, 3));
        // The emoji is one surrogate pair of two chars that encodes to 4 UTF-8 bytes.
        assertEquals(4, io.Utf8Size.utf8Size$default("😀", 0, 0, 3, null));
        assertEquals("aé€", io.Utf8Strings.toUtf8String(io.Utf8Strings.asUtf8ToByteArray("aé€")));
        // The buffer holds one line ended by CRLF and one ended by LF, so both line endings are
        // exercised.
        Buffer buffer = new Buffer().writeUtf8("one\r\ntwo\n");
        assertEquals("one", d.d0.a_2.a(buffer, 4));
        assertEquals("two", d.d0.a_2.a(buffer, 3));
        assertEquals(-2, d.d0.c_2.a(new int[]{3, 7}, 5, 0, 2));
        // 8192 + 10 bytes fill one 8192-byte okio segment and spill 10 into a second, so the
        // snapshot is segmented. Positions 8191 and 8192 are the last byte of the first segment
        // and the first byte of the second.
        Buffer twoSegments = new Buffer().write(new byte[8192 + 10]);
        okio.SegmentedByteString snapshot = (okio.SegmentedByteString) twoSegments.snapshot();
        assertEquals(0, d.d0.c_2.a(snapshot, 8191));
        assertEquals(1, d.d0.c_2.a(snapshot, 8192));
        assertEquals(3, d.d0.b_2.a("a😀b".getBytes(StandardCharsets.UTF_8), 2));
    }

    @Test
    public void utf8CountingOfSurrogatesAndMalformedBytes() {
        assertEquals("a lone surrogate counts one byte", 2, io.Utf8Size.utf8Size("\uD800a", 0, 2));
        assertEquals("a pair cut by the end is not joined", 1, io.Utf8Size.utf8Size("😀", 0, 1));
        assertEquals("overlong", -1, d.d0.b_2.a(new byte[]{(byte) 0xC0, (byte) 0x80}, 10));
        assertEquals("encoded surrogate", -1, d.d0.b_2.a(new byte[]{(byte) 0xED, (byte) 0xA0, (byte) 0x80}, 10));
        assertEquals("truncated", -1, d.d0.b_2.a(new byte[]{(byte) 0xE2, (byte) 0x82}, 10));
        assertEquals("control", -1, d.d0.b_2.a(new byte[]{'a', 1}, 10));
        assertEquals("a bad byte past the limit is not judged", 1, d.d0.b_2.a(new byte[]{'a', (byte) 0xFF}, 1));
    }

    @Test
    public void tokenResultBuilderKeepsWhatItIsGiven() {
        e result = e.d().a(e.b_2.OK).a("token-1").a();
        assertEquals(e.b_2.OK, result.a());
        assertEquals("token-1", result.b());
        assertEquals(0L, result.c());
    }

    @Test
    public void componentsBuildUserAgentAndHeartBeats() {
        Context context = RuntimeEnvironment.getApplication();
        LibraryInfo kotlin = new LibraryInfo() {
            public String getLibraryName() {
                return "kotlin";
            }

            public String getVersion() {
                return "1.9";
            }
        };
        // Runnable::run runs the runtime's work on the calling thread, and no registrars are
        // passed. The context, the single LibraryInfo and both published components are registered
        // directly.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), Component.intoSet(kotlin, LibraryInfo.class),
                UserAgentPublisher.component(), HeartBeatController.component());
        // The only LibraryInfo available is the one registered above, which gives this expected
        // text.
        assertEquals("kotlin/1.9", runtime.get(UserAgentProvider.class).getUserAgent());
        HeartBeatInfo beats = runtime.get(HeartBeatInfo.class);
        // These codes assume no beat is stored yet. The first "fire-app" call finds both its own
        // beat and the global beat due. The repeat within the same day finds neither due. A new
        // tag then finds only its own beat due, because the global one was just recorded.
        assertEquals(HeartBeatInfo.HeartBeatCode.COMBINED, beats.getHeartBeatCode("fire-app"));
        assertEquals(HeartBeatInfo.HeartBeatCode.NONE, beats.getHeartBeatCode("fire-app"));
        assertEquals(HeartBeatInfo.HeartBeatCode.SDK, beats.getHeartBeatCode("fire-other"));
    }

    @Test
    public void formBodiesTurnMultipartWithAFile() {
        RequestParams params = new RequestParams("a", "1");
        // Both values land under "a" in the order added, giving a form of two entries whose second
        // value is "2".
        params.add(new RequestParams("a", "2"));
        FormBody form = (FormBody) HttpClientUtil.buildFormBody(params);
        assertEquals(2, form.size());
        assertEquals("2", form.value(1));
        RequestParams.FilePart file = new RequestParams.FilePart();
        file.contentType = MediaType.parse("text/plain");
        file.content = "x".getBytes(StandardCharsets.UTF_8);
        file.fileName = "x.txt";
        // With a file part present, the same params build a multipart body: two field parts plus
        // one file part make 3.
        params.files.put("f", Collections.singletonList(file));
        RequestBody body = HttpClientUtil.buildFormBody(params);
        assertEquals(3, ((MultipartBody) body).size());
    }

    @Test
    public void deviceInfoCarriesTheInstallKeyAndSurvivesTheWire() throws Exception {
        DeviceInfoRequest info = DeviceInfoProvider.buildDeviceInfo();
        assertEquals(DeviceIdUtils.getInstallKey(), info.installKey);
        assertTrue(info.installKey.length() > 0);
        assertEquals(1, (int) info.clientType);
        // Encoding and then decoding must give an equal message, a check that covers every set
        // field and the unknown bytes.
        assertEquals(info, DeviceInfoRequest.ADAPTER.decode(DeviceInfoRequest.ADAPTER.encode(info)));
        SoliRpcProxyRequest request = new SoliRpcProxyRequest.Builder().setAppKey("k").setRpcMethod("m")
                .setRpcParam(ByteString.EMPTY).setDevInfo(info).build();
        assertTrue(request.toString().contains("installKey=" + info.installKey));
    }

    @Test
    public void debugLogWritesEntriesToItsFile() throws Exception {
        File log = new File(android.os.Environment.getExternalStorageDirectory(), "dbglog/dbg.log");
        // Reflection sets DebugLog's two flags to false and points its directory and file at
        // external storage, so earlier starts do not affect this test.
        for (String[] field : new String[][]{{"started", null}, {"ready", null}, {"logDir", log.getParent() + "/"},
                {"logFile", log.getPath()}}) {
            Field f = DebugLog.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(null, field[1] == null ? (Object) false : field[1]);
        }
        // The log file sits on external storage, which is marked as mounted before start.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DebugLog.start(RuntimeEnvironment.getApplication(), true);
        DebugLog.debug("TAG", "hello log");
        // Polls for up to ten seconds until the file exists and holds the formatted entry.
        waitFor(() -> log.exists() && new String(readAll(log), StandardCharsets.UTF_8).contains("[TAG] [hello log]"));
    }

    /**
     * Returns an empty array when the file cannot be read, so the polling condition reads false
     * instead of throwing.
     */
    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }
}
