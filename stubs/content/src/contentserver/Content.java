// The content the game downloads, in its plainest form, written into a folder for ContentServer.
// Everything is made here at run time, so no content file is committed.
//
// Layout under the folder (S = season, I = song index; base is ContentServer.base()):
//   RN_ver.json                  version 1; detail = base + "RN_data.json"; host/freehost/payhost = base
//   RN_data.json                 12 seasons; songs where SONGS says, every other season one "null" song
//   folder<S>/<I>/icon.01P       426x240 PNG, one coloured square with a white border (icon_md5)
//   folder<S>/<I>/sample.01S     4096 bytes, not a real video (sample_md5)
//   folder<S>/<I>/easy.btm, normal.btm, hard.btm   charts (easy_xml_md5, normal_xml_md5, hard_xml_md5)
//   folder<S>/<I>/720.01M        1 MiB, not a real video (mv720_md5; mv480_md5 is "null" and
//                                480size "0": the game only ever asks for HD "720")
//
// Every chart: 120 BPM, start 2500 ms, delay 0, ttb 64, 65 postions. At video time t ms, postion p
// slot k (1..4) is reached at about t = 2000 + 500 p + 125 (k - 1):
//   2.0 s tap in column 2; 2.5 s hit of 3 in column 1 (2.5, 2.625, 2.75 s);
//   3.0 s drag from column 3 to column 4 (ring at 3.25 s); from 4.0 s (p = 4) taps in column
//   (p + S + I) % 5, easy on even p only, normal every p, hard also half a beat later in column
//   (p + S + I + 2) % 5; the last at p = 61, 32.5 s (easy p = 60, 32.0 s; hard 32.75 s);
//   postions 62-64 are empty (the first sweep starts at 0.5 s);
//   the 64th beat is read at about 32.5 s, which ends the chart; the last sweep ends at about 33.5 s.
package contentserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class Content {

	/** Songs per season 0..11. Seasons 4-10 are paid (unplayable until activated), 11 is SP. */
	public static final int[] SONGS = {3, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 2};

	public static final int VERSION = 1;
	public static final String[] MODES = {"easy", "normal", "hard"};

	private Content() {
	}

	/** Writes all the content into folder, with URLs pointing at base (which ends in "/"). */
	public static void write(File folder, String base) throws IOException {
		StringBuilder data = new StringBuilder("{\"data\":{\"season\":[\n");
		int total = 0;
		for (int n : SONGS) total += n;
		int colour = 0;
		for (int s = 0; s < SONGS.length; s++) {
			data.append(s == 0 ? "" : ",\n").append(" {\"music\":[");
			if (SONGS[s] == 0) {
				// TitleOut hides a season whose first name is "null"; getMap needs every key.
				data.append("\n  ").append(song("null", "null", "0", "0", "0", "null", "null", "null",
						"null", "null", "null", "null", "null", "0", "0"));
			}
			for (int i = 0; i < SONGS[s]; i++) {
				String name = (s == 11 ? "SP" : "S" + s) + " Song " + (i + 1);
				File dir = new File(folder, "folder" + s + "/" + i);
				String icon = put(new File(dir, "icon.01P"), icon(colour++, total));
				String sample = put(new File(dir, "sample.01S"), bytes(4096, 1000L * s + i));
				String[] chart = new String[3];
				for (int m = 0; m < 3; m++) {
					byte[] btm = chart(name, m, s + i).getBytes(StandardCharsets.UTF_8);
					if (btm.length <= 10000) throw new IllegalStateException("chart too small: " + btm.length);
					chart[m] = put(new File(dir, MODES[m] + ".btm"), btm);
				}
				String mv = put(new File(dir, "720.01M"), bytes(1 << 20, 1000L * s + i + 500));
				data.append(i == 0 ? "\n  " : ",\n  ").append(song(name, "00.34", "" + (1 + i), "" + (3 + i), "" + (5 + i),
						"stub_rank_" + s + "_" + i, chart[0], chart[1], chart[2], "null", mv, icon, sample, "0", "1.0"));
			}
			data.append("]}");
		}
		data.append("\n]}}\n");
		byte[] json = data.toString().getBytes(StandardCharsets.UTF_8);
		if (json.length <= 2000) throw new IllegalStateException("RN_data.json too small: " + json.length);
		put(new File(folder, "RN_data.json"), json);

		String ver = "{\"data\":{\"version\":\"" + VERSION + "\","
				+ "\"detail\":[\"" + base + "RN_data.json\"],"
				+ "\"host\":[\"" + base + "\"],"
				+ "\"freehost\":[\"" + base + "\"],"
				+ "\"payhost\":[\"" + base + "\"]}}\n";
		put(new File(folder, "RN_ver.json"), ver.getBytes(StandardCharsets.UTF_8));
	}

	private static String song(String name, String time, String easy, String normal, String hard, String rank,
			String easyMd5, String normalMd5, String hardMd5, String mv480Md5, String mv720Md5,
			String iconMd5, String sampleMd5, String size480, String size720) {
		return "{\"name\":\"" + name + "\",\"time\":\"" + time + "\",\"easy\":\"" + easy + "\",\"normal\":\"" + normal
				+ "\",\"hard\":\"" + hard + "\",\"rank_id\":\"" + rank + "\",\"easy_xml_md5\":\"" + easyMd5
				+ "\",\"normal_xml_md5\":\"" + normalMd5 + "\",\"hard_xml_md5\":\"" + hardMd5 + "\",\"mv480_md5\":\""
				+ mv480Md5 + "\",\"mv720_md5\":\"" + mv720Md5 + "\",\"icon_md5\":\"" + iconMd5 + "\",\"sample_md5\":\""
				+ sampleMd5 + "\",\"480size\":\"" + size480 + "\",\"720size\":\"" + size720 + "\"}";
	}

	/**
	 * A chart. Slots are {m, line, hit}: {-1,-1,0} empty, {c,-1,0}
	 * tap in column c, {c,L,0} drag from column c to column L two rows later, {c,-1,n} then n-1 times
	 * {c,-1,1} a hit of n notes.
	 */
	static String chart(String name, int mode, int seed) {
		int beats = 65;
		int ttb = 64;
		StringBuilder x = new StringBuilder();
		x.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<btm>\n  <information>\n")
				.append("    <soundname>").append(name).append("</soundname>\n")
				.append("    <beat>120</beat>\n    <ttb>").append(ttb).append("</ttb>\n")
				.append("    <start>2500</start>\n    <delay>0</delay>\n  </information>\n");
		for (int p = 0; p < beats; p++) {
			int[][] slot = {{-1, -1, 0}, {-1, -1, 0}, {-1, -1, 0}, {-1, -1, 0}};
			if (p == 0) {
				slot[0] = new int[] {2, -1, 0};
			} else if (p == 1) {
				slot[0] = new int[] {1, -1, 3};
				slot[1] = new int[] {1, -1, 1};
				slot[2] = new int[] {1, -1, 1};
			} else if (p == 2) {
				slot[0] = new int[] {3, 4, 0};
			} else if (p >= 4 && p < ttb - 2) {
				if (mode > 0 || p % 2 == 0) slot[0] = new int[] {(p + seed) % 5, -1, 0};
				if (mode == 2) slot[2] = new int[] {(p + seed + 2) % 5, -1, 0};
			}
			x.append("  <postion>\n");
			for (int k = 0; k < 4; k++) {
				x.append("    <m").append(k + 1).append(" line=\"").append(slot[k][1]).append("\" hit=\"")
						.append(slot[k][2]).append("\">").append(slot[k][0]).append("</m").append(k + 1).append(">\n");
			}
			x.append("  </postion>\n");
		}
		return x.append("</btm>\n").toString();
	}

	/** A 426x240 PNG (the size the title screen lays song icons out at), stored uncompressed. */
	private static byte[] icon(int n, int of) throws IOException {
		BufferedImage img = new BufferedImage(426, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 426, 240);
		g.setColor(Color.getHSBColor((float) n / of, 0.8f, 0.8f));
		g.fillRect(8, 8, 410, 224);
		g.dispose();
		// Uncompressed, so the file is well over the 1000 bytes the game requires of an icon.
		ImageWriter w = ImageIO.getImageWritersByFormatName("png").next();
		ImageWriteParam param = w.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(1f);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
			w.setOutput(ios);
			w.write(null, new IIOImage(img, null, null), param);
		} finally {
			w.dispose();
		}
		if (out.size() <= 1000) throw new IllegalStateException("icon too small: " + out.size());
		return out.toByteArray();
	}

	private static byte[] bytes(int size, long seed) {
		byte[] b = new byte[size];
		new Random(seed).nextBytes(b);
		return b;
	}

	/** Writes b to f and returns its MD5 as upper-case hex, as RN_data.json holds it. */
	private static String put(File f, byte[] b) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), b);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte d : MessageDigest.getInstance("MD5").digest(b)) hex.append(String.format("%02X", d));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
