/*
 * Stand-in for answers of the system server that Robolectric gives otherwise. A bind to one of the
 * app's own services: Robolectric connects it at once (with no binder unless a test set one), the
 * system only once the service runs, with the service's binder. Here bindService keeps the bind for
 * the host's service part (Launcher.Services) to answer as the system does, and answers true.
 */
package stubcore;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

public final class SystemServer {
    private SystemServer() {}

    /** A bind the app asked for (intent naming the service), or an unbind (intent null). */
    public record Bind(ServiceConnection connection, Intent intent, int flags) {}

    private static final Deque<Bind> BINDS = new ArrayDeque<>();
    private static final Set<ServiceConnection> BOUND = new HashSet<>();

    /** The oldest bind or unbind not yet answered, or null. */
    public static Bind nextBind() {
        return BINDS.poll();
    }

    /** Forgets the binds of an earlier run in this process. */
    public static void clear() {
        BINDS.clear();
        BOUND.clear();
    }

    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ContextImplShadow extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            String app = RuntimeEnvironment.getApplication().getPackageName();
            ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (service == null || !app.equals(service.serviceInfo.packageName)) {
                return super.bindService(intent, connection, flags);
            }
            BOUND.add(connection);
            BINDS.add(new Bind(connection, new Intent(intent).setClassName(app, service.serviceInfo.name), flags));
            return true;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            if (BOUND.remove(connection)) {
                BINDS.add(new Bind(connection, null, 0));
            } else {
                super.unbindService(connection);
            }
        }
    }
}
