/*
 * Sends the two CA-SIM login requests, each on its own LoginRequest thread, and delivers the raw
 * reply on the main thread. Only the latest request counts. start stores it in worker, and the
 * posted callback runs only if worker still points at that request; the callback then clears
 * worker. interrupt clears worker before interrupting the thread, so a reply that arrives after it
 * finds worker no longer matching and is dropped.
 */
package com.torritix.SuperBusSoft2.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * CA-SIM卡登录的两次服务器请求：先送卡的公钥和随机数换取服务器随机数和会话号，
 * 再送卡对服务器随机数的签名确认登录。应答（包括 "-2" 和服务器出错的文字）原样交给主线程上的
 * applySuccess / ensureSuccess。
 */
public abstract class Login {

	/** 构造时 Activity 还没有准备好，这里只保存它，发请求时才用 */
	protected Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 正在进行的请求；interrupt 之后为 null，迟到的应答被丢掉 */
	private volatile Thread worker;

	public Login(Context context) {
		this.context = context;
	}

	/**
	 * 第一步：卡的公钥、卡号和卡产生的随机数
	 */
	public void login(String publicKey, String cardNo, String clientRandom) {
		Map<String, Object> prm = new HashMap<String, Object>();
		DataGetter getter = new DataGetter(context);
		// Only the first step adds DataGetter's common parameters; the second step sends just its
		// own four fields.
		getter.putCommonParams(prm);
		prm.put("cardno", cardNo);
		prm.put("publickey", publicKey);
		prm.put("random", clientRandom);
		// The true flag routes this reply to applySuccess, and the second step's false flag routes
		// its reply to ensureSuccess.
		start(new LoginRequest(getter.baseUrl, "wapp.casim_login", prm, true));
	}

	/**
	 * 第二步：会话号、卡号和卡对服务器随机数的签名（Base64）
	 */
	public void doEnsureLogin(String sessionId, String cardNo, String enpwd, String type) {
		Map<String, Object> prm = new HashMap<String, Object>();
		prm.put("sessionid", sessionId);
		prm.put("cardno", cardNo);
		prm.put("enpwd", enpwd);
		prm.put("type", type);
		start(new LoginRequest(new DataGetter(context).baseUrl, "wapp.casim_login_ensure", prm, false));
	}

	/**
	 * 放弃正在进行的登录，之后到达的应答不再回调
	 */
	public void interrupt() {
		Thread t = worker;
		worker = null;
		if (t != null) {
			t.interrupt();
		}
	}

	public abstract void applySuccess(String result);

	public abstract void ensureSuccess(String result);

	private void start(LoginRequest request) {
		// A new request replaces worker, so a reply from an earlier request that is still running
		// is discarded when it arrives.
		worker = request;
		request.start();
	}

	private class LoginRequest extends Thread {
		private final String url;
		private final String cmd;
		private final Map<String, Object> prm;
		private final boolean apply;

		LoginRequest(String url, String cmd, Map<String, Object> prm, boolean apply) {
			this.url = url;
			this.cmd = cmd;
			this.prm = prm;
			this.apply = apply;
		}

		@Override
		public void run() {
			Map<String, Object> mapPost = new HashMap<String, Object>();
			mapPost.put("cmd", cmd);
			// The parameters travel as a single JSON string under "prm", beside "cmd", in the form
			// post.
			mapPost.put("prm", new JSONObject(prm).toString());
			final String response = HttpsHelper.getHttpsContent(mapPost, url);
			Log.d("login_response", cmd + " " + response);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Drops stale replies. For example, after login then interrupt, worker is
					// null, which is not this request, so neither callback runs.
					if (worker != LoginRequest.this) {
						return;
					}
					worker = null;
					if (apply) {
						applySuccess(response);
					} else {
						ensureSuccess(response);
					}
				}
			});
		}
	}
}
