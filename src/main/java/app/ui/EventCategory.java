/*
 * Holds a fixed set of shared instances, each wrapping one path template, plus a static formatter
 * that fills numbered "{i}" placeholders from a string array. A caller picks a constant and passes
 * it with its arguments to formatPath, which returns a new string and leaves the instance
 * untouched. Templates use zero-based placeholders, from none up to six ({0} to {5}), and a
 * template may include a query string. The path field is final, so each constant's template is
 * fixed once the class is loaded.
 */
package app.ui;

/**
 * Instances compare by identity because equals is not overridden, so two instances with the same
 * path are still distinct.
 */
public final class EventCategory {
    /**
     * Templates without braces, like this one, come back from formatPath unchanged whatever
     * arguments are passed.
     */
    public static final EventCategory LOGIN = new EventCategory("/auth/login");
    public static final EventCategory ACTIVITY = new EventCategory("activity");
    public static final EventCategory LOGIN_FB = new EventCategory("/auth/loginFb");
    /**
     * Has one placeholder, so formatPath needs at least one argument; with a null or empty array
     * the literal "{0}" stays in the result.
     */
    public static final EventCategory LOGIN_V2 = new EventCategory("/auth/v2/login/{0}");
    public static final EventCategory LOGOUT = new EventCategory("/auth/logout");
    public static final EventCategory DELETE_ACCOUNT = new EventCategory("/auth/deleteAccount");
    public static final EventCategory REGISTER = new EventCategory("/auth/register");
    public static final EventCategory RESET_PASSWORD = new EventCategory("/auth/resetPassword");
    public static final EventCategory USER = new EventCategory("/users/{0}");
    public static final EventCategory USER_ME = new EventCategory("/users/me");
    public static final EventCategory APPS_ME = new EventCategory("/apps/me");
    public static final EventCategory RUN_SESSION_ADDITIONAL_INFO = new EventCategory("/runsessions/{0}/additionalInfo");
    public static final EventCategory ASSET_UPLOAD = new EventCategory("/assets/upload");
    public static final EventCategory RUN_SESSION_UPLOAD = new EventCategory("/runsessions/upload");
    public static final EventCategory RUN_SESSION_UPLOAD_V2 = new EventCategory("/runsessions/v2/upload");
    public static final EventCategory RUN_SESSION_HEART_RATE = new EventCategory("/runsessions/{0}/heartrate");
    public static final EventCategory RUN_SESSION_UPLOAD_MANUAL = new EventCategory("/runsessions/uploadManual");
    public static final EventCategory RUN_SESSION_SYNC_LIST = new EventCategory("/runsessions/synclist");
    public static final EventCategory RUN_SESSION_DETAILS = new EventCategory("/runsessions/{0}/details");
    public static final EventCategory RUN_SESSION_DETAILS_V2 = new EventCategory("/runsessions/v2/{0}/details");
    public static final EventCategory REDEEM_PROMOTION_CODE = new EventCategory("/promotion/redeemCode");
    public static final EventCategory APP_EVENT_REPORT = new EventCategory("/appevents/report");
    public static final EventCategory RUN_SESSION_START = new EventCategory("/runsessions/startSession");
    public static final EventCategory RUN_SESSION_LIVE_LOCATION = new EventCategory("/runsessions/{0}/live/location");
    public static final EventCategory RUN_SESSION_LIVE_LOCATION_V2 = new EventCategory("/runsessions/v2/{0}/live/location");
    public static final EventCategory RUN_SESSION_END = new EventCategory("/runsessions/{0}/end");
    public static final EventCategory SETTINGS_APPS = new EventCategory("/settings/apps");
    /**
     * The 0 segment here is literal text, not a placeholder, because it has no braces; formatPath
     * never alters it.
     */
    public static final EventCategory RBMC_RANKINGS_ALL = new EventCategory("/rbmc/statistics/rankings/0/all");
    public static final EventCategory RBMC_TRAINING_STATUS = new EventCategory("/rbmc/users/{0}/trainingStatus");
    public static final EventCategory RBMC_PRIVACY_SETTINGS = new EventCategory("/rbmc/settings/privacy");
    public static final EventCategory CHECK_USER_EXISTS = new EventCategory("/auth/checkUserExist");
    public static final EventCategory FACEBOOK_SPORT_SESSION = new EventCategory("/socialMedia/facebook/sportSession");
    public static final EventCategory TWITTER_SPORT_SESSION = new EventCategory("/socialMedia/twitter/sportSession");
    public static final EventCategory FACEBOOK_HRM = new EventCategory("/socialMedia/facebook/hrm");
    public static final EventCategory GPLUS_SPORT_SESSION = new EventCategory("/socialMedia/gplus/sportSession");
    public static final EventCategory GPLUS_HRM = new EventCategory("/socialMedia/gplus/hrm");
    public static final EventCategory LIVE_SESSIONS_COUNT = new EventCategory("/livetracking/countLiveSessions");
    public static final EventCategory LIVE_SESSIONS_COUNT_BULK = new EventCategory("/livetracking/countLiveSessionsBulk");
    public static final EventCategory LIVE_SESSIONS_GET = new EventCategory("/livetracking/getLiveSessions");
    public static final EventCategory LIVE_SESSIONS_FRIENDS = new EventCategory("/livetracking/getFriendsLiveSessions");
    public static final EventCategory LIVE_SESSIONS_ALL = new EventCategory("/livetracking/getAllLiveSessions");
    public static final EventCategory LIVE_SESSIONS_NEARBY = new EventCategory("/livetracking/getNearByLiveSessions");
    public static final EventCategory LIVE_SESSIONS_FAVORITES = new EventCategory("/livetracking/getFavoritesLiveSessions");
    public static final EventCategory LIVE_SESSION_DETAILS = new EventCategory("/livetracking/{0}/getLiveSessionDetails");
    public static final EventCategory LIVE_SESSION_UPDATE = new EventCategory("/livetracking/updateLiveSession");
    public static final EventCategory LIVE_SESSION_SEND_CHEERING = new EventCategory("/livetracking/sendCheering");
    public static final EventCategory ROUTES_SYNC = new EventCategory("/routes/sync");
    public static final EventCategory ROUTES_SEARCH = new EventCategory("/routes/search");
    public static final EventCategory ROUTE_TRACE = new EventCategory("/routes/{0}/trace");
    public static final EventCategory ROUTE_RATINGS = new EventCategory("/routes/{0}/ratings");
    public static final EventCategory ROUTE_FLAG = new EventCategory("/routes/{0}/flag");
    public static final EventCategory ROUTE_UNFLAG = new EventCategory("/routes/{0}/unflag");
    public static final EventCategory GAMIFICATION_SYNC = new EventCategory("/users/gamification/sync/");
    public static final EventCategory SOCIAL_FACEBOOK_SPORT_SESSION_V2 = new EventCategory("/socialMedia/v2/sportSession/facebook");
    public static final EventCategory SOCIAL_TWITTER_SPORT_SESSION_V2 = new EventCategory("/socialMedia/v2/sportSession/twitter");
    public static final EventCategory SOCIAL_GPLUS_SPORT_SESSION_V2 = new EventCategory("/socialMedia/v2/sportSession/gplus");
    public static final EventCategory SOCIAL_SPORT_SESSION_V2 = new EventCategory("/socialMedia/v2/sportSession");
    public static final EventCategory SOCIAL_ROUTE_V2 = new EventCategory("/socialMedia/v2/route");
    public static final EventCategory SOCIAL_TRAINING_PLAN_V2 = new EventCategory("/socialMedia/v2/trainingPlan");
    public static final EventCategory SOCIAL_STATISTICS_V2 = new EventCategory("/socialMedia/v2/statistics");
    public static final EventCategory SOCIAL_ME_V2 = new EventCategory("/socialMedia/v2/me");
    public static final EventCategory SOCIAL_SLEEP_EFFICIENCY_V2 = new EventCategory("/socialMedia/v2/sleepEfficiency");
    public static final EventCategory MFP_CONNECT = new EventCategory("/ext/mfp/connect");
    public static final EventCategory MFP_DISCONNECT = new EventCategory("/ext/mfp/disconnect");
    public static final EventCategory USER_AVATAR = new EventCategory("/users/{0}/avatar");
    public static final EventCategory USER_HEART_RATE = new EventCategory("/users/{0}/heartrate");
    public static final EventCategory USER_HEART_RATE_SYNC = new EventCategory("/users/heartrate/sync");
    public static final EventCategory USER_BODY_MEASUREMENTS = new EventCategory("/users/v2/{0}/bodyMeasurements");
    public static final EventCategory USER_HEART_RATE_DELETE = new EventCategory("/users/heartrate/delete");
    public static final EventCategory GEOLOCATION_SEARCH = new EventCategory("/geolocation/search");
    /**
     * Two placeholders, filled in order: args {"a", "b"} gives "/leaderboard/a/b/statistics",
     * while only {"a"} leaves "/leaderboard/a/{1}/statistics".
     */
    public static final EventCategory LEADERBOARD_STATISTICS = new EventCategory("/leaderboard/{0}/{1}/statistics");
    public static final EventCategory LEADERBOARD_LANDING_PAGE = new EventCategory("/leaderboard/{0}/landingPage");
    public static final EventCategory LEADERBOARD_CREATE = new EventCategory("/leaderboard/{0}/create");
    public static final EventCategory LEADERBOARD_DESTROY = new EventCategory("/leaderboard/{0}/{1}/destroy");
    public static final EventCategory RUN_SESSION_SYNC_V2 = new EventCategory("/runsessions/v2/sync");
    public static final EventCategory RUN_SESSION_SYNC_V3 = new EventCategory("/runsessions/v3/sync");
    public static final EventCategory PURCHASE_STORY_RUN = new EventCategory("/products/purchase/storyRun");
    public static final EventCategory PURCHASE_TRAINING_PLAN = new EventCategory("/products/purchase/trainingPlan");
    public static final EventCategory TRAINING_PLAN_CATEGORY_LIST = new EventCategory("/products/list/trainingplans/category");
    public static final EventCategory USER_TRAINING_PLAN_DETAILS = new EventCategory("/users/me/trainingplans/details");
    public static final EventCategory USER_TRAINING_PLANS_JSON = new EventCategory("/training_plans/v1/users/{0}/training_plans.json");
    public static final EventCategory USER_TRAINING_PLAN = new EventCategory("/training_plans/v1/users/{0}/training_plans/{1}");
    public static final EventCategory USER_SPORT_DEVICE = new EventCategory("/users/v2/{0}/sportDevices/{1}");
    public static final EventCategory PAYMENT_PURCHASES_V1 = new EventCategory("/payment/v1/purchases.json");
    public static final EventCategory PAYMENT_PURCHASES_V2 = new EventCategory("/payment/v2/purchases.json");
    public static final EventCategory USER_EMAIL_CONFIRMATION = new EventCategory("/users/v2/{0}/emailConfirmation");
    /**
     * Six placeholders, two in the path joined by a hyphen and four in the query string;
     * formatPath inserts arguments as given without URL encoding, so args[2] to args[5] appear
     * verbatim after the equals signs.
     */
    public static final EventCategory COMPATIBLE_FIRMWARES = new EventCategory("/sportDevices/compatibleFirmwares/{0}-{1}?udid={2}&swVersion={3}&hwVersion={4}&fwVersion={5}");
    /**
     * Raw template text read by formatPath; public but never reassigned after construction.
     */
    public final String path;

