/*
 * Keeps the game's settings and runs the privacy-policy flow, storing all persistent state in
 * MainUI's SharedPreferences under MainUI.prefsName. loadSettings reads the sound, card-view,
 * background, tip and hand values, picks defaults on first launch and writes them back through
 * saveSettings. isFirstDay records the first-launch date through saveFirstDay, and
 * showPrivacyDialog compares that stored date with a fixed cutoff to decide whether the dialog
 * appears. showPrivacyDialog also starts fetchProtocol, whose OkHttp callback stores the
 * downloaded text in protocolText and reports the outcome to MainUI.messageHandler as an arg1
 * code. loadSounds must run before playSound, since playSound uses the pool it creates.
 */
package com.lemon.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.lemon.play.supertractor.MainUI;
import com.lemon.play.supertractor.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PrivacyPolicyManager {

	public SoundPool soundPool;							// 音效
	public int soundOpened; 							// 是否打开音乐
	public int viewCardIndex;					   		// 查牌的位置
	public int backgroundIndex;							// 背景图片的索引
	/**
	 * Keys 1 to 6, set in loadSounds, map to the sample ids that SoundPool.load returned.
	 */
	private HashMap<Integer, Integer> soundIdMap;		// 音效ID
	public boolean cardTipShown = false;				// 出牌提示标记
	public TextView messageView;						// 对话框中的文本
	public Button exitButton;							// 退出
	public Button agreeButton;							// 同意
	public Button dismissButton;						//撤销
	public CheckBox agreeCheckBox;						// 隐私协议
	public Dialog policyDialog;							// 隐私政策
	public boolean handMode = false;					// hand 设置
	public LinearLayout policyLayout;					// 隐私协议（布局）
	/**
	 * Written on the OkHttp worker thread by fetchProtocol and empty until a download succeeds.
	 */
	public String protocolText = "";					// 协议的内容
	/**
	 * Holds the "ysxy" preference; showPrivacyDialog and the fetch callback both reload it before
	 * use.
	 */
	public boolean privacyAccepted = false;				// 是否同意的隐私政策，默认是不同意

	public void saveSoftUpdate(String date)
	{
		// The string goes in verbatim under "softupdate"; commit writes synchronously before
		// returning.
		SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();	

		editor.putString("softupdate", date);

		editor.commit();					
	}
	
	public String getSoftUpdate()
	{
		SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		
		// Yields an empty string when no date has been saved.
		return preferences.getString("softupdate", "");
	}

	//加载音效文件
	public void loadSounds() {
		// At most 4 sounds play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundIdMap = new HashMap<Integer, Integer>();
		// load is asynchronous, so a sample played before it finishes loading stays silent.
		soundIdMap.put(1, soundPool.load(MainUI.instance, R.raw.sex, 1));
		soundIdMap.put(2, soundPool.load(MainUI.instance, R.raw.woman, 1));
		soundIdMap.put(3, soundPool.load(MainUI.instance, R.raw.man, 1));
		soundIdMap.put(4, soundPool.load(MainUI.instance, R.raw.gamewin, 1));
		soundIdMap.put(5, soundPool.load(MainUI.instance, R.raw.gamelose, 1));
		soundIdMap.put(6, soundPool.load(MainUI.instance, R.raw.fapai, 1));
	}

	//是否非第一天
	public boolean isNotFirstDay() {
			// Not a pure check: on the very first launch, isFirstDay records today's date as a
			// side effect.
			return  !isFirstDay();
	}

	// 加载一些固定设置变量值，如查牌位置，是否开启音乐，背景图片索引
	public void loadSettings() {
		SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		soundOpened = preferences.getInt("SoundOpened", 1);   												// 是否开启音乐
		// -1 is the marker for "settings never saved" and is tested below.
		viewCardIndex = preferences.getInt("iViewCardIndex", -1); 											// 查牌位置		
		backgroundIndex = preferences.getInt("iBgIndex", 0);  												// 背景图片索引
		cardTipShown = preferences.getBoolean("chupaitishi", false); 										// 出牌提示标记
		handMode = preferences.getBoolean("hand", false);  													// hand 设置
		
		if (-1 == viewCardIndex) {  	  																	// 如果是第一次进来
			// Math.random() is below 1, so the index is 0 to 3.
			backgroundIndex = (int)(4 * Math.random());
			
			int height = MainUI.instance.screenHeight;														// 根据屏幕尺寸设置查牌位置
			// For example, a height of 800 gives 2, 600 gives 1, and 480 gives 0 because 480 is
			// not greater than 480.
			if ( height >= 720 ) {
				viewCardIndex = 2;
		    } 
		    else if ( height > 480 ) {
		    	viewCardIndex = 1;
		    }
		    else {
				viewCardIndex = 0;
			}
			
			// Writing the defaults makes iViewCardIndex non-negative, so this branch runs only
			// once.
			saveSettings();  		// 保存变量值
		}
	}

	// 保存首次登陆
	public void saveFirstDay() {
		Log.v("Main", "SaveFirstDay");
		SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();	

		
		// 保存第一次
		Calendar c = Calendar.getInstance(); 
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March is stored as 3.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		editor.putInt("FirstYear", year);
		editor.putInt("FirstMonth", month);
		editor.putInt("FirstDay", day);	
		
		editor.commit();	
	}
	// 保存设置
	public void saveSettings() {
		SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();	
		
		// 是否开启音乐
		editor.putInt("SoundOpened", soundOpened);
		// 查牌位置
		editor.putInt("iViewCardIndex", viewCardIndex);
		// 背景图片索引
		editor.putInt("iBgIndex", backgroundIndex);		
		// 出牌提示标记
		editor.putBoolean("chupaitishi", cardTipShown);
		
		// The hand flag is not written here; saveHandMode stores it separately.
		editor.commit();					
	}
	
	// 保存 hand 设置
	public void saveHandMode() {
		// Persists the game board's handMode rather than this object's field; loadSettings later
		// reads it back into this object's handMode.
		SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();	
		
		// 保存 hand 设置
		editor.putBoolean("hand", MainUI.instance.gameBoard.handMode);
		
		editor.commit();	
	}

	
	//显示隐私政策对话框
	public void showPrivacyDialog() {
		//加载隐私协议界面
		LayoutInflater inflater =  LayoutInflater.from(MainUI.instance);
		View layoutView = inflater.inflate(R.layout.activity_privacy_policy,null);
		//获取button
		final TextView titleView = layoutView.findViewById(R.id.terms_dialog_title);
		exitButton = layoutView.findViewById(R.id.terms_dialog_btn_exit);
		agreeButton = layoutView.findViewById(R.id.terms_dialog_btn_agree);
		messageView = layoutView.findViewById(R.id.privacy_policy_text);
		dismissButton = layoutView.findViewById(R.id.terms_dialog_close);
		policyLayout = layoutView.findViewById(R.id.privacy_policy_layout);
		agreeCheckBox = layoutView.findViewById(R.id.terms_dialog_tv_agree);
		//读取配置
		final SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		// "ysxy" is the acceptance flag that the agree button sets.
		privacyAccepted = preferences.getBoolean("ysxy",false);	
        // These are the values saveFirstDay wrote; they are 0 when no first day has been saved.
        int year = preferences.getInt("FirstYear", 0);
        int month=preferences.getInt("FirstMonth",0);
        int day=preferences.getInt("FirstDay",0);

		String yearStr=String.valueOf(year);
		String monStr=String.valueOf(month);
		// Zero-padding turns month 3 and day 7 into "03" and "07", matching the yyyy-MM-dd
		// pattern.
		if(monStr.length()==1){
			monStr="0"+monStr;
		}
		String dayStr=String.valueOf(day);
		if(dayStr.length()==1){
			dayStr="0"+dayStr;
		}
		String userDate=yearStr+'-'+monStr+'-'+dayStr;

		SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");
		// isShow becomes 1 only when the first-launch date is on or after the cutoff; earlier
		// installs are instead marked accepted in "ysxy".
		int isShow=0;
		try {
			Date date1=myFmt.parse(userDate);
			Date date2=myFmt.parse("2020-03-14");
			if(date1.getTime() >= date2.getTime()){
				isShow=1;
			}
			if(date1.getTime() < date2.getTime()){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("ysxy",true);
				editor.commit();
			}
		}catch (Exception e){
			// If parsing fails, isShow stays 0 and "ysxy" is left untouched.
			e.getMessage();
		}
		//获取隐私政策网络文本文件
		// fetchProtocol returns at once with whatever protocolText already holds. The downloaded
		// text arrives later through messageHandler.
		fetchProtocol("yszc.txt");
       //设置隐私协议显示样式
		policyDialog = new Dialog(MainUI.instance,R.style.DialogTheme);
		// FEATURE_NO_TITLE must be requested before setContentView, or requestWindowFeature
		// throws.
		policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		policyDialog.setContentView(layoutView);

		// Two separate checks can each show the dialog. privacyAccepted was read before the date
		// check could write "ysxy", so it holds the earlier stored value.
		if (year != 0&&isShow!=0) {
			policyDialog.show();
		}
		if(privacyAccepted){
			policyDialog.show();
		}
		titleView.setText("隐私政策和用户协议");
		// A transparent window background means only the inflated layout is drawn.
		policyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		//按屏幕尺寸设置对话框大小（非全屏）
		DisplayMetrics dm= MainUI.instance.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		WindowManager.LayoutParams params = policyDialog.getWindow().getAttributes();
		// For example, a 1920 by 1080 screen gives a dialog of 1056 by 756 pixels.
		params.width = (int)(0.55*screenWidth);
		params.height = (int)(0.7*screenHeight);
		policyDialog.getWindow().setAttributes(params);
		//取消和关闭对话框
		dismissButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				policyDialog.cancel();
			}
		});
		//退出游戏，关闭APP应用
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish is followed by killProcess, so the process ends immediately instead of
				// staying alive.
				MainUI.instance.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		//同意按钮，关闭对话框
		agreeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity activity=MainUI.instance;
				SharedPreferences preferences = activity.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Once this is saved, later fetch callbacks report arg1 4.
				editor.putBoolean("ysxy", true);
				editor.commit();
				policyDialog.cancel();
			}
		});
		//勾选状态变化时关闭对话框
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both branches cancel, so any toggle closes the dialog without writing "ysxy".
				if (isChecked) {
					policyDialog.cancel();
				}
				else {
					policyDialog.cancel();
				}
			}
		});
	}

	//获取隐私政策网络文本
	public  String fetchProtocol(final String fileName){
		OkHttpClient okHttpClient = new OkHttpClient();
		Request request =  new Request.Builder()
				.url("http://www.gamepublisher.example/update/Protocolh/Protocolpokerup.txt")
				.build();
		// enqueue runs the callback on a background thread, which is why results reach the UI only
		// through messageHandler.
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				// The arg1 codes are 2 for a failure, 3 for text loaded but not yet accepted, and
				// 4 for text loaded and already accepted.
				Message msg = new Message();
				//获取协议失败
				msg.arg1 = 2;
				MainUI.instance.messageHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.isSuccessful()) {
					//获取网络调取content字符串
					protocolText = response.body().string();
					//获取sharedPerferences
					final SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
					// The flag is reread because the agree button may have been tapped while the
					// request was in flight.
					privacyAccepted = preferences.getBoolean("ysxy",false);
					if (privacyAccepted ){   //已同意隐私政策
						Message msg = new Message();
						msg.arg1 = 4;
						MainUI.instance.messageHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.arg1 = 3;
						MainUI.instance.messageHandler.sendMessage(msg);
					}
				}
				// Any unsuccessful code sends arg1 2, the same as a network failure.
				if(!response.isSuccessful()){
					Message msg = new Message();
					//获取协议失败
					msg.arg1 = 2;
					MainUI.instance.messageHandler.sendMessage(msg);
				}
				// Releases the response, including on the unsuccessful path where the body is
				// never read.
				response.close();
			}
		});
		return  protocolText;
	}

	// 读取应用签名并创建错误提示对话框
	public void showErrorDialog(int idStr) {
		try {
			// Takes the first signing certificate into MainUI.m_playid. The dialog is only built
			// here, with a button that does nothing, and is not shown.
			MainUI.instance.m_playid = MainUI.instance.getPackageManager().getPackageInfo(MainUI.instance.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
			MainUI.instance.m_dialog = new AlertDialog.Builder(MainUI.instance).setTitle("严重警告").setNegativeButton("确定", new DialogInterface.OnClickListener()  
	        {  
	            public void onClick(DialogInterface dialog, int which)  
	            {
	            }  
	        }).setMessage("Error！").create();
		} 
		catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, neither m_playid nor m_dialog is set.
			e.printStackTrace();
		}  
    }
	
	//播放音效
	public void playSound(int sound) {
		// A positive soundOpened means sound is on, and loadSettings defaults it to 1. The sound
		// argument is a SoundPool sample id, played at full volume on both channels, priority 0,
		// with no loop at normal rate.
		if (soundOpened > 0) {
			soundPool.play(sound, 1,1, 0, 0, 1);
		}
	}
	
	// 连接是否可用
	public boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no default network, and that case
			// gives false.
			NetworkInfo info = mgr.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}

		return false;
	}
	
	//判断是否首次
	public boolean isFirstDay() {
		final SharedPreferences preferences = MainUI.instance.getSharedPreferences(MainUI.prefsName, Context.MODE_PRIVATE);
		int year = preferences.getInt("FirstYear", 0);
		// The first-ever call records today's date and reports true.
		if (year == 0) { 							//第一登陆
	    	saveFirstDay();
			return true;
		}
		
		int month = preferences.getInt("FirstMonth", 0);
		int day = preferences.getInt("FirstDay", 0);

		Calendar c = Calendar.getInstance(); 
		int nowYear = c.get(Calendar.YEAR);
		int nowMonth = c.get(Calendar.MONTH) + 1;		// 这个是默认从0开始的
		int nowDay = c.get(Calendar.DAY_OF_MONTH);
		Log.v("onCreate", "datecompare:"+Integer.toString(year)+","+Integer.toString(nowYear)+","+Integer.toString(month)+","+Integer.toString(nowMonth)+","+Integer.toString(day)+","+Integer.toString(nowDay));			 
		
		// True only on the same calendar day as the first launch; both sides use 1-based months.
		if (year == nowYear && month == nowMonth && day == nowDay) {
			return true;
		}	
		
		return false;
	}
}
