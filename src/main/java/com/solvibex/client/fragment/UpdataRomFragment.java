/*
 * Checks whether the speaker runs older firmware than the server offers and, if so, downloads and
 * installs the newer image. checkRomStatus compares the versions in the background and reveals the
 * download button. clickDownLoad fetches the image from baseUrl into Constant.DIR_APK under
 * romVersion, and confirming the success dialog calls killProcess. That request is followed by
 * uploadFirmwareToSpeaker, which streams the same file to the speaker's upload CGI and then starts
 * a timer that polls getMvRomBurnPrecent each second until it reads 100. The @UiThread helpers
 * carry view updates from the background methods onto the UI thread.
 */
package com.solvibex.client.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fragmentmaster.annotation.Configuration;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.entity.DeviceMessage;
import com.solvibex.client.entity.SpeakerVersion;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.util.Constant;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@EFragment(R.layout.fragment_update_rom)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class UpdataRomFragment extends BaseFragment {

	/**
	 * Polling period in milliseconds for the burn-progress timer.
	 */
	private final int TIME = 1000;

	/**
	 * Prefix only; setBaseUrl appends the new version, so this is a full download URL only after
	 * checkRomStatus finds an update.
	 */
	String baseUrl = "http://dl.firmware.example/UpgradePackage/corepgk/pt1/coreimage_";

	String uploadBaseUrl = "/cgi-bin/upload.cgi";

	/**
	 * Created in initData and shared by the upload step, which schedules polling on it, and by
	 * finish and the 100 percent case, which cancel it.
	 */
	Timer timer;

	private String tips = "";

	/**
	 * Set from the server's version; it names both the downloaded file and the uploaded file, so
	 * download and upload see the same path.
	 */
	private String romVersion = "";

	private int progress = -1;

	@ViewById(R.id.btn_downlaod)
	Button btnDownLoad;

	@ViewById(R.id.donut_progress)
	DonutProgress donutProgress;

	@ViewById(R.id.rom_title)
	TextView romTitle;

	@ViewById(R.id.rom_detail)
	TextView romDetail;

	/**
	 * Set only in onSuccess; onFinish, which also follows a failure, checks it before offering the
	 * install.
	 */
	boolean allowInstall = false;

	private boolean isSuccess = false;

	/**
	 * Static, so it outlives the fragment: true from the install confirmation until the burn
	 * reaches 100 or finish is called.
	 */
	public static boolean isUpdateRom = false;

	@AfterInject
	public void initData() {
		timer = new Timer();
	}

	@AfterViews
	void initView() {
		setTitle("正在检测固件更新");
		setDetail("");
		// Titles are set first because checkRomStatus runs in the background and replaces them
		// when it is done.
		checkRomStatus();
	}

	@UiThread
	void setTitle(String title) {
		romTitle.setText(title);
	}

	@UiThread
	void setDetail(String detail) {
		romDetail.setText(detail);
	}

	@Override
	public void finish() {
		// Cancelling stops further burn polls; a poll already running still completes.
		if (timer != null) {
			timer.cancel();
		}
		isUpdateRom = false;
		super.finish();
	};

	@Background
	public void getMvRomBurnPrecent() {
		setTitle("音箱正在安装新固件");
		String burnPrecent = mMainRest.getMvRomBurnPrecent();
		Logger.i("burnPrecent:" + burnPrecent);
		Gson gson = new Gson();
		BurnStatus status = gson.fromJson(burnPrecent, BurnStatus.class);
		// A missing body or a progress of "0" leaves the donut untouched; other values are parsed
		// and shown directly, e.g. "45" sets the donut to 45.
		if (status != null && !"0".equals(status.getProgress())) {
			setProgress(Integer.parseInt(status.getProgress()));
			// At 100 the flag is cleared and the timer cancelled, so polling stops and later ticks
			// do not repeat the completion dialog.
			if (Integer.parseInt(status.getProgress()) == 100) {
				isUpdateRom = false;
				if (timer != null) {
					timer.cancel();
				}
				if (!isSuccess) {
					showSuccessMessageDialog("固件升级完成,稍后音箱会自动重启,请耐心等待", new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
							isSuccess = false;
						}
					});
				}
			}
		}
	}

	@UiThread
	void setProgress(int progress) {
		donutProgress.setProgress(progress);
	}

	public void downloadFile(String url) throws Exception {
		AsyncHttpClient client = new AsyncHttpClient();

		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				Logger.i("onStart");
				// 开始执行前
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Logger.i("onSuccess");
				// 返回响应数据
				InputStream inputstream = new ByteArrayInputStream(responseBody);
				if (inputstream != null) {
					Logger.i("write2SDFromInput: path: " + Constant.DIR_APK + File.separator + romVersion);
					// Written to the same path that uploadFirmwareToSpeaker later reads.
					write2SDFromInput(Constant.DIR_APK + File.separator + romVersion, inputstream);
					try {
						inputstream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Set after the write, so onFinish offers the install only after the bytes have
				// been handed to the file.
				allowInstall = true;

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Logger.i("onFailure");
				// 返回失败信息
				showErrorMessageDialog("固件下载失败");
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				// Percent of bytes received, e.g. 512 KiB of 2 MiB gives 0.25 × 100 = 25.
				setProgress((int) (((float) bytesWritten / totalSize) * 100));
			};

			@Override
			public void onFinish() {
				Logger.i("onFinish!!!");
				// Only a finished download (onSuccess) offers the install.
				if (!allowInstall) {
					return;
				}
				// Any exception while showing the dialog through the hosting activity, for
				// instance when no activity is attached, is only logged.
				try {
					((BaseActivity) getActivity()).showSuccessMessageDialog("固件下载成功,点击确定进行安装.", new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							// The flag is set before killProcess, which in turn starts the upload.
							isUpdateRom = true;
							killProcess();
							sweetAlertDialog.dismiss();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void write2SDFromInput(String path, InputStream inputstream) {
		Logger.i("write2SDFromInput");
		File file = null;
		OutputStream output = null;
		try {
			file = new File(path);
			File fileDir = new File(Constant.DIR_APK);
			// A missing directory is created and FileOutputStream then creates the file; an
			// existing file is deleted and recreated so the new image fully replaces it.
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			} else {
				if (!file.exists()) {
					file.createNewFile();
				} else {
					file.delete();
					file.createNewFile();
				}
			}
			output = new FileOutputStream(file);
			byte buffer[] = new byte[4 * 1024];
			int temp;
			// Copies in 4 KiB chunks until read returns -1 at the end of the stream.
			while ((temp = inputstream.read(buffer)) != -1) {
				output.write(buffer, 0, temp);
			}
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Output is closed in finally, so the file handle is released even after an I/O error.
			try {
				if (null != output) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Background
	void killProcess() {
		String url = "http://" + HttpURL.IP + "/goform/getMvKillProcess";
		HttpClient client = null;
		try {
			client = new DefaultHttpClient();
			HttpGet request = new HttpGet();
			// The response is ignored; only whether the request throws is logged.
			request.setURI(new URI(url));
			client.execute(request);
		} catch (Exception e) {
			Logger.i("killProcess-Exception");
		} finally {
			Logger.i("killProcess-finally");
			// Runs in finally, so the upload starts whether or not the kill request succeeded.
			uploadFirmwareToSpeaker();
		}
	}

	@UiThread
	void setInstall() {
		allowInstall = false;
	}

	@Background
	void uploadFirmwareToSpeaker() {
		setTitle("正在将新固件推送给音箱");
		setDetail("请勿关闭音箱电源");
		setProgress(0);
		String s = "http://" + HttpURL.IP + uploadBaseUrl;
		String filePath = Constant.DIR_APK + File.separator + romVersion;
		try {
			// Multipart upload written by hand over a raw socket to the speaker's upload CGI
			File uploadFile = new File(filePath);
			Socket socket = new Socket(HttpURL.IP, 80);
			OutputStream osw = socket.getOutputStream();

			// The same boundary string appears in the part header, the closing marker and the
			// Content-Type header; changing one means changing all three.
			StringBuffer end = new StringBuffer();
			end.append("\r\n---------------------------7df2a511907ea--\r\n\r\n");

			StringBuffer sbSecond = new StringBuffer();
			sbSecond.append("---------------------------7df2a511907ea\r\n");
			sbSecond.append("Content-Disposition: form-data; name=\"filename\"; filename=\"" + uploadFile.getName() + "\"\r\n");
			sbSecond.append("Content-Type: application/octet-stream\r\n\r\n");

			StringBuffer sbFirst = new StringBuffer();
			sbFirst.append("POST /cgi-bin/upload.cgi HTTP/1.1\r\n");
			sbFirst.append("Accept: application/x-ms-application, image/jpeg, application/xaml+xml, image/gif, image/pjpeg, application/x-ms-xbap, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*\r\n");
			sbFirst.append("Accept-Encoding: gzip,deflate,sdch\r\n");
			sbFirst.append("Accept-Language: zh-CN,zh;q=0.8\r\n");
			sbFirst.append("Cache-Control: max-age=0\r\n");
			sbFirst.append("Connection: keep-alive\r\n");
			// Body length is the part header plus the file plus the closing marker; the request
			// line and the headers in sbFirst are not counted.
			sbFirst.append("Content-Length: " + (sbSecond.length() + uploadFile.length() + end.length()) + "\r\n");
			sbFirst.append("Content-Type: multipart/form-data; boundary=---------------------------7df2a511907ea\r\n");
			sbFirst.append("Host: " + HttpURL.IP + " \r\n");
			sbFirst.append("User-Agent: Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.125 Safari/537.36\r\n\r\n");

			Logger.i("First Message>>>\n" + sbFirst.toString());
			osw.write(sbFirst.toString().getBytes());
			Logger.i("Second Message>>>\n" + sbSecond.toString());
			osw.write(sbSecond.toString().getBytes());

			RandomAccessFile fileOutStream = new RandomAccessFile(uploadFile, "r");
			byte[] buffer = new byte[1024];
			int len = 0;
			int length = 0;
			while ((len = fileOutStream.read(buffer)) != -1) {
				osw.write(buffer, 0, len);
				length += len;
				// Percent of the file sent, e.g. 256 KiB of 1 MiB gives 25; the donut is updated
				// only when the value rises, which also skips repeats within the same percent.
				int progress = (int) (((float) length / uploadFile.length()) * 100);
				if (progress > donutProgress.getProgress()) {
					setProgress(progress);
				}
			}
			Logger.i("end Message>>>\n" + end.toString());
			osw.write(end.toString().getBytes());
			fileOutStream.close();
			osw.close();
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Polling starts in finally, so it begins even if the upload threw; the first poll
			// runs at once, then one runs every TIME ms.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					getMvRomBurnPrecent();
				}
			}, 0, TIME);
		}
	}

	@Background
	void checkRomStatus() {
		Logger.i("查询音箱固件状态");
		DeviceMessage deviceMes = mMainRest.getStatus();
		// The version request is made with an empty root URL, and the base URL is restored right
		// after so later calls on the shared client use it again.
		mMainRest.setRootUrl("");
		String version = mMainRest.getSpeakerVersion();
		SpeakerVersion versionMes = UpnpDom4jManager.xmlToSpeakerVersion(version);
		mMainRest.setRootUrl(HttpURL.BASE_URL);
		// Dotted parts are compared one by one, a longer number being the larger one (4.10 is
		// newer than 4.9).
		String[] speaker = deviceMes.getFirmware().split("\\.");
		String[] net = versionMes.getVersion().split("\\.");
		boolean lastestVersion = true;
		for (int i = 0; i < speaker.length && i < net.length; i++) {
			Logger.i("speaker[" + i + "]>" + speaker[i] + "---net[" + i + "]>" + net[i]);
			// Equal-length parts compare as strings, which for digits matches numeric order. E.g.
			// speaker 4.9 against server 4.10: the first parts are equal, then lengths 1 and 2
			// give -1, so an update is offered. Parts beyond the shorter version are ignored, so
			// 4.1 and 4.1.1 count as equal.
			int order = speaker[i].length() != net[i].length() ? speaker[i].length() - net[i].length() : speaker[i].compareTo(net[i]);
			// A higher speaker part ends the loop, and a lower part marks the speaker outdated
			// that no later part can undo, so the first differing part decides.
			if (order > 0) {
				break;
			}
			if (order < 0) {
				lastestVersion = false;
			}
		}
		if (lastestVersion) {
			Logger.i("没有更新");
			setTitle("版本号: " + deviceMes.getFirmware());
			setDetail("您音响的固件是最新版本");
		} else {
			Logger.i("有新固件可以下载");
			romVersion = versionMes.getVersion();
			tips = versionMes.getTips();
			setTitle("版本号: " + romVersion);
			setDetail("版本更新内容: \n" + "\t" + tips);
			// Completes the download URL; since the button is shown only here, a download only
			// follows a found update.
			setBaseUrl(versionMes.getVersion());
			changeBtnState();
		}
	}

	@Click(R.id.btn_downlaod)
	void clickDownLoad() {
		try {
			// The button is hidden so the download cannot be started twice from the screen, and
			// the donut takes its place to show progress.
			btnDownLoad.setVisibility(View.INVISIBLE);
			donutProgress.setVisibility(View.VISIBLE);
			downloadFile(baseUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@UiThread
	void changeBtnState() {
		btnDownLoad.setVisibility(View.VISIBLE);
	};

	private void setBaseUrl(String version) {
		this.baseUrl += version;
	};

	@Click(R.id.header_left_image)
	void clickHeaderLeftImage() {
		finish();
	};

	/**
	 * Gson fills progress and status from the JSON keys of the same names, both as strings.
	 */
	class BurnStatus {

		public BurnStatus(String progress, String status) {
			super();
			this.progress = progress;
			this.status = status;
		}

		public String progress;// 进度

		public String getProgress() {
			return progress;
		}

		public void setProgress(String progress) {
			this.progress = progress;
		}

		public String status; // 状态

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		@Override
		public String toString() {
			return "ExampleBean [progress = " + progress + ", status = " + status + "]";
		}

	}

};
