// Stand-in for PolyScope, the host: runs the plug-in's Activator in a real OSGi framework and creates its installation node.
package polyscope;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.profinet.impl.Activator;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PolyScope {

    private final Felix framework;

    public PolyScope() throws Exception {
        Map<String, Object> config = new HashMap<>();
        // Runs the Activator as a system-bundle activator, instead of installing a URCap bundle as
        // PolyScope does.
        config.put("felix.systembundle.activators", Collections.singletonList(new Activator()));
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        framework = new Felix(config);
        framework.start();
        DaemonService daemonService = service(DaemonService.class);
        daemonService.init(new Daemon(daemonService));
    }

    public <T> T service(Class<T> type) {
        BundleContext context = framework.getBundleContext();
        return context.getService(context.getServiceReference(type));
    }

    public InstallationNodeContribution createNode(DataModel model) {
        // Passes null for the URCapAPI, where PolyScope passes a real API object.
        return service(InstallationNodeService.class).createInstallationNode(null, model);
    }

    public Screen open(InstallationNodeContribution node) throws Exception {
        Screen screen = new Screen(service(InstallationNodeService.class).getHTML(), node);
        node.openView();
        return screen;
    }

    public void stop() throws Exception {
        framework.stop();
        framework.waitForStop(0);
    }

    public static void main(String[] args) throws Exception {
        PolyScope host = new PolyScope();
        InstallationNodeContribution node = host.createNode(new Model());
        host.open(node).show(host.service(InstallationNodeService.class).getTitle(), () -> {
            node.closeView();
            node.generateScript(System.out::println);
            try {
                host.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);
        });
    }
}
