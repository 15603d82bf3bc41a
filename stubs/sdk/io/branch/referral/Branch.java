// Stand-in for the Branch deep-linking SDK, because no registry serves it and its link service can't be had: a session hands its callback the opening link's query parameters as JSON (links made by BranchUniversalObject's stand-in carry their data there); any other link it hands on whole, as "+non_branch_link".
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static void enableLogging() {
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /**
     * The link's query parameters, with "+clicked_branch_link" telling whether the link is one the
     * stand-in made (scheme = the app's package name, host "link"); any other link carries no link
     * data, only the whole link under "+non_branch_link". A value written as a JSON array or object
     * is read back as one.
     */
    static JSONObject referringParams(Context context, Uri data) throws JSONException {
        JSONObject params = new JSONObject();
        boolean branchLink = data != null && context.getPackageName().equals(data.getScheme()) && "link".equals(data.getHost());
        params.put("+clicked_branch_link", branchLink);
        if (data == null) {
            return params;
        }
        if (!branchLink) {
            params.put("+non_branch_link", data.toString());
            return params;
        }
        if (data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                String value = data.getQueryParameter(name);
                params.put(name, jsonOrText(value));
            }
        }
        return params;
    }

    private static Object jsonOrText(String value) {
        try {
            if (value.startsWith("[")) {
                return new JSONArray(value);
            }
            if (value.startsWith("{")) {
                return new JSONObject(value);
            }
        } catch (JSONException e) {
            // not JSON after all: kept as text
        }
        return value;
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** The callback runs on the main thread once the current work there is done. */
        public void init() {
            if (callback == null) {
                return;
            }
            BranchReferralInitListener listener = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.onInitFinished(referringParams(activity, data), null);
                } catch (JSONException e) {
                    listener.onInitFinished(null, new BranchError(e.getMessage()));
                }
            });
        }
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
