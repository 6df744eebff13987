// A plain stand-in for the game's content server, serving a folder on this machine.
// GET of a path returns the file under the folder as it is: 200 with Content-Length,
// or 404 when there is no such file. "Range: bytes=N-" and "bytes=N-M" are answered by 206 with
// those bytes and a Content-Range header, as the game's video download resumes a partial file
// with them (an end past the file is cut to the file's last byte).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private final HttpServer server;
	private final ExecutorService threads;
	private final File root;

	private ContentServer(HttpServer server, ExecutorService threads, File root) {
		this.server = server;
		this.threads = threads;
		this.root = root;
	}

	/** Serves folder on 127.0.0.1 at a free port until stop(). */
	public static ContentServer start(File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One thread per request: the game opens a GET for a video's length and leaves it unread
		// while it makes the Range request.
		ExecutorService threads = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "content-server");
			t.setDaemon(true);
			return t;
		});
		ContentServer cs = new ContentServer(server, threads, folder.getCanonicalFile());
		server.createContext("/", cs::handle);
		server.setExecutor(threads);
		server.start();
		return cs;
	}

	/** "http://127.0.0.1:<port>/" */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
		threads.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			File f = find(ex.getRequestURI().getPath());
			if (f == null) {
				text(ex, 404, "not found\n");
				return;
			}
			long length = f.length();
			long from = 0;
			long to = length - 1;
			int status = 200;
			String range = ex.getRequestHeaders().getFirst("Range");
			Matcher m = range == null ? null : RANGE.matcher(range.trim());
			if (m != null && m.matches()) {
				from = Long.parseLong(m.group(1));
				if (!m.group(2).isEmpty()) to = Math.min(Long.parseLong(m.group(2)), length - 1);
				if (from >= length || from > to) {
					ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
					text(ex, 416, "range not satisfiable\n");
					return;
				}
				status = 206;
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
			}
			long count = to - from + 1;
			ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
			ex.getResponseHeaders().set("Accept-Ranges", "bytes");
			ex.sendResponseHeaders(status, count == 0 ? -1 : count);
			try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
				in.seek(from);
				byte[] buf = new byte[8192];
				while (count > 0) {
					int n = in.read(buf, 0, (int) Math.min(buf.length, count));
					if (n < 0) break;
					out.write(buf, 0, n);
					count -= n;
				}
			} catch (IOException clientWentAway) {
				// The game drops the length-only GET of a video without reading it.
			}
		} finally {
			ex.close();
		}
	}

	/** The regular file under the folder named by the URL path, or null. */
	private File find(String path) throws IOException {
		if (path == null || path.isEmpty()) return null;
		File f = new File(root, path.substring(1)).getCanonicalFile();
		if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) return null;
		return f;
	}

	private static void text(HttpExchange ex, int status, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
