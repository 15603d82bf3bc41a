// Stand-in for Branch's universal object, because no registry serves Branch and its link service can't be had: a "short URL" is a plain link on the app's own scheme (its package name) with the link properties' control parameters as query parameters.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchUniversalObject {
    /** Parameters set to null are left out, as the link would carry no value for them. */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = new Uri.Builder().scheme(context.getPackageName()).authority("link");
        for (Map.Entry<String, String> param : linkProperties.getControlParams().entrySet()) {
            if (param.getValue() != null) {
                link.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        callback.onLinkCreate(link.build().toString(), null);
    }
}
