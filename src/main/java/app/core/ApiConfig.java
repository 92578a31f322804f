/*
 * Holds public, mutable static settings for the remote API: base URLs for the main and alternate
 * API, RPC DNS and proxy host lookups, which all start empty; numeric protocol type codes; and the
 * dotted names of the sign-up, account and config calls.
 */
package app.core;

public class ApiConfig  {

    public static String apiBaseUrls = "";
    public static String zhApiBaseUrls = "";
    public static String rpcDnsUrl = "";
    public static String proxyHostsUrl = "";
    public static int udpProtoType = 1;
    public static int httpsProtoType = 0;
    public static int anyProtoType = 10;

    public static String signupByEmailApi = "signup.SignupByEmail";
    public static String loginByEmailApi = "signup.LoginByEmail";
    public static String forgetPasswordApi = "signup.ForgetPassword";
    public static String resetPasswordApi = "signup.ResetPassword";
    public static String getClustersApi = "account.GetClusters";
    public static String getAppConfigApi = "config.GetAppConfig";

    public static String clusterSectionName = "access.service.example";

    public static String getSelfUserApi = "account.GetSelfUser";
    public static String anonymousLoginApi = "signup.AnonymousLogin";
}
