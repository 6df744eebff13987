/*
 * Turns integer codes, posted by background check and download threads, into work on this
 * handler's thread: error dialogs, switching to another download host, reloading the downloaded
 * JSON, progress-bar updates and screen transitions. Everything is shared through static fields of
 * CheckAndDownload and PublicData, such as hostnumber, downloadnum, EntityMode, downloadthread and
 * the two HTTP clients. Codes 10, 11, 25 and 27 start new threads for network work, and those
 * threads report back by sending further codes, such as 40 when no host entry exists. EntityMode
 * moves from CHECKIN or DOWNLOADIN to PLAYIN on success, or to SELECTIN on a fatal error, and each
 * move is guarded by the current mode.
 */
package com.TalmeTix.RhythmNicoloid;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

//处理线程发送的本地事件。
class CheckAndDownloadHandler extends Handler {
	/**
	 * Runs on the thread whose Looper this handler is bound to; msg.what picks one case, and codes
	 * with no case do nothing beyond the call to super at the end.
	 */
	public void handleMessage(Message msg) {
		// If the handling thread's interrupt flag is set, every code is skipped, but
		// super.handleMessage still runs below.
		if(!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 0:
				// 如果没有外部SD卡，或者无法读写
				System.out.println("错误5001");
				CheckAndDownload.error("ERROR (500)" , 
						CheckAndDownload.stringtext.getErrorSdcard());
				// Codes 0, 2, 3, 8 and 9 reset with 0, while the large-file failures 4, 6 and 7
				// pass 1.
				CheckAndDownload.reset(0);
				break;

			case 1:
				// 换用下一个下载源，提取数据
				PublicData.hostnumber ++;
				// hostnumber wraps to 0 once it reaches host.size(); with 3 hosts it goes 2 -> 3
				// -> 0. The same downloadnum entry is then fetched again from the new host.
				if(PublicData.hostnumber >= CheckAndDownload.host.size())
					PublicData.hostnumber = 0;
				CheckAndDownload.downloaddata(PublicData.downloadnum);
				break;
				
			case 2:
				// Json配置文件下载失败
				System.out.println("错误6001");
				CheckAndDownload.error("ERROR (600)" , 
						CheckAndDownload.stringtext.getErrorNetwork());
				CheckAndDownload.reset(0);
				break;

			case 3:
				// 读取Json顺利，但是没有数据，或者错误数据
				System.out.println("错误8000");
				CheckAndDownload.error("ERROR (800)" , 
						CheckAndDownload.stringtext.getErrorCheckFailed());
				CheckAndDownload.reset(0);
				break;

			case 4:
				// 下载较大文件失败
				System.out.println("错误9000");
				CheckAndDownload.error("ERROR (900)" , 
						CheckAndDownload.stringtext.getErrorDownloadFailed());
				CheckAndDownload.reset(1);
				break;
				
			case 5:
				// 读取下载了的Json文件
				try {
					// Any failure here, including a missing file or unreadable storage, is printed
					// and swallowed, so downloaddata is not called and no further code is sent.
					File yourFile = new File(
							CheckAndDownload.context.getExternalFilesDir(null).getPath() , "RN_data.json");
					FileInputStream stream = new FileInputStream(yourFile);
					try {
						FileChannel fc = stream.getChannel();
						// Maps the whole file read-only and decodes it as UTF-8 into one string,
						// so getMap has parsed the data before downloaddata resumes at
						// downloadnum.
						MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
						CheckAndDownload.getMap(Charset.forName("UTF-8").decode(bb).toString());
						CheckAndDownload.downloaddata(PublicData.downloadnum);
						System.out.println("下载成功！");
					}
					finally {
						// Runs whether getMap or downloaddata throws, so the stream and its
						// channel are released either way.
						stream.close();
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
				break;
				
			case 6:
				// MD5校验不对
				System.out.println("错误9003");
				CheckAndDownload.error("ERROR (903)" , 
						CheckAndDownload.stringtext.getErrorDownloadFailed());
				CheckAndDownload.reset(1);
				break;
				
			case 7:
				// 显示200的xml下载失败
				System.out.println("错误9004");
				CheckAndDownload.error("ERROR (904)" , 
						CheckAndDownload.stringtext.getErrorDownloadFailed());
				CheckAndDownload.reset(1);
				break;
				
			case 8:
				// Json server返回码非200
				System.out.println("错误9005");
				CheckAndDownload.error("ERROR (905)" , 
						CheckAndDownload.stringtext.getErrorDownloadFailed());
				CheckAndDownload.reset(0);
				break;
				
			case 9:
				// 读取Json顺利，但是没有数据，或者错误数据
				System.out.println("错误8004");
				CheckAndDownload.error("ERROR (801)" , 
						CheckAndDownload.stringtext.getErrorCheckFailed());
				CheckAndDownload.reset(0);
				break;
				
			case 10:
				// 读取版本号
				new Thread() {
					public void run() {
						// Pre-incremented, so each code 10 fetches the next URL in versionurl; the
						// fetch and parse happen off the handler thread.
						PublicData.versionnum++;
						String result = DetailLoading.handleGet(PublicData.versionurl[PublicData.versionnum]);
						CheckAndDownload.getVersionMap(result);
					};
				}.start();
				break;
				
			case 11:
				// 下载详情
				new Thread() {
					public void run() {
						// detailnum also advances before use, so each code 11 downloads the next
						// gamedetail entry into the app's external files folder under the name
						// RN_data.json.
						PublicData.detailnum++;
						try {
							CheckAndDownload.down_detail(
									PublicData.gamedetail.get(PublicData.detailnum),
									CheckAndDownload.context.getExternalFilesDir(null).getPath(), 
									"RN_data.json");
						} catch (IOException e) {
							e.printStackTrace();
						}
					};
				}.start();
				break;
				
			case 20:
				// 进入下载动画
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.DOWNLOADIN;
					Screen_Select_check_download.DownloadIn();
				}
				break;
				
			case 21:
				// 改变下载百分比数值
				if(PublicData.percent >= 0.0f && PublicData.percent <= 1.0f) {
					CheckAndDownload.bar.setScaleX(PublicData.percent);
					CheckAndDownload.downloadtext.setText(
							String.valueOf((int) (PublicData.percent*100))+"%");
					
					// The text is set first because its width changes with the text; x = bar
					// background x + half its width - half the label width centres the label on
					// the bar, and y stays unchanged.
					CheckAndDownload.downloadtext.setPosition(
							CheckAndDownload.barbackground.getX()+
							CheckAndDownload.barbackground.getWidth()/2f-
							CheckAndDownload.downloadtext.getWidth()/2f , 
							CheckAndDownload.downloadtext.getY());
				}
				break;
				
			case 22:
				// 退出CHECKIN的动画
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.PLAYIN;
					// The success path out of checking: CHECKIN goes straight to PLAYIN with the
					// check exit animation.
					Screen_Select_check_download.CheckOut();
				}
				break;
				
			case 23:
				// 退出DOWNLOADIN的动画
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.PLAYIN;
					Screen_Select_check_download.DownloadOut();
				}
				break;
				
			case 24:
				// 服务器端出错
				CheckAndDownload.error("ERROR (501)" , 
						CheckAndDownload.stringtext.getErrorData());
				
				// Codes 24, 26, 29, 30 and 40 all choose the exit animation for the current mode;
				// in any other mode only the error is shown.
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.CheckOut();
				}
				else
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.DownloadOut();
				}
				break;
				
			case 25:
				// 未找到下载源，用下一个下载源
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN || CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					// Acts in CHECKIN too, since the video's first host can fail before its download
					// starts (message 20). hostnumber wraps against host.size() but then indexes
					// freehost or payhost, so each branch checks that list's size and sends 40 when
					// the index is past its end. Seasons below 4 use freehost, and 4 and up use
					// payhost.
					PublicData.hostnumber ++;
					if(PublicData.hostnumber >= CheckAndDownload.host.size())
						PublicData.hostnumber = 0;
					
					// The previous download thread is interrupted if it is still alive, and its
					// reference is dropped before the replacement is stored.
					if(CheckAndDownload.downloadthread != null) {
						if(CheckAndDownload.downloadthread.isAlive())
							CheckAndDownload.downloadthread.interrupt();
						
						CheckAndDownload.downloadthread = null;
					}
					
					// Builds the remote path host + "folder{season}/{musicID}/{HD}.01M" and the
					// local folder "/folder{season}/{musicID}/" under external files; season 2,
					// musicID 15 and HD 1 give "folder2/15/1.01M".
					CheckAndDownload.downloadthread = new Thread() {
						@Override
						public void run() {
							// 服务器的下载线程
							if(PublicData.season < 4) {
								// 免费区
								if(CheckAndDownload.freehost.size() == 0 || PublicData.hostnumber >= CheckAndDownload.freehost.size())
									CheckAndDownload.sendMessage(40);
								else
									CheckAndDownload.doDownloadTheFile_test(
											CheckAndDownload.freehost.get(PublicData.hostnumber) + 
											"folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/"+
											String.valueOf(PublicData.HD)+".01M", 
											CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
											"/folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/",
											String.valueOf(PublicData.HD)+".01M");
							}
							else
							{
								// 付费区
								if(CheckAndDownload.payhost.size() == 0 || PublicData.hostnumber >= CheckAndDownload.payhost.size())
									CheckAndDownload.sendMessage(40);
								else
									CheckAndDownload.doDownloadTheFile_test(
											CheckAndDownload.payhost.get(PublicData.hostnumber) + 
											"folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/"+
											String.valueOf(PublicData.HD)+".01M", 
											CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
											"/folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/",
											String.valueOf(PublicData.HD)+".01M");
							}
						};
					};
					// Started only after the field is assigned, so a later code can find and
					// interrupt this thread.
					CheckAndDownload.downloadthread.start();
				}
				break;
				
			case 26:
				// 最大文件下载失败错误
				CheckAndDownload.error("ERROR (601)" , 
						CheckAndDownload.stringtext.getErrorNetwork());
				
				// Unlike 29, 30 and 40, this case leaves the HTTP clients open and keeps
				// hostnumber.
				if(CheckAndDownload.downloadthread != null) {
					if(CheckAndDownload.downloadthread.isAlive())
						CheckAndDownload.downloadthread.interrupt();
					
					CheckAndDownload.downloadthread = null;
				}
				
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.CheckOut();
				}
				else
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.DownloadOut();
				}
				break;
				
			case 27:
				// 检验时换用下一个下载源重试
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					PublicData.hostnumber ++;
					if(PublicData.hostnumber >= CheckAndDownload.host.size())
						PublicData.hostnumber = 0;
					
					// Each difficulty retries Checkfile for its own .btm chart on the rotated
					// host, with the expected MD5 taken from that difficulty's table, indexed
					// first by season and then by musicID.
					if(CheckAndDownload.downloadcode == "easy") {
						// 开启恢复检验的线程
						new Thread() {
							public void run() {
								try {
									// For season 1 and musicID 7 the remote file is host +
									// "folder1/7/easy.btm", saved into "/folder1/7/" under
									// external files.
									CheckAndDownload.Checkfile(
											CheckAndDownload.host.get(PublicData.hostnumber)+
											"folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/"+"easy.btm", 
											CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
											"/folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/", "easy.btm", 
											PublicData.easy_xml_md5.get(PublicData.season).get(PublicData.musicID), 
											CheckAndDownload.downloadcode);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							};
						}.start();
					}
					else
					if(CheckAndDownload.downloadcode == "normal") {
						// 开启恢复检验的线程
						new Thread() {
							public void run() {
								try {
									CheckAndDownload.Checkfile(
											CheckAndDownload.host.get(PublicData.hostnumber)+
											"folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/"+"normal.btm", 
											CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
											"/folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/", "normal.btm", 
											PublicData.normal_xml_md5.get(PublicData.season).get(PublicData.musicID), 
											CheckAndDownload.downloadcode);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							};
						}.start();
					}
					else
					if(CheckAndDownload.downloadcode == "hard") {
						// 开启恢复检验的线程
						new Thread() {
							public void run() {
								try {
									CheckAndDownload.Checkfile(
											CheckAndDownload.host.get(PublicData.hostnumber)+
											"folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/"+"hard.btm", 
											CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
											"/folder"+String.valueOf(PublicData.season)+"/"+
											String.valueOf(PublicData.musicID)+"/", "hard.btm", 
											PublicData.hard_xml_md5.get(PublicData.season).get(PublicData.musicID), 
											CheckAndDownload.downloadcode);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							};
						}.start();
					}
					else
					if(CheckAndDownload.downloadcode == "mv") {
						// 开启恢复下载的线程
						
						if(CheckAndDownload.downloadthread != null) {
							if(CheckAndDownload.downloadthread.isAlive())
								CheckAndDownload.downloadthread.interrupt();
							
							CheckAndDownload.downloadthread = null;
						}
						
						// The same free/paid split as code 25: seasons below 4 index freehost and
						// the rest payhost, and 40 is sent when the list has no entry at
						// hostnumber.
						CheckAndDownload.downloadthread = new Thread() {
							@Override
							public void run() {
								// 服务器的下载线程
								if(PublicData.season < 4) {
									// 免费区
									if(CheckAndDownload.freehost.size() == 0 || PublicData.hostnumber >= CheckAndDownload.freehost.size())
										CheckAndDownload.sendMessage(40);
									else
										CheckAndDownload.doDownloadTheFile_test(
												CheckAndDownload.freehost.get(PublicData.hostnumber) + 
												"folder"+String.valueOf(PublicData.season)+"/"+
												String.valueOf(PublicData.musicID)+"/"+
												String.valueOf(PublicData.HD)+".01M", 
												CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
												"/folder"+String.valueOf(PublicData.season)+"/"+
												String.valueOf(PublicData.musicID)+"/",
												String.valueOf(PublicData.HD)+".01M");
								}
								else
								{
									// 付费区
									if(CheckAndDownload.payhost.size() == 0 || PublicData.hostnumber >= CheckAndDownload.payhost.size())
										CheckAndDownload.sendMessage(40);
									else
										CheckAndDownload.doDownloadTheFile_test(
												CheckAndDownload.payhost.get(PublicData.hostnumber) + 
												"folder"+String.valueOf(PublicData.season)+"/"+
												String.valueOf(PublicData.musicID)+"/"+
												String.valueOf(PublicData.HD)+".01M", 
												CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
												"/folder"+String.valueOf(PublicData.season)+"/"+
												String.valueOf(PublicData.musicID)+"/",
												String.valueOf(PublicData.HD)+".01M");
								}
							};
						};
							
						// Started after assignment, as in code 25.
						CheckAndDownload.downloadthread.start();
					}
				}
				break;
				
			// Only shows the error; threads, clients, hostnumber and EntityMode are untouched.
			case 28:
				// ERROR (602)
				CheckAndDownload.error("ERROR (602)" , 
						CheckAndDownload.stringtext.getErrorNetwork());
				break;
				
			case 29:
				// ERROR (907)
				CheckAndDownload.error("ERROR (907)" , 
						CheckAndDownload.stringtext.getErrorDownloadFailed());
				
				if(CheckAndDownload.downloadthread != null) {
					if(CheckAndDownload.downloadthread.isAlive())
						CheckAndDownload.downloadthread.interrupt();
					
					CheckAndDownload.downloadthread = null;
				}
				
				// Shuts down the Apache HttpClient connection managers and clears both fields, so
				// later work cannot reuse a client closed here.
				if(CheckAndDownload.client != null) {
					CheckAndDownload.client.getConnectionManager().shutdown();
					CheckAndDownload.client = null;
				}
					
				if(CheckAndDownload.client_test != null) {
					CheckAndDownload.client_test.getConnectionManager().shutdown();
					CheckAndDownload.client_test = null;
				}
				
				// The next attempt starts again from the first host.
				PublicData.hostnumber = 0;
				
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.CheckOut();
				}
				else
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.DownloadOut();
				}
				break;
				
			case 30:
				// ERROR (700)
				CheckAndDownload.error("ERROR (700)" , 
						CheckAndDownload.stringtext.getErrorData());
				
				// Deletes the video file at the same path the download threads write to; if it is
				// absent, delete simply returns false. The teardown that follows matches code 29.
				File f = new File(
						CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
						"/folder"+String.valueOf(PublicData.season)+"/"+
						String.valueOf(PublicData.musicID)+"/"+
						String.valueOf(PublicData.HD)+".01M");
				f.delete();
				
				if(CheckAndDownload.downloadthread != null) {
					if(CheckAndDownload.downloadthread.isAlive())
						CheckAndDownload.downloadthread.interrupt();
					
					CheckAndDownload.downloadthread = null;
				}
				
				if(CheckAndDownload.client != null) {
					CheckAndDownload.client.getConnectionManager().shutdown();
					CheckAndDownload.client = null;
				}
					
				if(CheckAndDownload.client_test != null) {
					CheckAndDownload.client_test.getConnectionManager().shutdown();
					CheckAndDownload.client_test = null;
				}
				
				PublicData.hostnumber = 0;
				
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.CheckOut();
				}
				else
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.DownloadOut();
				}
				break;
				
			case 40:
				// ERROR (0)
				CheckAndDownload.error("ERROR (0)" , 
						CheckAndDownload.stringtext.getErrorCommunication());
				
				// Download threads send 40 when freehost or payhost has no entry at hostnumber;
				// the teardown matches code 29.
				if(CheckAndDownload.downloadthread != null) {
					if(CheckAndDownload.downloadthread.isAlive())
						CheckAndDownload.downloadthread.interrupt();
					
					CheckAndDownload.downloadthread = null;
				}
				
				if(CheckAndDownload.client != null) {
					CheckAndDownload.client.getConnectionManager().shutdown();
					CheckAndDownload.client = null;
				}
					
				if(CheckAndDownload.client_test != null) {
					CheckAndDownload.client_test.getConnectionManager().shutdown();
					CheckAndDownload.client_test = null;
				}
				
				PublicData.hostnumber = 0;
				
				if(CheckAndDownload.EntityMode == CheckAndDownload.CHECKIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.CheckOut();
				}
				else
				if(CheckAndDownload.EntityMode == CheckAndDownload.DOWNLOADIN) {
					CheckAndDownload.EntityMode = CheckAndDownload.SELECTIN;
					Screen_Select_check_download.DownloadOut();
				}
				break;
				
			case 50:
				// ERROR 701
				CheckAndDownload.error("ERROR (701)" , 
						CheckAndDownload.stringtext.getErrorData());
				
				// Deletes the current mode's .xml in the song folder and leaves play through
				// PlayOut, without changing EntityMode.
				File ff = new File(
						CheckAndDownload.context.getExternalFilesDir(null).getPath() + 
						"/folder"+String.valueOf(PublicData.season)+"/"+
						String.valueOf(PublicData.musicID)+"/"+
						String.valueOf(PublicData.mode)+".xml");
				ff.delete();
				
				Screen_Play_in_out.PlayOut();
				break;
				
			case 99:
				// 检查本地数据
				CheckAndDownload.checkdata();
				break;
			}
		}
		// Reached for every message, including those skipped by the interrupt check.
		super.handleMessage(msg);
	}
}
