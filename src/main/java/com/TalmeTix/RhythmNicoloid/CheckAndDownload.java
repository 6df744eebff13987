/*
 * Syncs a remote content manifest, downloads each song's files into the app's external files
 * directory, checks every file against an expected MD5, and resumes large video files with HTTP
 * Range requests. Every outcome is reported as an integer posted to one Handler, not as a return
 * value. getVersionMap fills the PublicData host and detail lists and posts 99, or falls back to
 * checkdata. checkdata either fetches a fresh detail file through down_detail, or parses the local
 * RN_data.json with getMap and starts the chain in which downloaddata and down_file call each
 * other, advancing PublicData.downloadnum one file at a time. Checkfile walks easy, normal and
 * hard .btm files for PublicData.season and musicID, then hands off to doDownloadTheFile_test. The
 * static stop flag cuts short every download loop.
 */
package com.TalmeTix.RhythmNicoloid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. Names such as bar, downloadtext, barbackground, background, lockscene,
 * EntityMode and CHECKIN are used unqualified and are not declared here, so they come through
 * RNGamePlayActivity.
 */
@SuppressLint("DefaultLocale")
public class CheckAndDownload extends RNGamePlayActivity {
	/**
	 * Locally known manifest version, compared with PublicData.version in checkdata and stored
	 * under the preference key "version"; 0 routes checkdata and the getVersionMap fallbacks into
	 * their no-local-data branches.
	 */
	protected  static int version=0;
	/**
	 * Checked inside every read loop: when true the loops stop writing and break, and several
	 * failure messages are not sent, so a cancelled download leaves a partial file without
	 * reporting an error.
	 */
	protected static boolean stop=false;
	/**
	 * Mirrors PublicData.host index by index in checkdata: slots are overwritten or appended but
	 * never removed, so if the remote list gets shorter, older trailing entries stay. down_file
	 * and the .btm steps of Checkfile build their URLs from host.get(PublicData.hostnumber).
	 */
	protected static ArrayList<String> host=new ArrayList<String>();
	/**
	 * Video host list used by Checkfile when PublicData.season is below 4; it is kept in step with
	 * PublicData.freehost the same way as host.
	 */
	protected static ArrayList<String> freehost=new ArrayList<String>();
	/**
	 * Video host list used by Checkfile for season 4 and above; if it is empty the video step
	 * posts 40 instead of downloading.
	 */
	protected static ArrayList<String> payhost=new ArrayList<String>();
	
	/**
	 * The one tracked video download thread. Checkfile interrupts a live one before replacing it,
	 * and doDownloadTheFile_test clears it when stop is seen or the byte count overruns.
	 */
	static Thread downloadthread=null;
	static Context context;
	/**
	 * Client for the ranged body request in doDownloadTheFile_test; created fresh on each call and
	 * shut down and nulled after use.
	 */
	static HttpClient client;
	/**
	 * Client for the first request in doDownloadTheFile_test, which only reads the full content
	 * length before the ranged request is made.
	 */
	static HttpClient client_test;
	/**
	 * Starts as "easy" and is set to "normal", "hard" and then "mv" as Checkfile moves on to each
	 * next stage.
	 */
	protected static String downloadcode="easy";
	/**
	 * Bytes received by the current ranged request only; it is reset to 0 before each transfer,
	 * and the bytes already on disk are added back when the percentage is computed.
	 */
	protected static long downLoadFileSize=0;
	/**
	 * Every status code produced in this class is posted to this single handler instance; inside
	 * this class a number only tells which branch sent it.
	 */
	private static Handler handler = new CheckAndDownloadHandler();
	/**
	 * Builds a Message whose what field is the flag. Handler.sendMessage queues it for the
	 * handler's own thread, which lets the background download threads report through this method.
	 */
	protected static void sendMessage(int flag){
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
	}
	/**
	 * Must be called before checkdata, getMap or any download, because those read context for
	 * SharedPreferences and getExternalFilesDir.
	 */
	protected static void setContext(Context con){
		context=con;
	}
	
