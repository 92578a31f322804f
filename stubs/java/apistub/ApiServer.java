/*
 * Stand-in for the app's API server (the real one cannot be had here), written from the app's
 * callers with the project's own Wire classes and the JDK's HTTP server. POST /api takes the form
 * field "data" (Base64 of SoliRpcProxyRequest) and answers {"result": Base64(SoliRpcProxyResponse)}
 * for the RPC methods in app.core.ApiConfig, from in-memory accounts. GET /rpcdns.txt and
 * GET /proxyhosts.json serve the two texts SFVPNAppConfigMgr fetches. Clusters and the "vpncfg"
 * section come from the data files in stubs/data.
 * Start alone: java -cp <classes> apistub.ApiServer [port] [dataDir]   (default 8321 stubs/data)
 */
package apistub;

import app.proto.account.ClusterPB;
import app.proto.account.GetClustersResponse;
import app.proto.account.GetSelfUserResponse;
import app.proto.appconfig.AppConfigDataPB;
import app.proto.appconfig.AppConfigMetaPB;
import app.proto.appconfig.GetAppConfigRequest;
import app.proto.appconfig.GetAppConfigResponse;
import app.proto.userdata.VpnUserProfile;
import app.rpcproxy.SoliRpcProxyRequest;
import app.rpcproxy.SoliRpcProxyResponse;
import app.proto.signup.AnonymousLoginRequest;
import app.proto.signup.AnonymousLoginResponse;
import app.proto.signup.ForgetPasswordRequest;
import app.proto.signup.ForgetPasswordResponse;
import app.proto.signup.LoginByEmailRequest;
import app.proto.signup.LoginByEmailResponse;
import app.proto.signup.ResetPasswordRequest;
import app.proto.signup.ResetPasswordResponse;
import app.proto.signup.SignupByEmailRequest;
import app.proto.signup.SignupByEmailResponse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okio.ByteString;

public class ApiServer {
    /** ret values of the RPC answers: 0 success, then the failures the callers tell apart. */
    static final int OK = 0, BAD_REQUEST = 1, AUTH_FAILED = 2, EXISTS = 3, NOT_FOUND = 4, WRONG_CODE = 5, NO_METHOD = 404;
    static final long GIFT_HOURS = 24;

    static class Account {
        long uid;
        String token;
        String email;
        String md5password;
        int viptype;
        long expiretime;
    }

    private final HttpServer server;
    private final Path dataDir;
    private final Map<Long, Account> byUid = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byDevKey = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    /** Answers by request text, so an identical repeated call gets the same answer. */
    private final Map<String, String> answered = new HashMap<>();
    private long nextUid = 1000;