    /**
     * Public, so callers can build templates beyond the predefined constants; a null path makes
     * formatPath throw at its indexOf call once a non-empty array is passed.
     */
    public EventCategory(String path) {
        this.path = path;
    }

    // Replaces each "{i}" placeholder in the path with args[i].
    public static String formatPath(EventCategory category, String[] args) {
        // A null or empty array returns the template as is, with placeholders left literal;
        // category must be non-null in every branch, since each one reads category.path.
        if (args != null) {
            if (args.length != 0) {
                // Shortcut for templates with no opening brace at all, so no keys are built; a
                // brace anywhere, even one outside a placeholder, sends the path through the loop.
                if (category.path.indexOf("{") < 0) {
                    return category.path;
                }
                // Each substitution builds a new string, so the constant's own path stays intact.
                String result = category.path;
                int i = 0;
                // Visits indices 0 to args.length - 1 only: extra array entries with no matching
                // key are ignored, and placeholders numbered at or past args.length remain.
                while (i < args.length) {
                    // Builds the literal key for this index, e.g. "{1}" for i = 1; an index of ten
                    // or more gives keys like "{10}".
                    String key = new StringBuilder("{").append(String.valueOf(i)).append("}").toString();
                    // Finds only the first occurrence, so a template repeating "{0}" has just its
                    // first copy replaced. The search runs on the partly filled result, so an
                    // earlier argument that itself contains "{1}" is replaced in the next step.
                    int indexOf = result.indexOf(key);
                    if (indexOf >= 0) {
                        // Splices the argument over the key: the text before the key, then the
                        // argument, then everything after the key. For "/users/{0}" with args
                        // {"42"}, indexOf is 7 and the key length is 3, giving "/users/" + "42" +
                        // "" = "/users/42"; a null argument becomes the text "null".
                        result = result.substring(0, indexOf) + args[i] + result.substring(key.length() + indexOf);
                    }
                    i++;
                }
                // Returned even when some keys were not found, since nothing checks that every
                // placeholder was filled.
                return result;
            }
        }
        // Reached for null or zero-length args.
        return category.path;
    }
}
