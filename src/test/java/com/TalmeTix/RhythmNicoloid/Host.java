package com.TalmeTix.RhythmNicoloid;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import contentserver.Content;
import contentserver.ContentServer;

/**
 * The host's part, as a device and its user play it: the content stand-in on this machine,
 * mounted storage, a connected network, the launched game, time passing and fingers on the
 * game's view.
 */
class Host {
	/** A port of this machine where nothing listens. */
	static final String DEAD = "http://127.0.0.1:1/";
	static ContentServer server;
	static File content;
	static RNGamePlayActivity game;

	/** Serves the content on 127.0.0.1 and points every version mirror at it. */
	static void serve() throws IOException {
		content = Files.createTempDirectory("content").toFile();
		server = ContentServer.start(content);
		Content.write(content, server.base());
		for (int i = 0; i < PublicData.versionurl.length; i++) {
			PublicData.versionurl[i] = server.base() + "RN_ver.json";
		}
	}

	static RNGamePlayActivity launch() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		game = Robolectric.buildActivity(RNGamePlayActivity.class).setup().get();
		return game;
	}

	/** The game started and synced, on song select. */
	static void toSelect() throws IOException {
		serve();
		synced();
	}

	/** Launched with what is served, to the title, then start: true once select answers. */
	static boolean synced() {
		launch();
		run(6);
		tap(RNGamePlayActivity.titlestart);
		return until(60, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene);
	}

	static String md5(File file) throws IOException {
		return MD5Util.getFileMD5String(file).toUpperCase();
	}

	static String shadowtext(android.app.AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	/** Lets game time pass; downloads run meanwhile on their own threads. */
	static void run(double seconds) {
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		while (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.yield();
		}
	}

	/** Waits, in game time, until the condition holds; false when it never does. */
	static boolean until(double seconds, java.util.function.BooleanSupplier condition) {
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			if (SystemClock.uptimeMillis() >= end) return false;
			run(0.1);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	/** A finger on the game's view at a point of the 853 x 480 screen. */
	static void touch(int action, float x, float y) {
		View view = gameview(game.getWindow().getDecorView());
		float sx = view.getWidth() == 0 ? 1 : view.getWidth() / 853f;
		float sy = view.getHeight() == 0 ? 1 : view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static View gameview(View view) {
		if (view instanceof RenderSurfaceView) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = gameview(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * The play video's clock, as a device runs it: while the video plays, its position moves on
	 * with game time, and it stops at its end (the content's videos are 34 s long).
	 */
	static void videoclock() {
		android.widget.VideoView video = RNGamePlayActivity.videoView;
		shadowOf(video).setDuration(34000);
		android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			long last = SystemClock.uptimeMillis();

			@Override
			public void run() {
				long now = SystemClock.uptimeMillis();
				if (video.isPlaying()) {
					video.seekTo((int) Math.min(video.getCurrentPosition() + now - last, video.getDuration()));
					if (video.getCurrentPosition() >= video.getDuration()) video.pause();
				}
				last = now;
				handler.postDelayed(this, 8);
			}
		});
	}

	/** Lists other hosts under a key of the served RN_ver.json ("host", "freehost", "payhost"). */
	static void verhosts(String key, String... urls) throws IOException {
		File ver = new File(content, "RN_ver.json");
		String list = urls.length == 0 ? "" : "\"" + String.join("\",\"", urls) + "\"";
		String json = new String(Files.readAllBytes(ver.toPath()), "UTF-8").replaceFirst("\"" + key + "\":\\[[^\\]]*\\]",
				"\"" + key + "\":[" + list + "]");
		Files.write(ver.toPath(), json.getBytes("UTF-8"));
	}

	/**
	 * A slow host on this machine: serves the same content, honouring "Range: bytes=N-", at
	 * about 1 KB every 2 ms of real time. Returns its base URL.
	 */
	static String slowhost() throws IOException {
		com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer
				.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		slow.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "slow-host");
			t.setDaemon(true);
			return t;
		}));
		slow.createContext("/", ex -> {
			try {
				File f = new File(content, ex.getRequestURI().getPath().substring(1));
				if (!f.isFile()) {
					ex.sendResponseHeaders(404, -1);
					return;
				}
				String range = ex.getRequestHeaders().getFirst("Range");
				long from = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
				if (from >= f.length()) {
					byte[] b = "range not satisfiable\n".getBytes("UTF-8");
					ex.sendResponseHeaders(416, b.length);
					ex.getResponseBody().write(b);
					return;
				}
				ex.sendResponseHeaders(range == null ? 200 : 206, f.length() - from);
				try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(f, "r");
						java.io.OutputStream out = ex.getResponseBody()) {
					in.seek(from);
					byte[] buf = new byte[1024];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						out.flush();
						Thread.sleep(2);
					}
				} catch (IOException | InterruptedException gone) {
					// the game dropped the connection
				}
			} finally {
				ex.close();
			}
		});
		slow.start();
		return "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
	}

	/** The device's back key. */
	static void back() {
		game.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
	}

	/** Like until, but looks after every frame, as a player watching the scan line does. */
	static boolean watch(double seconds, java.util.function.BooleanSupplier condition) {
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			if (SystemClock.uptimeMillis() >= end) return false;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return true;
	}

	/**
	 * How far, in px, the nearer scan line's centre still is before a note's centre (negative
	 * once it has passed), as the player sees it.
	 */
	static float ahead(RectangularShape note) {
		float best = Float.MAX_VALUE;
		for (RectangularShape line : new RectangularShape[] { RNGamePlayActivity.light0, RNGamePlayActivity.light1 }) {
			if (!line.isVisible()) continue;
			float d = note.getX() + note.getWidth() / 2 - (line.getX() + line.getWidth() / 2);
			if (Math.abs(d) < Math.abs(best)) best = d;
		}
		return best;
	}

	/** The player taps a note's cell when the scan line is `early` px before the note. */
	static boolean strike(RectangularShape note, Entity cell, float early) {
		if (!watch(10, () -> note.isVisible() && ahead(note) <= early && ahead(note) > -20)) return false;
		tap(cell);
		return true;
	}

	/** From song select, a touch on the start button, until the song's video plays. */
	static boolean toPlay() {
		videoclock();
		tap(RNGamePlayActivity.selectstart);
		return until(30, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.PLAYIN && RNGamePlayActivity.videoView.isPlaying()
				&& !RNGamePlayActivity.lockscene);
	}

	/** A tap in the middle of an entity, where it stands on the screen. */
	static void tap(Entity entity) {
		float[] centre = centre(entity);
		touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]);
		touch(MotionEvent.ACTION_UP, centre[0], centre[1]);
	}

	/** A finger drawn across the screen, a move every 20 px, with game time between. */
	static void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		int steps = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0) / 20);
		for (int i = 1; i <= steps; i++) {
			run(0.016);
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/** A player who taps every tap and hit note as the line reaches it, to the results. */
	static boolean playwell(double seconds) {
		return playwell(seconds, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.OVERIN);
	}

	/** The same player, until the condition holds. */
	static boolean playwell(double seconds, java.util.function.BooleanSupplier until) {
		return watch(seconds, () -> {
			for (int r = 0; r < 16; r++) {
				for (int c = 0; c < 5; c++) {
					ButtonR cell = PlayUpdate.button.get(r).get(c);
					RectangularShape note = cell.getUserData() == "tap" ? PlayUpdate.tA.get(r).get(c)
							: cell.getUserData() == "hit" ? PlayUpdate.hA.get(r).get(c) : null;
					if (note != null && note.isVisible() && RNGamePlayActivity.scene.getTouchAreas().contains(cell)
							&& Math.abs(ahead(note)) <= 3) {
						tap(cell);
					}
				}
			}
			return until.getAsBoolean();
		});
	}

	/** Waits until select answers again after a gesture. */
	static boolean settled() {
		return until(10, () -> !RNGamePlayActivity.lockscoll && !RNGamePlayActivity.lockstart && !RNGamePlayActivity.lockscene);
	}

	static float[] centre(Entity entity) {
		RectangularShape shape = (RectangularShape) entity;
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

	static boolean shown(Entity entity) {
		for (Entity e = entity; e != null; e = e.getParent()) {
			if (!e.isVisible()) return false;
		}
		return true;
	}

	/** What the screen shows: the screen state, then each visible item and text. */
	static String screen() throws IllegalAccessException {
		StringBuilder out = new StringBuilder("EntityMode " + RNGamePlayActivity.EntityMode
				+ ", lockscene " + RNGamePlayActivity.lockscene + "\n");
		for (Field field : RNGamePlayActivity.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) continue;
			field.setAccessible(true);
			Object value = field.get(null);
			if (value instanceof RectangularShape && shown((Entity) value)) {
				Entity e = (Entity) value;
				out.append(String.format("  %s at (%.0f, %.0f)", field.getName(), e.getX(), e.getY()));
				if (e instanceof ChangeableText) out.append(" \"").append(((ChangeableText) e).getText()).append('"');
				out.append('\n');
			} else if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof List) {
				int songs = 0;
				for (Object inner : (List<?>) value) {
					for (Object e : (List<?>) inner) {
						if (e instanceof Entity && shown((Entity) e)) songs++;
					}
				}
				if (songs > 0) out.append("  ").append(field.getName()).append(": ").append(songs).append(" shown\n");
			}
		}
		return out.toString();
	}
}
