// Stand-in for the Play Core service task: runs a request on the connector's thread and fails the
// task source when the request throws.
package playcore;

import inappreview.ReviewRequest;
import tasks.TaskSource;

public final class ServiceTask implements Runnable {
    public final ServiceConnector connector;
    public final TaskSource source;
    public final TaskSource owner;
    public final ReviewRequest request;

    public ServiceTask(ServiceConnector connector, TaskSource source, TaskSource owner, ReviewRequest request) {
        this.connector = connector;
        this.source = source;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}
