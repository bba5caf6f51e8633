// Stand-in for the Play review request: asks the review service and completes the result source
// with the review info.
package inappreview;

import android.app.PendingIntent;
import android.os.Bundle;

import tasks.TaskSource;

public final class ReviewRequest implements Runnable {
    public final ReviewClient client;
    public final TaskSource source;
    public final TaskSource resultSource;

    public ReviewRequest(ReviewClient client, TaskSource source, TaskSource resultSource) {
        this.client = client;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        Bundle reply = client.serviceConnector.requestInAppReview(client.packageName);
        PendingIntent intent = reply.getParcelable("confirmation_intent");
        resultSource.setResult(new ReviewInfoData(intent, reply.getBoolean("is_no_op")));
    }
}
