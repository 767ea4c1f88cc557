/*
 * Sets up process-wide services when the app starts and then serves as a shared holder for state.
 * MultiDex is installed when the base context attaches. onCreate then, in order, configures
 * several Retrofit clients, keeps itself as the singleton only in the main process, sets
 * StrictMode VM policies, registers with WeChat, starts JPush and the crash handler, loads face
 * text on a worker thread, and initialises ARouter last. Other code reaches the instance through
 * getInstance. It can then use the temporary key-value map, the device-connection flag and a group
 * of public file and video fields.
 */
package com.business.zhi20;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.RetrofitManager2;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.RetrofitUtils;
import com.business.zhi20.picsel.AlbumBitmapCacheHelper;
import com.business.zhi20.util.App;
import com.business.zhi20.util.CrashHandler;
import com.business.zhi20.util.SpUtils;
import com.m7.imkfsdk.utils.FaceConversionUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;


public class MyApplication extends Application {
	/**
	 * Set only in onCreate, and only when the current process name equals the package name, so it
	 * stays null in any other process of the app.
	 */
	private static MyApplication instance;

	private boolean isDeviceConnect = false;

	private boolean debug = false;//正式版为false,测试模式为true

	private Map<String, Object> map = new HashMap<String, Object>();// 用来存储自己产品中的临时数据

	private List<Activity> activitys = null;



	//支付
	public static IWXAPI mWxApi;
	 public static boolean isKFSDK = false;

	/**
	 * Scans the running app processes reported by ActivityManager for a matching pid. It returns
	 * an empty string when none matches, so callers can call equals on the result without a null
	 * check.
	 */
	public static String getProcessNameByPid(Context context, int pid) {
		ActivityManager manager= (ActivityManager) context.getSystemService(ACTIVITY_SERVICE); for (
				ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses())
		{
			if(processInfo.pid == pid) {
				return processInfo.processName;
			}
		} return "";
	}

	/**
	 * Returns null before onCreate has run in the main process, and always in other processes.
	 */
	public static MyApplication getInstance(){
		return instance;
	}

	private void initARouter(){
		// Logging and debug mode are turned on only when debug is true, and debug starts as false.
		if (isDebug()) {
			ARouter.openLog();     // 打印日志
			ARouter.openDebug();   // 开启调试模式
		}
		// Where no dex can be scanned for the route table (and no arouter-register plugin ran), the
		// generated route classes are registered as that plugin would, before init needs them.
		try {
			// LogisticsCenter.register is looked up with getDeclaredMethod and made accessible. It
			// is invoked with a null receiver, which only works for a static method.
			Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
			register.setAccessible(true);
			for (String routes : new String[]{"Root$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
				register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + routes);
			}
		} catch (Exception e) {
			// A reflection failure is only printed, and ARouter.init still runs afterwards.
			e.printStackTrace();
		}
		ARouter.init(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Running MultiDex.install here, before onCreate, makes classes in secondary dex files
		// loadable by the time onCreate touches the SDKs.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else because later steps, such as SpUtils.putBoolean, use
		// App.INSTANCE as their context.
		App.INSTANCE = this;
		// Each Retrofit helper singleton is built from this context and given its own base URL.
		// RetrofitUtils below skips the init step.
		RetrofitManager.getInstance(this).init().initOkHttp().initRetrofit("http://api.shop.example");
		RetrofitManagerTest.getInstance(this).init().initOkHttp().initRetrofit("http://api.shop.example");
		RetrofitManager2.getInstance(this).init().initOkHttp().initRetrofit("http://api2.shop.example");
		RetrofitManagerSB.getInstance(this).init().initOkHttp().initRetrofit("http://api.shop.example");
		RetrofitUtils.getInstance(this).initOkHttp().initRetrofit("http://api.shop.example");
		String processName = getProcessNameByPid(this,android.os.Process.myPid());
		// Process names are compared with equals, so a secondary process such as one named
		// package:remote does not match.
		if(processName.equals(this.getPackageName())) {
			// 仅在主进程中保存实例
			instance = this;
		}
		// On API 24 and later an empty VmPolicy replaces any VM checks set earlier.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
		}
		// Written as true on every launch, overwriting any stored value.
		SpUtils.putBoolean(App.INSTANCE,"announcement",true);//是否开启公告
		registToWX();
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
		// 开启日志
		JPushInterface.setDebugMode(true);

		// 初始化 JPush
		JPushInterface.init(this);
		// 初始化崩溃管理
		CrashHandler.getInstance().init(this);

		// A plain background thread keeps the face-text loading from holding up onCreate.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(MyApplication.this);
			}
		}).start();

		AlbumBitmapCacheHelper.init(this);
		initARouter();
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments, so this ARouter cleanup
		// cannot be counted on for real devices.
		super.onTerminate();

		ARouter.getInstance().destroy();
	}

	public void putData(String key, Object obj) {
		map.put(key, obj);
	}

	/**
	 * Yields null both when the key is absent and when it maps to null.
	 */
	public Object getData(String key) {
		if (map.get(key) != null) {
			return map.get(key);
		}
		return null;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean isDeviceConnect() {
		return isDeviceConnect;
	}

	public synchronized void setDeviceConnect(boolean isDeviceConnect) {
		this.isDeviceConnect = isDeviceConnect;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		// The map is replaced only while the current one is empty; once it holds any entry the
		// argument is ignored. The new map is kept by reference.
		if (this.map.size() < 1) {
			this.map = map;
		}
	}
	//微信支付---------------------------------------------
	private void registToWX() {
		//第二个参数是指你应用在微信开放平台上的AppID

		mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

		// 将该app注册到微信

		mWxApi.registerApp("YOUR_WX_APP_ID");

	}




	/**
	 * These public fields are also reachable through the getters and setters below. Nothing else
	 * in this class reads or writes them.
	 */
	public JSONArray jsonarray;
	public int max_Number;
	public ArrayList<Integer> done_parts;


	public String file_url;

	public String video_url;

	public String uid;

	public String file_id;

	public String file_sha1;

	public String file_md5;

	public String file_crc32;


	public ArrayList<Integer> getDone_parts() {
		return done_parts;
	}

	public String getFile_crc32() {
		return file_crc32;
	}

	public String getFile_id() {
		return file_id;
	}

	public String getFile_md5() {
		return file_md5;
	}

	public String getFile_sha1() {
		return file_sha1;
	}

	public String getFile_url() {
		return file_url;
	}

	public JSONArray getJsonarray() {
		return jsonarray;
	}

	public int getMax_Number() {
		return max_Number;
	}

	public String getUid() {
		return uid;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setDone_parts(ArrayList<Integer> done_parts) {
		this.done_parts = done_parts;
	}

	public void setFile_crc32(String file_crc32) {
		this.file_crc32 = file_crc32;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public void setFile_md5(String file_md5) {
		this.file_md5 = file_md5;
	}

	public void setFile_sha1(String file_sha1) {
		this.file_sha1 = file_sha1;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public void setJsonarray(JSONArray jsonarray) {
		this.jsonarray = jsonarray;
	}

	public void setMax_Number(int max_Number) {
		this.max_Number = max_Number;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}


}
