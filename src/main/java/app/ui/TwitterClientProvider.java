/*
 * Creates one shared TwitterClient on the first call, configures it from ProjectConfiguration and
 * app resources, and returns that same instance to every later caller.
 */
package app.ui;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;

public final class TwitterClientProvider {
    private static TwitterClient twitterClient;

    public static TwitterClient getTwitterClient(Context context) {
        if (twitterClient == null) {
            twitterClient = new TwitterClient();
            ProjectConfiguration projectConfiguration = ProjectConfiguration.getInstance();
            // The client gets the application context rather than the caller's context.
            twitterClient.init(context.getApplicationContext(), projectConfiguration
                    .getTwitterAuthConsumerKey(), projectConfiguration.getTwitterAuthSecret());
            twitterClient.iconResId = R.drawable.ic_action_twitter;
            twitterClient.loadingMessageResId = R.string.loading;
            // The finalizing text is resolved to a string now, using the first caller's context,
            // while the other messages are stored as resource ids.
            twitterClient.finalizingMessage = context.getString(R.string.finalizing);
            twitterClient.initializingMessageResId = R.string.initializing;
        }
        return twitterClient;
    }

}
