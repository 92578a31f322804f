package app.core;

public class ApiConfig  {

    public static String accessToken = "";
    public static String deviceToken = "";
    public static String language = "";
    public static String channel = "";
    public static int version = 1;
    public static int retryCount = 0;
    public static int pageSize = 10;

    public static String signupByEmailApi = "signup.SignupByEmail";
    public static String loginByEmailApi = "signup.LoginByEmail";
    public static String forgetPasswordApi = "signup.ForgetPassword";
    public static String resetPasswordApi = "signup.ResetPassword";
    public static String getClustersApi = "account.GetClusters";
    public static String getAppConfigApi = "config.GetAppConfig";

    public static String serverHost = "access.service.example";

    public static String getSelfUserApi = "account.GetSelfUser";
    public static String anonymousLoginApi = "signup.AnonymousLogin";
}