	@SuppressLint("WorldReadableFiles")
	static void checkdata() {
		System.out.println(String.valueOf(PublicData.version)+" | "+String.valueOf(version)+" | "+String.valueOf(checkNetWorkStatus()));
		// Both tests must hold; being offline with a newer remote version falls through to the
		// later branches as if there were no update.
		if((PublicData.version>version)&&(checkNetWorkStatus())){
			SharedPreferences score = context.getSharedPreferences("RN", Context.MODE_WORLD_READABLE);
			SharedPreferences.Editor editor = score.edit();
			// Each list is copied only when the remote copy is non-empty, so an empty remote list
			// keeps the old entries. The download index goes back to 0 only inside the host block.
			if (PublicData.host.size()!=0) {
				PublicData.downloadnum=0;
				for (int i = 0; i < PublicData.host.size(); i++) {
					// Overwrites an existing slot or appends a new one; the preference keys are
					// the list name plus the index, for example "host0", "host1".
					if (i<host.size()) {
						host.set(i, PublicData.host.get(i));
					}else {
						host.add(PublicData.host.get(i));
					}
					editor.putString("host"+String.valueOf(i), PublicData.host.get(i));
				}
			}
			if (PublicData.freehost.size()!=0) {
				for (int i = 0; i < PublicData.freehost.size(); i++) {
					if (i<freehost.size()) {
						freehost.set(i, PublicData.freehost.get(i));
					}else {
						freehost.add(PublicData.freehost.get(i));
					}
					editor.putString("freehost"+String.valueOf(i), PublicData.freehost.get(i));
				}
			}
			if (PublicData.payhost.size()!=0) {
				for (int i = 0; i < PublicData.payhost.size(); i++) {
					if (i<payhost.size()) {
						payhost.set(i, PublicData.payhost.get(i));
					}else {
						payhost.add(PublicData.payhost.get(i));
					}
					editor.putString("payhost"+String.valueOf(i), PublicData.payhost.get(i));
				}
			}
			// The version is saved in the same edit as the host lists, and commit writes them
			// together at the end of the branch.
			version=PublicData.version;
			editor.putInt("version", version);
			editor.commit();
			
			// The detail download runs on its own thread, so checkdata returns before the request
			// finishes; its result arrives only as a handler message.
			new Thread() {
				public void run() {
					
					try {
						// The detail URL is chosen by PublicData.detailnum. down_detail names the
						// saved file after the last URL segment, so the URL must end in
						// RN_data.json for the local branch below to find it later.
						down_detail(PublicData.gamedetail.get(PublicData.detailnum),context.getExternalFilesDir(null).getPath(),"RN_data.json");
					} catch (IOException e) {e.printStackTrace();}
				}
			}.start();
			System.out.println(PublicData.version);
		}else if (version==0) {
			if (checkNetWorkStatus()) {
				sendMessage(4);
			}else {
				System.out.println("version=0没网络");
				sendMessage(2);
			}
		}else {
			try {
				File yourFile = new File(context.getExternalFilesDir(null).getPath(),"RN_data.json");
					// 2000 bytes matches the minimum content length down_detail accepts, so a file
					// this small is treated as missing.
					if (( yourFile.exists() )&&(yourFile.length()>2000)) {
						FileInputStream stream = new FileInputStream(yourFile);
						try {
			        		FileChannel fc = stream.getChannel();
			        		// Maps the whole file and decodes it as UTF-8; getMap appends its
			        		// content to the PublicData lists, so those lists are expected to be
			        		// empty before this call.
			        		MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
			        		getMap(Charset.forName("UTF-8").decode(bb).toString());
			        		// Starts or resumes the file chain at the saved
			        		// PublicData.downloadnum; the host lists below are refreshed after
			        		// this call returns, while the worker thread it started reads host
			        		// once it runs.
			        		downloaddata(PublicData.downloadnum);
			        		SharedPreferences score;
				    		score = context.getSharedPreferences("RN", Context.MODE_WORLD_READABLE);
				    		SharedPreferences.Editor editor = score.edit();
				    		if (PublicData.host.size()!=0) {
				    			for (int i = 0; i < PublicData.host.size(); i++) {
				    				if (i<host.size()) {
										host.set(i, PublicData.host.get(i));
									}else {
										host.add(PublicData.host.get(i));
									}
				    				editor.putString("host"+String.valueOf(i), PublicData.host.get(i));
				    				// Here commit runs after every put, so each entry is written
				    				// as soon as it is set, unlike the single commit in the first
				    				// branch.
				    				editor.commit();
								}
							}
				    		if (PublicData.freehost.size()!=0) {
				    			for (int i = 0; i < PublicData.freehost.size(); i++) {
				    				if (i<freehost.size()) {
				    					freehost.set(i, PublicData.freehost.get(i));
									}else {
										freehost.add(PublicData.freehost.get(i));
									}
				    				editor.putString("freehost"+String.valueOf(i), PublicData.freehost.get(i));
				    				editor.commit();
								}
							}
				    		if (PublicData.payhost.size()!=0) {
				    			for (int i = 0; i < PublicData.payhost.size(); i++) {
				    				if (i<payhost.size()) {
										payhost.set(i, PublicData.payhost.get(i));
									}else {
										payhost.add(PublicData.payhost.get(i));
									}
				    				editor.putString("payhost"+String.valueOf(i), PublicData.payhost.get(i));
				    				editor.commit();
								}
							}
				    		System.out.println("没有更新");
						} finally {
							stream.close();
						}
					}else {
						if (checkNetWorkStatus()) {
							// In this branch the host lists are replaced only when all three
							// remote lists are non-empty; the detail file is downloaded either
							// way.
							if ((PublicData.host.size()!=0)&&(PublicData.freehost.size()!=0)&&(PublicData.payhost.size()!=0)) {
								SharedPreferences score;
					    		score = context.getSharedPreferences("RN", Context.MODE_WORLD_READABLE);
					    		SharedPreferences.Editor editor = score.edit();
					    		for (int i = 0; i < PublicData.host.size(); i++) {
									if (i<host.size()) {
										host.set(i, PublicData.host.get(i));
									}else {
										host.add(PublicData.host.get(i));
									}
									editor.putString("host"+String.valueOf(i), PublicData.host.get(i));
									editor.commit();
								}
					    		for (int i = 0; i < PublicData.freehost.size(); i++) {
									if (i<freehost.size()) {
										freehost.set(i, PublicData.freehost.get(i));
									}else {
										freehost.add(PublicData.freehost.get(i));
									}
									editor.putString("freehost"+String.valueOf(i), PublicData.freehost.get(i));
									editor.commit();
								}
					    		for (int i = 0; i < PublicData.payhost.size(); i++) {
									if (i<payhost.size()) {
										payhost.set(i, PublicData.payhost.get(i));
									}else {
										payhost.add(PublicData.payhost.get(i));
									}
									editor.putString("payhost"+String.valueOf(i), PublicData.payhost.get(i));
									editor.commit();
								}
							}
							
							new Thread() {
						        public void run() {
						        	try {
						        		down_detail(PublicData.gamedetail.get(PublicData.detailnum),context.getExternalFilesDir(null).getPath(),"RN_data.json");
									} catch (IOException e) {e.printStackTrace();}
						        }
							}.start();
						}else {
							System.out.println("RN_data不存在或者detal小于2000");
							sendMessage(2);
						}
					}
			} catch (Exception e) {e.printStackTrace();}
		}
	}
	/**
	 * Downloads the detail manifest into path. It posts 5 both when external storage is not
	 * mounted and after a successful save, 11 when PublicData.gamedetail has another entry after
	 * detailnum, and 7 or 8 when this was the last entry.
	 */
	static void down_detail(String url,String path,String filename)  throws IOException  {
		try {  
	            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	            	sendMessage(5);
		        return;  
		    	}  
	        } catch (Exception i) {  
	            }  
		if (checkNetWorkStatus()) {
			try {
				// The saved file name is the text after the last slash, for example
				// ".../data/RN_data.json" gives "RN_data.json"; the filename parameter is not
				// read.
				String s = url.substring(url.lastIndexOf("/") + 1);  
				URL myURL = new URL(url);
	    		URLConnection conn = myURL.openConnection();
	    		conn.connect();
	    		InputStream is = conn.getInputStream();
	    		// getContentLength returns -1 when the server gives no length, and that case lands
	    		// in the size-error branch below.
	    		int fileSize = conn.getContentLength();//根据响应获取文件大小
	    		// Only bodies larger than 2000 bytes are saved, the same threshold checkdata uses
	    		// to accept the stored file.
	    		if (fileSize > 2000) {
					try {
						new File(path).mkdirs();
					} catch (Exception e) {}
					/*创建相关文件夹*/
					if (is == null) {  
						throw new RuntimeException("stream is null");  
					}   
					/*文件输出为文件名*/
					byte[] buf = new byte[1024]; 
					// FileOutputStream truncates an existing file, so a new download replaces the
					// old manifest completely.
					FileOutputStream fos=new FileOutputStream(path+"/"+s); 
					for(;;) {   
						int numread=is.read(buf);   
						if(numread==-1) { 
							/*下载完成*/
							break;   
						}   
						fos.write(buf,0,numread);  
					}	
					fos.close();
						sendMessage(5);
						try{   
							is.close();
						}catch(Exception ex){   
							Log.e("tag","error: "+ex.getMessage(), ex);   
						}
						
	    		} else {
	    			System.out.println("大小问题:"+fileSize);
	    			// Example: with 3 detail URLs and detailnum 1, 1 < 2 posts 11; with detailnum
	    			// 2, 11 is not sent and 7 is posted.
	    			if(PublicData.detailnum<PublicData.gamedetail.size()-1){
	    				sendMessage(11);
	    			}else{
	    				sendMessage(7);
	    			}
				}
			} catch (Exception e) {
				// Same choice as the size branch, but the last URL posts 8 instead of 7.
				if(PublicData.detailnum<PublicData.gamedetail.size()-1){
    				sendMessage(11);
    			}else{
    				sendMessage(8);
    			}
			}
		}else if (!checkNetWorkStatus()) {
			System.out.println("下载时没网络");
			sendMessage(2);
		}
	}
	/**
	 * Advances the file chain at index i; callers pass PublicData.downloadnum, and the worker
	 * thread reads downloadnum directly rather than i. It shows progress, starts down_file for the
	 * current entry, completes the screen once every entry is done, or posts 6 when hostnumber has
	 * run past the host list, or 9 when the manifest lists are empty.
	 */
	static void downloaddata(int i){
		if((PublicData.url.size()!=0)&&(i<=PublicData.url.size()-1)){
			// Progress is the share of entries already finished: i=3 of 12 URLs gives 0.25, shown
			// as "25%".
			PublicData.downloadbarfloat=(float)i/(float)PublicData.url.size();
			bar.setScaleX(PublicData.downloadbarfloat);
			downloadtext.setText(String.valueOf((int)(PublicData.downloadbarfloat*100.0f))+"%");
			// Re-centres the percentage text over barbackground, since its width changes with the
			// number of digits.
			downloadtext.setPosition(barbackground.getX()+barbackground.getWidth()/2f-downloadtext.getWidth()/2f, downloadtext.getY());
			if (PublicData.hostnumber<host.size()) {
				new Thread() {
			        public void run() {
			            try {
			            	if (!stop) {
			            		// URL is host + folder + file, for example host + "folder0/1/" +
			            		// "icon.01P"; the destination directory is the external files path
			            		// plus the same folder, whose entries end with "/".
			            		down_file(host.get(PublicData.hostnumber)+PublicData.folder.get(PublicData.downloadnum)+PublicData.url.get(PublicData.downloadnum),context.getExternalFilesDir(null).getPath()+"/"+PublicData.folder.get(PublicData.downloadnum), PublicData.url.get(PublicData.downloadnum));
							}
			            } catch (IOException e) {e.printStackTrace();}
			        }
				}.start();
			}else {
				System.out.println(String.valueOf(PublicData.hostnumber)+"|"+String.valueOf(host.size()));
				sendMessage(6);
			}
			
		}else if ((PublicData.url.size()!=0)&&(i>=PublicData.url.size())&&(PublicData.musicname.size()!=0)&&(PublicData.mv480_md5.size()!=0)&&(PublicData.mv720_md5.size()!=0)&&(PublicData.easy_xml_md5.size()!=0)&&(PublicData.normal_xml_md5.size()!=0)&&(PublicData.hard_xml_md5.size()!=0)) {
			bar.setScaleX(1f);
			downloadtext.setText("100%");
			downloadtext.setPosition(barbackground.getX()+barbackground.getWidth()/2f-downloadtext.getWidth()/2f, downloadtext.getY());
			Screen_Title_in_out.TitleOut();
			
		}else if (i>=PublicData.url.size() && (PublicData.musicname.size()==0 ||PublicData.mv480_md5.size()==0 || PublicData.mv720_md5.size()==0 || PublicData.easy_xml_md5.size()==0 || PublicData.normal_xml_md5.size()==0 || PublicData.hard_xml_md5.size()==0)) {
			System.out.println(String.valueOf(PublicData.musicname.size())+" | "+String.valueOf(PublicData.mv480_md5.size())+" | "+String.valueOf(PublicData.mv720_md5.size())+" | "+String.valueOf(PublicData.easy_xml_md5.size())+" | "+String.valueOf(PublicData.normal_xml_md5.size())+" | "+String.valueOf(PublicData.hard_xml_md5.size()));
			sendMessage(9);
		}
	}
	
	 
	@SuppressLint("DefaultLocale")
	private static void down_file(String url,String path,String filename) throws IOException {
		// This system property turns off HTTP keep-alive for every HttpURLConnection in the
		// process, not only the one opened here.
		System.setProperty("http.keepAlive", "false");
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        /*SD卡根未挂载*/
	        sendMessage(0);
	        return;
	    }
		
		// getMap writes the literal "null" for songs whose name is "null"; these entries are
		// counted as done without any request.
		if (filename.equals("null")) {
			PublicData.hostnumber=0;
			PublicData.downloadnum++;
			downloaddata(PublicData.downloadnum);
		}else {
			/*文件是否已存在*/
	    	File f = new File(path+filename);
	    	String md5=null;
			try {
				// MD5 hex is upper-cased before an exact String.equals, so data_md5 values must be
				// upper case to match.
				md5 =MD5Util.getFileMD5String(f).toUpperCase();
			} catch (IOException e1) {e1.printStackTrace();}
			// An existing, matching file is skipped; when stop is set the method goes to the
			// download branch instead, where the loop exits at once.
			if ((!stop)&&(f.exists()&&(md5.equals(PublicData.data_md5.get(PublicData.downloadnum))))) {
				PublicData.hostnumber=0;
				PublicData.downloadnum++;
				downloaddata(PublicData.downloadnum);
			}else {
				try{
					if (!background.getUserData().equals("1")) {
						Screen_Title_check_download.downloadin();
					}
					String s1 = url.substring(url.lastIndexOf("/") + 1);  
					URL myURL = new URL(url);
					// This policy only logs disk and network access on the current thread;
					// penaltyLog does not throw, so the download goes on.
					StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().
		            		detectDiskReads().detectDiskWrites().detectNetwork()
		            		.penaltyLog().build());
					HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
					conn.setDoInput(true);
					conn.setRequestMethod("GET");
					// Identity encoding keeps the body as stored, so the Content-Length check and
					// the later MD5 both see the raw file bytes.
					conn.setRequestProperty("Accept-Encoding", "identity");//不要设置任何压缩
					conn.setRequestProperty("User-agent", "	Mozilla/5.0 (Windows NT 6.1; WOW64; rv:33.0) Gecko/20100101 Firefox/33.0");
					conn.setConnectTimeout(6000); 
					conn.setReadTimeout(6000);
					// With redirects not followed, a 3xx reply is handled like any other non-200
					// status.
					conn.setInstanceFollowRedirects(false);
					int status = conn.getResponseCode();
					System.out.println("地址："+url+" 返回代码："+status);  
					InputStream is;
					// A non-200 body is read from the error stream and is still saved if its
					// length passes the check below; the MD5 comparison afterwards then decides
					// the result.
					if (status != HttpURLConnection.HTTP_OK)//有的文件并不存在  
						is = conn.getErrorStream();
					else 
						is = conn.getInputStream();
					int fileSize = conn.getContentLength();//根据响应获取文件大小
					System.out.println("文件MD5:"+md5+" | "+"固定MD5："+PublicData.data_md5.get(PublicData.downloadnum));
					// Bodies of 1000 bytes or less, and an unknown length of -1, are treated as a
					// size error rather than saved.
					if (fileSize > 1000) {   
						try {
							new File(path).mkdirs();
						} catch (Exception e) {e.printStackTrace();}
						/*创建相关文件夹*/
						if (is == null) {  
							throw new RuntimeException("stream is null");  
						}   
						/*文件输出为文件名*/
						byte[] buf = new byte[4096]; 
						FileOutputStream fos=new FileOutputStream(path+s1); 
						System.out.println("开始下载:"+fileSize+" 地址："+url);
						for(;;) {   
							int numread=is.read(buf);   
							if(numread==-1) { 
								/*下载完成*/
								break;   
							}   
							// When stop is set mid-transfer, the input is closed and the partial
							// file stays; its MD5 then fails below, and no 1 is posted because
							// stop is true.
							if (!stop) {
								fos.write(buf,0,numread);  
							}else {
								if (is != null) {
								    try {
										is.close();
										is = null;
									} catch (IOException e) {e.printStackTrace();}
								}
								break;
							}
						}	
						fos.close();
							try{   
								is.close();
							}catch(Exception ex){   
								Log.e("tag", "自己打印的"+"error: "+ex.getMessage(), ex);   

							}
							// The file is hashed again from disk; a match moves the chain forward,
							// and a mismatch posts 1 only when the transfer was not cancelled.
							try {
								md5 =MD5Util.getFileMD5String(f).toUpperCase();
								if ((md5!=null)&&(md5.equals(PublicData.data_md5.get(PublicData.downloadnum)))){
									PublicData.hostnumber=0;
									PublicData.downloadnum++;
									downloaddata(PublicData.downloadnum);
								}else if (!stop) {
		    						sendMessage(1);
		    					}
							} catch (IOException e) {e.printStackTrace();}
							
		    		} else {
		    			// With folder empty, no manifest has been loaded, so the size error is not
		    			// reported.
		    			if (PublicData.folder.size()!=0) {
		    				System.out.println("大小问题:"+fileSize+" 地址："+url);
		    				sendMessage(1);
						}
					}
					
				}catch(Exception ex) {
					System.out.println("报错问题:"+ex.toString());
					// A failed download deletes whatever was written, so the next attempt starts
					// from an empty file.
					if (PublicData.folder.size()!=0&&!stop) {
						if (f.exists()) {
							f.delete();
						}
	    				sendMessage(1);
					}
				}	
			}
		}
	
	}
	
	
	/**
	 * Parses the version response string: data.version, then the detail, host, freehost and
	 * payhost arrays appended to the PublicData lists, then posts 99. On a JSON error or a null
	 * string it falls back to checkdata when a version is stored, posts 10 while more version URLs
	 * remain, or posts 3 after the last one. Offline it uses checkdata, or posts 2 when no version
	 * is stored. It always returns null.
	 */
	protected static Map<String, Object> getVersionMap(String jsonString) {
		if (checkNetWorkStatus()) {
			System.out.println(jsonString);
			getJsonObject(jsonString);
			if (jsonString!=null) {
				try {
					JSONObject jsonObject =new JSONObject(jsonString)
					.getJSONObject("data");
					// version is read as a string and converted with Integer.parseInt, so a
					// numeric JSON value works too because optString turns it into text.
					PublicData.version = Integer.parseInt(jsonObject.optString("version"));
					// getJSONArray throws JSONException when a key is missing, which sends the
					// whole parse to the fallback branch, with any entries added before that kept.
					JSONArray detailarray=jsonObject.getJSONArray("detail");
					if (detailarray!=null && detailarray.length()>0) {
						 for (int j = 0; j < detailarray.length(); j++) {
							 // Entries are appended to the PublicData lists, not cleared first, so
							 // calling this twice without clearing them doubles the lists.
							 PublicData.gamedetail.add(detailarray.getString(j));
						 }
					}
					JSONArray hostarray=jsonObject.getJSONArray("host");
					if (hostarray!=null && hostarray.length()>0) {
						 for (int j = 0; j < hostarray.length(); j++) {
							PublicData.host.add(hostarray.getString(j));
						}
					}
					JSONArray freehostarray=jsonObject.getJSONArray("freehost");
					if (freehostarray!=null && freehostarray.length()>0) {
						for (int j = 0; j < freehostarray.length(); j++) {
							PublicData.freehost.add(freehostarray.getString(j));
						}
					}
					JSONArray payhostarray=jsonObject.getJSONArray("payhost");
					if (payhostarray!=null && payhostarray.length()>0) {
						for (int j = 0; j < payhostarray.length(); j++) {
							 PublicData.payhost.add(payhostarray.getString(j));
						}
					}
					sendMessage(99);
					} catch (JSONException e) {
						if (version!=0) {
							checkdata();
						}else if (PublicData.versionnum<PublicData.versionurl.length-1) {
							sendMessage(10);
						}else {
							sendMessage(3);
						}
						e.printStackTrace();
					}
			}else {
				if (version!=0) {
					checkdata();
				}else if (PublicData.versionnum<PublicData.versionurl.length-1) {
					sendMessage(10);
				}else {
					sendMessage(3);
				}
			}
		}else {
			// Offline with a stored version, checkdata takes its local-file branch, because its
			// first branch also needs the network.
			if (version!=0) {
				checkdata();
			}else {
				sendMessage(2);
			}
		}
		return null;
	}
	//解析json格式字符串，并存入PublicData
	protected static Map<String, Object> getMap(String jsonString) {
		System.out.println("存入数据");
		try {
			JSONObject jsonObject =new JSONObject(jsonString)
				.getJSONObject("data");
			JSONArray seasonarray=jsonObject.getJSONArray("season");
			// Inner lists are added at the end of each outer list, so indexes match season i only
			// when the outer lists start empty.
			if (seasonarray!=null && seasonarray.length()>0) {
				 for (int i = 0; i < seasonarray.length(); i++) {
					 PublicData.RNseason.add(String.valueOf(i));
					 PublicData.newsoundcode.add(false);
					ArrayList<String> musicname=new ArrayList<String>();
					ArrayList<String> sblsize=new ArrayList<String>();
					ArrayList<String> qelsize=new ArrayList<String>();
					
					ArrayList<Integer> easy=new ArrayList<Integer>();
					ArrayList<Integer> normal=new ArrayList<Integer>();
					ArrayList<Integer> hard=new ArrayList<Integer>();
					
					ArrayList<String> mv480_md5=new ArrayList<String>();
					ArrayList<String> mv720_md5=new ArrayList<String>();
					
					ArrayList<Boolean> easyunlock=new ArrayList<Boolean>();
					ArrayList<Boolean> normalunlock=new ArrayList<Boolean>();
					ArrayList<Boolean> hardunlock=new ArrayList<Boolean>();
					
					ArrayList<String> easy_xml_md5=new ArrayList<String>();
					ArrayList<String> normal_xml_md5=new ArrayList<String>();
					ArrayList<String> hard_xml_md5=new ArrayList<String>();
					
					ArrayList<String> timetext=new ArrayList<String>();
					
					HashMap<String,String> googleid=new HashMap<String,String>();
					// The fresh lists are registered before being filled, so
					// PublicData.musicname.get(i) and the rest refer to exactly these objects.
					PublicData.musicname.add(musicname);
					PublicData.easy.add(easy);
					PublicData.normal.add(normal);
					PublicData.hard.add(hard);
					PublicData.timetext.add(timetext);
					PublicData.sblsize.add(sblsize);
					PublicData.qelsize.add(qelsize);
					PublicData.mv480_md5.add(mv480_md5);
					PublicData.mv720_md5.add(mv720_md5);
					PublicData.easyunlock.add(easyunlock);
					PublicData.normalunlock.add(normalunlock);
					PublicData.hardunlock.add(hardunlock);
					PublicData.easy_xml_md5.add(easy_xml_md5);
					PublicData.normal_xml_md5.add(normal_xml_md5);
					PublicData.hard_xml_md5.add(hard_xml_md5);
					PublicData.googleid.add(googleid);
					// Counts songs within the season and equals j; it names the song folder
					// "folder<i>/<j>/" and the "music<j>" key for rank_id.
					int folders=0;
					 for (int j = 0; j < seasonarray.getJSONObject(i).getJSONArray("music").length(); j++) {
						 PublicData.musicname.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("name"));
						 PublicData.timetext.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("time"));
						 // Difficulty values arrive as strings and are parsed to int; a
						 // non-numeric value throws NumberFormatException, which the JSONException
						 // catch does not handle.
						 PublicData.easy.get(i).add(Integer.parseInt(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("easy")));
						 PublicData.normal.get(i).add(Integer.parseInt(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("normal")));
						 PublicData.hard.get(i).add(Integer.parseInt(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("hard")));
						 PublicData.googleid.get(i).put("music"+String.valueOf(folders), seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("rank_id"));
						 PublicData.easy_xml_md5.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("easy_xml_md5"));
						 PublicData.normal_xml_md5.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("normal_xml_md5"));
						 PublicData.hard_xml_md5.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("hard_xml_md5"));
						 PublicData.mv480_md5.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("mv480_md5"));
						 PublicData.mv720_md5.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("mv720_md5"));
						 // Example: season 0 with two songs gives folder [folder0/0/, folder0/0/,
						 // folder0/1/, folder0/1/] and url [icon.01P, sample.01S, icon.01P,
						 // sample.01S], with data_md5 holding the icon and sample hashes in the
						 // same order.
						 PublicData.folder.add("folder"+String.valueOf(i)+"/"+String.valueOf(folders)+"/");
						 PublicData.data_md5.add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("icon_md5"));
						 
						 PublicData.folder.add("folder"+String.valueOf(i)+"/"+String.valueOf(folders)+"/");
						 PublicData.data_md5.add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("sample_md5"));
						 PublicData.sblsize.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("480size"));
						 PublicData.qelsize.get(i).add(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("720size"));
						 // A song named "null" still takes two slots, so the indexes stay aligned,
						 // but its url entries are "null", which down_file skips.
						 if (!(seasonarray.getJSONObject(i).getJSONArray("music").getJSONObject(j).getString("name")).equals("null")) {
							 PublicData.url.add("icon.01P");
							 PublicData.url.add("sample.01S");
						 }else {
							 PublicData.url.add("null");
							 PublicData.url.add("null");
						 }
						 // If the season folder does not exist on disk yet, the season is flagged
						 // in newsoundcode; the check repeats for each song with the same result.
						 if (!ifFolderExists(context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(i)+"/")) {
							 PublicData.newsoundcode.set(i, true);
						 }
						 folders++;
					}
				}
			}
		} catch (JSONException e) { 
			e.printStackTrace(); 
			} 
		return null; 
	}
	/**
	 * Returns true for an existing file or directory at the path.
	 */
	static private boolean ifFolderExists(String strFolder)
    {
        File file = new File(strFolder);
        return file.exists();
    }
	/**
	 * Sets lockscene, has PublicData.redownload do its reset, then plays title_CinT for code 0 or
	 * title_DinT for any other code, and sets progress and hostnumber back to zero.
	 */
	static void reset(int code){
		lockscene=true;
		PublicData.redownload();
		if (code==0) {
			Screen_Title_check_download.title_CinT();	
		}else{
			Screen_Title_check_download.title_DinT();
		}
		PublicData.downloadbarfloat=0;
		PublicData.hostnumber=0;
	}
	
	@SuppressLint("DefaultLocale")
	protected static void Checkfile(String url,String path,String filename,String getmd5,String mode) throws IOException {
		System.setProperty("http.keepAlive", "false");
		/*文件是否已存在*/
    	File f = new File(path+filename);
    	String md5=null;
    	
    	File sdcardDir=Environment.getDataDirectory();
    	   StatFs sf = new StatFs(sdcardDir.getPath());
    	   int availableBlocks = sf.getAvailableBlocks();
    	   System.out.println("可用存储块数量:"+availableBlocks);
    	   int blockCount = sf.getBlockCount();
    	   System.out.println("总存储块数量："+blockCount);
    	   int    blockBytes=sf.getBlockSize();
    	   System.out.println("存储块大小:"+blockBytes+"字节");
    	   int totalBytes=blockBytes*blockCount;
    	   System.out.println("总空间:"+totalBytes+"字节");
    	   int availableBytes=blockBytes*availableBlocks;
    	   System.out.println("可用空间:"+availableBytes+"字节");
		try {
			// If hashing throws IOException, md5 stays null.
			md5 =MD5Util.getFileMD5String(f).toUpperCase();
		} catch (IOException e1) {e1.printStackTrace();}
		// Offline, the method can only go forward through files already on disk; nothing is
		// downloaded in this branch.
		if (!checkNetWorkStatus()) {
			// With PublicData.MD5CHECK false, any existing file counts as valid, whatever its
			// hash.
			if (f.exists()&&mode=="easy"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)) {//判断文件是否存在并同时记录相关参数
				PublicData.hostnumber=0;
				downloadcode="normal";
				new Thread() {
	        		public void run() {
	            		try {
							// The next stage reads the same season and musicID, for example season
							// 1, song 3 gives host + "folder1/3/normal.btm", checked against
							// normal_xml_md5[1][3].
							Checkfile(host.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+"normal.btm",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/","normal.btm",PublicData.normal_xml_md5.get(PublicData.season).get(PublicData.musicID),"normal");
	            		} catch (IOException e) {e.printStackTrace();}
	        		}
	        	}.start();
			} else if (f.exists()&&mode=="normal"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)) {//判断文件是否存在并同时记录相关参数
				PublicData.hostnumber=0;
				downloadcode="hard";
				new Thread() {
	        		public void run() {
	            		try {
							Checkfile(host.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+"hard.btm",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/","hard.btm",PublicData.hard_xml_md5.get(PublicData.season).get(PublicData.musicID),"hard");
	            		} catch (IOException e) {e.printStackTrace();}
	        		}
	        	}.start();
			} else if (f.exists()&&mode=="hard"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)) {
				PublicData.hostnumber=0;
				downloadcode="mv";
				// interrupt only sets the thread's flag; the video loop checks stop, not the
				// interrupt flag, so the old thread may keep running until stop is set or its
				// stream ends.
				if (downloadthread!=null) {
					if (downloadthread.isAlive()) {
						downloadthread.interrupt();
					}
					downloadthread=null;
				}
				downloadthread=new Thread() {
					public void run() {              
	                	// Seasons 0 to 3 download from freehost, later seasons from payhost,
	                	// always at index hostnumber, which has just been set to 0.
	                	if (PublicData.season<4) {
	                		if (freehost.size()!=0) {
	    		            	doDownloadTheFile_test(freehost.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+PublicData.HD+".01M",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/",PublicData.HD+".01M");
	    		            }else {
	    		            	sendMessage(40);
	    		            }
		            	} else {          	
		            		if (payhost.size()!=0) {
			            		doDownloadTheFile_test(payhost.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+PublicData.HD+".01M",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/",PublicData.HD+".01M");
	    					}else {
	    						sendMessage(40);
	    					}	
						}
	    		    }
				};
				downloadthread.start();
			} else {
				sendMessage(26);
			}
		} else if(f.exists()&&mode=="easy"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)){//判断文件是否存在并同时记录相关参数
			PublicData.hostnumber=0;
			downloadcode="normal";
			new Thread() {
        		public void run() {
            		try {
						Checkfile(host.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+"normal.btm",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/","normal.btm",PublicData.normal_xml_md5.get(PublicData.season).get(PublicData.musicID),"normal");
            		} catch (IOException e) {e.printStackTrace();}
        		}
        	}.start();
		} else if(f.exists()&&mode=="normal"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)){//判断文件是否存在并同时记录相关参数
			PublicData.hostnumber=0;
			downloadcode="hard";
			new Thread() {
        		public void run() {
            		try {
						Checkfile(host.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+"hard.btm",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/","hard.btm",PublicData.hard_xml_md5.get(PublicData.season).get(PublicData.musicID),"hard");
            		} catch (IOException e) {e.printStackTrace();}
        		}
        	}.start();
		} else if(f.exists()&&mode=="hard"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)){//判断文件是否存在并同时记录相关参数
			PublicData.hostnumber=0;
			downloadcode="mv";
			if (downloadthread!=null) {
				if (downloadthread.isAlive()) {
					downloadthread.interrupt();
				}
				downloadthread=null;
			}
			downloadthread=new Thread() {
				public void run() {              
                	if (PublicData.season<4) {
                		if (freehost.size()!=0) {
    		            	doDownloadTheFile_test(freehost.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+PublicData.HD+".01M",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/",PublicData.HD+".01M");
    		            }else {
    		            	sendMessage(40);
    		            }
	            	} else {          	
	            		if (payhost.size()!=0) {
		            		doDownloadTheFile_test(payhost.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+PublicData.HD+".01M",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/",PublicData.HD+".01M");
    					}else {
    						sendMessage(40);
    					}	
					}
    		    }
			};
			downloadthread.start();
		}else {	
			try{   
				String s1 = url.substring(url.lastIndexOf("/") + 1);			   
				URL myURL = new URL(url);
				// This policy only logs disk and network access on the current thread; penaltyLog
				// does not throw, so the download goes on.
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().
	            		detectDiskReads().detectDiskWrites().detectNetwork()
	            		.penaltyLog().build());
				HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
				conn.setDoInput(true);
				conn.setRequestMethod("GET");
				// Identity encoding keeps the body as stored, so the length check and the MD5 see
				// the raw file bytes.
				conn.setRequestProperty("Accept-Encoding", "identity");//不要设置任何压缩
				conn.setRequestProperty("User-agent", "	Mozilla/5.0 (Windows NT 6.1; WOW64; rv:33.0) Gecko/20100101 Firefox/33.0");
				conn.setConnectTimeout(6000); 
				conn.setReadTimeout(6000);     
				conn.setInstanceFollowRedirects(false);
				int status = conn.getResponseCode(); 
				System.out.println("地址："+url+" 返回代码："+status);  
				InputStream is;
				// A non-200 body is read from the error stream and is still saved if it is long
				// enough; the MD5 check afterwards then rejects it.
				if (status != HttpURLConnection.HTTP_OK)//有的文件并不存在  
					is = conn.getErrorStream();
				else 
					is = conn.getInputStream();
				int fileSize = conn.getContentLength();//根据响应获取文件大小
				// These files must be larger than 10000 bytes; a smaller or unknown length posts
				// 27 through the else branch.
				if (fileSize > 10000) {
					try {
						new File(path).mkdirs();
					} catch (Exception e) {e.printStackTrace();}
					/*创建相关文件夹*/
					if (is == null) {  
						throw new RuntimeException("stream is null");  
					}   
					/*文件输出为文件名*/
					byte[] buf = new byte[4096]; 
					// The output name is the last URL segment and FileOutputStream truncates, so
					// an earlier copy is replaced, not appended to.
					FileOutputStream fos=new FileOutputStream(path+s1); 
					System.out.println("download:"+fileSize);
					for(;;) {   
						int numread=is.read(buf);   
						if(numread==-1) { 
							/*下载完成*/
							break;   
						}   
						if (!stop) {
							fos.write(buf,0,numread);  
						}else {
							if (is != null) {
							    try {
									is.close();
									is = null;
								} catch (IOException e) {e.printStackTrace();}
							}
							break;
						}
					}
					fos.close();
					try{   
						is.close();
					}catch(Exception ex){   
						Log.e("tag", "error: "+ex.getMessage(), ex);   
					}
					// The downloaded file is hashed again and the same stage rules decide the next
					// step; the mode-specific prints only log the expected hash.
					try {
						md5 =MD5Util.getFileMD5String(f).toUpperCase();
						if(mode=="easy"){
							System.out.println(md5+" | "+PublicData.easy_xml_md5.get(PublicData.season).get(PublicData.musicID));
						}else if (mode=="normal") {
							System.out.println(md5+" | "+PublicData.normal_xml_md5.get(PublicData.season).get(PublicData.musicID));
						}else if (mode=="hard") {
							System.out.println(md5+" | "+PublicData.hard_xml_md5.get(PublicData.season).get(PublicData.musicID));
						}
						// The hard stage is checked first, but only one mode can match, so the
						// order does not change the result.
						if (f.exists()&&mode=="hard"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)) {
							PublicData.hostnumber=0;
							downloadcode="mv";
							if (downloadthread!=null) {
								if (downloadthread.isAlive()) {
									downloadthread.interrupt();
								}
								downloadthread=null;
							}
							downloadthread=new Thread() {
								public void run() {              
				                	if (PublicData.season<4) {
				                		if (freehost.size()!=0) {
				    		            	doDownloadTheFile_test(freehost.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+PublicData.HD+".01M",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/",PublicData.HD+".01M");
				    		            }else {
				    		            	sendMessage(40);
				    		            }
					            	} else {          	
					            		if (payhost.size()!=0) {
						            		doDownloadTheFile_test(payhost.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+PublicData.HD+".01M",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/",PublicData.HD+".01M");
				    					}else {
				    						sendMessage(40);
				    					}	
									}
				    		    }
							};
							downloadthread.start();
						}else if(f.exists()&&mode=="easy"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)){//判断文件是否存在并同时记录相关参数
							PublicData.hostnumber=0;
							downloadcode="normal";
							new Thread() {
				        		public void run() {
				            		try {
										Checkfile(host.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+"normal.btm",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/","normal.btm",PublicData.normal_xml_md5.get(PublicData.season).get(PublicData.musicID),"normal");
				            		} catch (IOException e) {e.printStackTrace();}
				        		}
				        	}.start();
						}else if(f.exists()&&mode=="normal"&&(md5.equals(getmd5)||!PublicData.MD5CHECK)){//判断文件是否存在并同时记录相关参数
							PublicData.hostnumber=0;
							downloadcode="hard";
							new Thread() {
				        		public void run() {
				            		try {
										Checkfile(host.get(PublicData.hostnumber)+"folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/"+"hard.btm",context.getExternalFilesDir(null).getPath()+"/folder"+String.valueOf(PublicData.season)+"/"+String.valueOf(PublicData.musicID)+"/","hard.btm",PublicData.hard_xml_md5.get(PublicData.season).get(PublicData.musicID),"hard");
				            		} catch (IOException e) {e.printStackTrace();}
				        		}
				        	}.start();
						}else {	
							sendMessage(27);
						}
					} catch (IOException e) {e.printStackTrace();}
		    		} else {
		    			if (PublicData.folder.size()!=0) {
		    				System.out.println("SIZE ERROR:"+fileSize);
		    				sendMessage(27);
						}
					}
				}catch(Exception ex) {	
					System.out.println("ERROR1:"+ex.toString());	
					// An exception deletes the partial file and posts 27 unless stop is set or no
					// manifest is loaded.
					if (PublicData.folder.size()!=0&&!stop) {				
						if (f.exists()) {f.delete();}
						sendMessage(27);
					}					   
				}	
		}
	}
	
	@SuppressLint("DefaultLocale")
	protected static void doDownloadTheFile_test(String strPath , String filePath,String filename ){
			long size=0;
	    	File f = new File(filePath+filename);
			System.out.println(filePath+filename);
			String md5=null;
		   // When storage is not mounted, 20 is posted only when EntityMode is CHECKIN; in any
		   // other state the method returns silently.
		   if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		        	/*SD卡根未挂载*/
			   	if (EntityMode==CHECKIN) {
			   		sendMessage(20);
				}
		   } else{   
		       try {
			    	// Hashing comes before the exists check; an IOException from MD5Util is
			    	// caught, and size stays 0.
			    	md5 =MD5Util.getFileMD5String(f).toUpperCase();
			    	if(f.exists()) { 
			    		size=f.length();
			       		if ((md5!=null)&&(md5.equals(PublicData.mv720_md5.get(PublicData.season).get(PublicData.musicID)))){
			       			sendMessage(22);
			        		return;
			       		}
			    	} 
		        } catch (IOException e1) {e1.printStackTrace();}
		     if (checkNetWorkStatus()) {
		    	 String url = strPath;
				 try {
					BasicHttpParams httpParams = new BasicHttpParams();
		            // Connect and read timeouts are both 10 seconds for both clients.
		            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
		            HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
		            
		            client = new DefaultHttpClient(httpParams);
		            client_test = new DefaultHttpClient(httpParams);
		            HttpGet request = new HttpGet(url);
		            HttpGet request_test = new HttpGet(url);
		            // This first request only supplies the full content length; its body is not
		            // read.
		            HttpResponse response = client_test.execute(request_test);
		            long fileSize = response.getEntity().getContentLength();
		    		// Equal lengths mean the transfer already finished: the file is kept if it
		    		// matches either the 480 or the 720 hash, and deleted otherwise.
		    		if (fileSize!=0&&fileSize==size) {
		    			if (!(md5.equals(PublicData.mv480_md5.get(PublicData.season).get(PublicData.musicID))||(md5.equals(PublicData.mv720_md5.get(PublicData.season).get(PublicData.musicID)))) ) {
		    				f.delete();
		    				sendMessage(25);
		    			}else {
		    				if (client != null){client.getConnectionManager().closeExpiredConnections();client.getConnectionManager().shutdown();client = null;}
		    				if (client_test != null){client_test.getConnectionManager().closeExpiredConnections();client_test.getConnectionManager().shutdown();client_test = null;}
		    				sendMessage(22);
						}
		    			return;
					}else if (fileSize<1000000&&!stop) {
						if (client != null){client.getConnectionManager().closeExpiredConnections();client.getConnectionManager().shutdown();client = null;}
						if (client_test != null){client_test.getConnectionManager().closeExpiredConnections();client_test.getConnectionManager().shutdown();client_test = null;}
						sendMessage(25);
						return;
					}else {
						 // Asks only for the missing bytes: with 3,000,000 bytes on disk of
						 // 10,000,000 the header is "bytes=3000000-10000000".
						 Header header_size = new BasicHeader("Range", "bytes=" + size + "-"+fileSize);	 
						 request.addHeader(header_size);
					     HttpResponse response2 = client.execute(request);
					     InputStream is = response2.getEntity().getContent();
					     if (is == null) {  throw new RuntimeException("stream is null");  }
					     try {
								new File(filePath).mkdirs();
					     } catch (Exception e) {}
					     File myTempFile = new File(filePath+filename);
					     // RandomAccessFile in "rw" mode does not truncate, and seek(size) places
					     // new bytes right after the existing ones.
					     RandomAccessFile fos = new RandomAccessFile(myTempFile ,"rw");
					     fos.seek(size);
					     /**把数据存入路径+文件名*/
					     
					     System.out.println("download:"+fileSize);
					     byte[] buf = new byte[1024]; 
					     int numread=0;
					     // downLoadFileSize is zeroed after 20 is posted, so the count covers only
					     // this ranged transfer.
					     sendMessage(20);
					     downLoadFileSize=0;
					     while((numread=is.read(buf))>0) { 
					    	 	// On stop the thread reference is cleared and the loop ends; the
					    	 	// input is closed only if that thread was still alive.
					    	 	if (stop) {
					    		 if (downloadthread!=null) {
									if (downloadthread.isAlive()) {
										downloadthread.interrupt();
										if (is != null) {
										    try {
												is.close();
												is = null;
											} catch (IOException e) {e.printStackTrace();}
										}
									}
									downloadthread=null;
								 }
					    		 
							     break;
						     }
					    	 fos.write(buf,0,numread);
					    	 downLoadFileSize+=numread;
					    	 // Example: 3,000,000 bytes already on disk plus 1,000,000 received,
					    	 // of 10,000,000, gives 0.4.
					    	 PublicData.percent=(float)(downLoadFileSize+size)/fileSize;
					    	 // Goes over 1.0 when more bytes arrive than the range needs, for
					    	 // example a full body sent despite the Range header; the loop then
					    	 // stops and posts 30.
					    	 if (PublicData.percent>1.0f) {
					    		 if (downloadthread!=null) {
									if (downloadthread.isAlive()) {
										downloadthread.interrupt();
										if (is != null) {
										    try {
												is.close();
												is = null;
											} catch (IOException e) {e.printStackTrace();}
										}
									}
									downloadthread=null;
								 }
					    		 sendMessage(30);
						         break;
							}else {
								// One message per chunk of up to 1024 bytes, so a large file posts
								// many 21 messages.
								sendMessage(21);
							}
					     } 
					     /**关闭流*/
					     if (client != null)
				            {
				                client.getConnectionManager().closeExpiredConnections();
				                client.getConnectionManager().shutdown();
				                client = null;
				            }
					     if (client_test != null)
				            {
					     		client_test.getConnectionManager().closeExpiredConnections();
					     		client_test.getConnectionManager().shutdown();
					     		client_test = null;
				            }
					     fos.close();
					     if (is != null) is.close();
					}
				 }catch(Exception ex) {					
					 if (client != null){client.getConnectionManager().shutdown();client = null;}
					 if (client_test != null){client_test.getConnectionManager().shutdown();client_test = null;}
					 System.out.println("ERROR:"+ex.toString());
					 if (!stop) {
						 sendMessage(25);  
					 }
					 return;
				 }
				 try {
					md5 =MD5Util.getFileMD5String(f).toUpperCase();						
					System.out.println("MD5:"+md5+" | "+"MD5:"+PublicData.mv720_md5.get(PublicData.season).get(PublicData.musicID));
		    		// Either resolution's hash is accepted; on a mismatch the file is not deleted
		    		// here.
		    		if ((md5!=null)&&(md5.equals(PublicData.mv480_md5.get(PublicData.season).get(PublicData.musicID))||(md5.equals(PublicData.mv720_md5.get(PublicData.season).get(PublicData.musicID)))) ) {						
		    			sendMessage(23);
					}else if (!stop) {
						sendMessage(25);
					}
				}catch(IOException e){e.printStackTrace();}
		     }else if(!checkNetWorkStatus()) {
		    	 if (client != null){client.getConnectionManager().closeExpiredConnections();client.getConnectionManager().shutdown();client = null;}
		    	 if (client_test != null){client_test.getConnectionManager().closeExpiredConnections();client_test.getConnectionManager().shutdown();client_test = null;}
		    	 sendMessage(26);
		     }
	    }
	}
	/**
	 * Fetches path with an HTTP GET, joins the body's lines and parses them as a JSONObject. Any
	 * failure is printed and gives null.
	 */
	public static JSONObject getJsonObject(String path) {  
        JSONObject jsonObject = null;  
        try {  
            HttpClient httpclient = new DefaultHttpClient();  
            HttpGet request = new HttpGet(path);  
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),5000);
            // The request is executed on the client from getNewHttpClient.
            HttpResponse response = getNewHttpClient().execute(request);  
            StringBuilder builder = new StringBuilder();  
            BufferedReader bufferedReader = new BufferedReader(  
                    new InputStreamReader(response.getEntity().getContent(),  
                            "utf-8"));  
            // 逐行读取数据  
            String data = bufferedReader.readLine();  
            // readLine drops line breaks, so the lines are joined with nothing between them; JSON
            // parsing does not need the breaks.
            while (data != null) {  
                builder.append(data);  
                data = bufferedReader.readLine();  
            }  
  
            jsonObject = new JSONObject(builder.toString());  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return jsonObject;  
    }
    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset, plain sockets on port 80, SSL on port
     * 443 with the browser-compatible hostname verifier, and a thread-safe connection manager. If
     * any step throws, a default DefaultHttpClient is returned instead.
     */
    public static HttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }
	
	
}