    public ApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/rpcdns.txt", ex -> reply(ex, "text/plain",
                "# RPC DNS\nkHTTP_RPC_DNS_IPS" + baseUrl() + "kEND_DNS_IP\n"));
        server.createContext("/proxyhosts.json", ex -> reply(ex, "application/json",
                "{\"count\":0,\"items\":[{\"title\":\"127.0.0.1:" + port() + "\",\"value\":\"relay.service.example\",\"order\":1}]}"));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        ApiServer server = new ApiServer(port, dir);
        System.out.println("API server stand-in on " + server.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The reset code last issued for email, as printed by signup.ForgetPassword. */
    public synchronized String resetCode(String email) {
        return resetCodes.get(email);
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String data = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("data=")) {
                data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        if (data == null || !"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        String answer;
        synchronized (this) {
            answer = answered.get(data);
            if (answer == null) {
                try {
                    answer = answer(SoliRpcProxyRequest.ADAPTER.decode(Base64.getMimeDecoder().decode(data)));
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                    return;
                }
                answered.put(data, answer);
            }
        }
        reply(ex, "application/json", answer);
    }

    private String answer(SoliRpcProxyRequest req) throws IOException {
        int ret = OK;
        byte[] rsp;
        byte[] param = req.rpcParam.toByteArray();
        switch (req.rpcMethod) {
            case "signup.SignupByEmail": rsp = signupByEmail(SignupByEmailRequest.ADAPTER.decode(param)); break;
            case "signup.LoginByEmail": rsp = loginByEmail(LoginByEmailRequest.ADAPTER.decode(param)); break;
            case "signup.AnonymousLogin": rsp = anonymousLogin(AnonymousLoginRequest.ADAPTER.decode(param)); break;
            case "signup.ForgetPassword": rsp = forgetPassword(ForgetPasswordRequest.ADAPTER.decode(param)); break;
            case "signup.ResetPassword": rsp = resetPassword(ResetPasswordRequest.ADAPTER.decode(param)); break;
            case "account.GetSelfUser": rsp = getSelfUser(caller(req)); break;
            case "account.GetClusters": rsp = getClusters(caller(req)); break;
            case "config.GetAppConfig": rsp = getAppConfig(GetAppConfigRequest.ADAPTER.decode(param)); break;
            default: ret = NO_METHOD; rsp = new byte[0];
        }
        SoliRpcProxyResponse.Builder out = new SoliRpcProxyResponse.Builder();
        out.setRet(ret);
        out.setRpcRsp(ByteString.of(rsp));
        return "{\"result\": \"" + Base64.getEncoder().encodeToString(SoliRpcProxyResponse.ADAPTER.encode(out.build())) + "\"}";
    }

    /** The signed-in caller named by the proxy request's uid and token, or null. */
    private Account caller(SoliRpcProxyRequest req) {
        Account account = req.uid == null ? null : byUid.get(req.uid);
        return account != null && account.token.equals(req.token) ? account : null;
    }

    private Account newAccount(String email, String md5password) {
        Account account = new Account();
        account.uid = nextUid++;
        account.token = UUID.randomUUID().toString();
        account.email = email;
        account.md5password = md5password;
        account.expiretime = System.currentTimeMillis() / 1000 + GIFT_HOURS * 3600;
        byUid.put(account.uid, account);
        return account;
    }

    private static VpnUserProfile profile(Account account) {
        VpnUserProfile.Builder b = new VpnUserProfile.Builder();
        b.uid(account.uid).token(account.token).viptype(account.viptype).expiretime(account.expiretime);
        if (account.email != null) {
            b.email(account.email);
        }
        return b.build();
    }

    private byte[] signupByEmail(SignupByEmailRequest req) {
        SignupByEmailResponse.SignupByEmailResponseBuilder b = new SignupByEmailResponse.SignupByEmailResponseBuilder();
        if (byEmail.containsKey(req.email)) {
            b.ret = EXISTS;
        } else {
            Account account = newAccount(req.email, req.md5password);
            byEmail.put(req.email, account);
            b.ret = OK;
            b.user = profile(account);
            b.verifyGiftHours = GIFT_HOURS;
        }
        return SignupByEmailResponse.ADAPTER.encode(b.build());
    }

    private byte[] loginByEmail(LoginByEmailRequest req) {
        LoginByEmailResponse.LoginByEmailResponseBuilder b = new LoginByEmailResponse.LoginByEmailResponseBuilder();
        Account account = byEmail.get(req.email);
        if (account == null || !account.md5password.equals(req.md5password)) {
            b.ret = AUTH_FAILED;
        } else {
            account.token = UUID.randomUUID().toString();
            b.ret = OK;
            b.user = profile(account);
        }
        return LoginByEmailResponse.ADAPTER.encode(b.build());
    }

    private byte[] anonymousLogin(AnonymousLoginRequest req) {
        AnonymousLoginResponse.Builder b = new AnonymousLoginResponse.Builder();
        Account account = byDevKey.get(req.devKey);
        if (req.devKey.isEmpty()) {
            b.setRet(BAD_REQUEST);
        } else {
            if (account == null) {
                account = newAccount(null, null);
                byDevKey.put(req.devKey, account);
            }
            b.setRet(OK).setUser(profile(account)).setVerifyGiftHours(GIFT_HOURS);
        }
        return AnonymousLoginResponse.ADAPTER.encode(b.build());
    }

    private byte[] forgetPassword(ForgetPasswordRequest req) {
        ForgetPasswordResponse.ForgetPasswordResponseBuilder b = new ForgetPasswordResponse.ForgetPasswordResponseBuilder();
        if (!byEmail.containsKey(req.email)) {
            b.setRet(NOT_FOUND);
        } else {
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            resetCodes.put(req.email, code);
            System.out.println("reset code for " + req.email + ": " + code);
            b.setRet(OK).setResendSeconds(60);
        }
        return ForgetPasswordResponse.ADAPTER.encode(b.build());
    }

    private byte[] resetPassword(ResetPasswordRequest req) {
        ResetPasswordResponse.ResetPasswordResponseBuilder b = new ResetPasswordResponse.ResetPasswordResponseBuilder();
        Account account = byEmail.get(req.email);
        if (account == null || !req.code.equals(resetCodes.get(req.email))) {
            b.ret = WRONG_CODE;
        } else {
            resetCodes.remove(req.email);
            account.md5password = req.md5passwd;
            account.token = UUID.randomUUID().toString();
            b.ret = OK;
            b.user = profile(account);
        }
        return ResetPasswordResponse.ADAPTER.encode(b.build());
    }

    private byte[] getSelfUser(Account account) {
        GetSelfUserResponse.Builder b = new GetSelfUserResponse.Builder();
        if (account == null) {
            b.setRet(AUTH_FAILED);
        } else {
            b.setRet(OK).setUser(profile(account)).setIsExpired(account.expiretime < System.currentTimeMillis() / 1000);
        }
        return GetSelfUserResponse.ADAPTER.encode(b.build());
    }

    private byte[] getClusters(Account account) throws IOException {
        GetClustersResponse.GetClustersResponseBuilder b = new GetClustersResponse.GetClustersResponseBuilder();
        if (account == null) {
            b.setRet(AUTH_FAILED);
        } else {
            b.setRet(OK);
            for (String line : Files.readAllLines(dataDir.resolve("clusters.txt"))) {
                if (line.startsWith("#") || line.isBlank()) {
                    continue;
                }
                String[] f = line.split("\\|");
                b.clusters.add(new ClusterPB.ClusterPBBuilder().setClusterName(f[0]).setRegion(f[1])
                        .setViptype(Integer.parseInt(f[2])).setPrototype(Integer.parseInt(f[3]))
                        .setClusterId(Integer.parseInt(f[4])).setShowname(f[5])
                        .setAddress(new ArrayList<>(Arrays.asList(f[6].split(",")))).build());
            }
        }
        return GetClustersResponse.ADAPTER.encode(b.build());
    }

    private byte[] getAppConfig(GetAppConfigRequest req) throws IOException {
        GetAppConfigResponse.GetAppConfigResponseBuilder b = new GetAppConfigResponse.GetAppConfigResponseBuilder();
        String content = new String(Files.readAllBytes(dataDir.resolve("vpncfg.txt")), StandardCharsets.UTF_8);
        int version = Integer.parseInt(content.substring("#version=".length(), content.indexOf('\n')).trim());
        b.setRet(OK).setFlag(String.valueOf(version));
        for (AppConfigMetaPB meta : req.metas) {
            if (!"vpncfg".equals(meta.secName)) {
                b.notFound.add(meta.secName);
            } else if (meta.version != null && meta.version == version) {
                b.unChanged.add(meta.secName);
            } else {
                b.datas.add(new AppConfigDataPB.Builder().setSecName("vpncfg").setVersion(version).setContent(content).build());
            }
        }
        return GetAppConfigResponse.ADAPTER.encode(b.build());
    }
}
