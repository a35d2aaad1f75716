// Stand-in for PolyScope's daemon handling: installs the plug-in's daemon folder and runs its executable as a child process.
package polyscope;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Daemon implements DaemonContribution {

    private final DaemonService service;
    private final Path folder;
    private Process process;

    public Daemon(DaemonService service) throws IOException {
        this.service = service;
        this.folder = Files.createTempDirectory("daemon");
    }

    @Override
    public void installResource(URL resource) {
        try {
            Path source = Paths.get(getClass().getClassLoader().getResource(resource.getPath()).toURI());
            Path target = Files.createDirectories(folder.resolve(resource.getPath()));
            try (DirectoryStream<Path> files = Files.newDirectoryStream(source)) {
                for (Path file : files) {
                    Path copy = Files.copy(file, target.resolve(file.getFileName().toString()), StandardCopyOption.REPLACE_EXISTING);
                    copy.toFile().setExecutable(true);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void start() {
        if (getState() == State.RUNNING) {
            return;
        }
        try {
            process = new ProcessBuilder(folder.resolve(service.getExecutable().getPath()).toString()).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void stop() {
        if (process == null) {
            return;
        }
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public State getState() {
        // A process that has exited reads as STOPPED whatever its exit code; the URCap API's State
        // also has ERROR, which this stub never reports.
        return process != null && process.isAlive() ? State.RUNNING : State.STOPPED;
    }
}
