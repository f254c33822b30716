/*
 * Hot-update counterpart of the plugin flow, for the host app itself. It sends type=1 and stores
 * the version under PREKEY_HOTVERSION. It writes the target version and apk path into the static
 * fields HFixManager.newVersion and newHOTApk. The download callbacks and SendLog read those
 * fields when they fire, so a later check started in between changes what they use. The patch
 * paths check two hashes: the patch against psha1, then the merged apk against msha1.
 */
package com.valbetro.hfix;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUtils {

	/**
	 * 设置热更新Url地址
	 * @param url
	 */
	public static void setVersionUrl(String url) {
		// HTTPApi.versionurl is read each time a request is built, so this must run before
		// getVersionData or downloadUPFile.
		HTTPApi.versionurl = url;
	}

	/**
	 * 设置上传日志Url地址
	 * @param url
	 */
	public static void setLogUrl(String url) {
		// SendLog reads HTTPApi.logurl on every call.
		HTTPApi.logurl = url;
	}


	/**
	 * 获取热更新信息
	 * @version : 现用户APP版本
	 * @type : 更新传回值类型
	 * @listener:热更新信息回调
	 */
	public static void getVersionData(String version, String type, HTTPUtils.OnHttpListener listener){
		// Unlike downloadUPFile, this hands the raw response to the caller without parsing it or
		// downloading anything.
		String parsmas="appid="+HFixManager.APPID+"&device=ANDROID&version="+version+"&type="+type;
		HTTPUtils.get(HTTPApi.versionurl,parsmas, listener);
	}


	/**
	 * 1、获取线上热更新信息
	 * 2、根据线上信息下载合并更新
	 * @device: 手机系统
	 * @version : 现用户APP版本
	 * @uptype : 更新方式 1全量，2增量，其他 增量+全量
	 */
	public static void downloadUPFile(String device, String version, final String uptype){
		String type = "1"; 
		String parsmas="appid="+HFixManager.APPID+"&device="+device+"&version="+version+"&type="+type;
		HTTPUtils.get(HTTPApi.versionurl,parsmas, new HTTPUtils.OnHttpListener() {
			@Override
			public void onSuccess(String response) {
				System.out.println("======versionurl==="+response);
				try {
					JSONObject jsonTitle = new JSONObject(response);
					if(jsonTitle.getString("code")!=null && jsonTitle.getString("code").equals("200")){

						JSONObject jsonData = jsonTitle.getJSONObject("data");
						Boolean isHfix = Boolean.valueOf(jsonData.getBoolean("ishfix"));
						if(isHfix){
							//有更新
							JSONObject jsonObject = jsonData.getJSONObject("hfix");
							// The value is discarded, but a missing "content" key still throws and
							// aborts the update.
							jsonObject.getString("content");
							String murl = jsonObject.getString("url");
							String msha1 = jsonObject.getString("sha1");
							String purl = jsonObject.getString("purl");
							// psha1 checks the downloaded patch. msha1 checks the final apk.
							String psha1 = jsonObject.getString("psha1");
							String newVersion = jsonObject.getString("version");
							if(AppUtils.compareVersion(newVersion, PreferencesUtil.getString(HFixManager.mcontext, PreferencesUtil.PREKEY_HOTVERSION,"")) == 1){
								//有新版本
								HFixManager.newVersion = newVersion;
								String savePatchPath = HFixManager.hfixDir+"/"+HFixManager.newVersion+".patch";
								// For example, version "3" gives hfixDir/3.apk. The patch goes to
								// hfixDir/3.patch.
								HFixManager.newHOTApk = HFixManager.hfixDir+"/"+HFixManager.newVersion+".apk";
								if(uptype.equals("1")){
									downloadApkCom(murl,HFixManager.newHOTApk,"",msha1);
								}else if(uptype.equals("2")){
									downloadApkPatch(purl,savePatchPath,msha1,psha1);
								}else{
									downloadApkPatchCom(purl, savePatchPath, murl, msha1, psha1);
								}
								
									
							}else{
								LogUtils.e("服务器版本小于或等于本地版本，不用更新！");
							}
						}else{
							LogUtils.show_e("已经是最新版本！");
						}
					}else {
						LogUtils.show_e("更新数据失败："+jsonTitle);
					}
				} catch (JSONException e) {
					LogUtils.show_e("更新数据失败："+e);
				}
			}

			@Override
			public void onFail(String msg) {
				LogUtils.show_e("更新数据获取失败："+msg);
			}
		});

	}

	public static void downloadApkCom(String url, final String saveFullPath, final String remark, final String msha1) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), saveFullPath, new HTTPUtils.OnHttpDownListener() {

			@Override
			public void onSuccess(String response) {
				// Hashes the file at the path reported in response, not at saveFullPath.
				File flast = new File(response);
				String sha1 = AppUtils.getFileSHA1(flast);
				if(sha1.equals(msha1)){
					SendLog("1", "1", "全量更新，文件下载成功");
					//保存新热更新版本号
					PreferencesUtil.saveString(HFixManager.mcontext, PreferencesUtil.PREKEY_HOTVERSION, HFixManager.newVersion);
				}else{
					flast.delete();
					SendLog("0", "1", "全量更新，文件下载成功,但SHA1与服务器上的不等");
				}
			}

			@Override
			public void onFail(String msg) {
				SendLog("0", "1", remark+"全量更新，文件下载失败："+msg);
			}

			@Override
			public void onProgress(int progress) {

			}
		});
	}


	public static void downloadApkPatch(String url, final String savePatchPath,final String msha1,final String psha1) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), savePatchPath, new HTTPUtils.OnHttpDownListener() {

			@Override
			public void onSuccess(String response) {
				File flast = new File(response);
				String sha1 = AppUtils.getFileSHA1(flast);
				if(sha1.equals(psha1)){
					SendLog("1", "1", "增量更新，文件下载成功");
					//把旧包与修复包合并成新全量包
					boolean isSuccess = DiffUtils.Patch(HFixManager.sourceDir, savePatchPath, HFixManager.newHOTApk);
					if(isSuccess){
						
						File fNewApk = new File(HFixManager.newHOTApk);
						String newsha1 = AppUtils.getFileSHA1(fNewApk);
						if(newsha1.equals(msha1)){
							//保存新热更新版本号
							PreferencesUtil.saveString(HFixManager.mcontext, PreferencesUtil.PREKEY_HOTVERSION, HFixManager.newVersion);
							
							// The patch is deleted only on full success. On a merged-hash mismatch
							// only the merged apk is removed.
							File fhotPatchFile = new File(savePatchPath);
							fhotPatchFile.delete();
							SendLog("1", "1", "Patch包合并成功！");
						}else{
							fNewApk.delete();
							SendLog("0", "1", "Patch包合并成功，但SHA1与服务器上全量apk的不等");
						}
					}else{
						// A failed merge deletes the patch file and does not try a full download.
						flast.delete();
						SendLog("0", "1", "Patch包合并失败！");
					}
				}else{
					flast.delete();
					SendLog("0", "1", "增量更新，文件下载成功,但SHA1与服务器上的不等");
				}
				
			}

			@Override
			public void onFail(String msg) {
				SendLog("0", "1", "增量更新，文件下载失败："+msg);
			}

			@Override
			public void onProgress(int progress) {

			}
		});
	}
	
	/**
	 * Falls back to the full apk only when the patch download fails or the merge fails. A
	 * patch-hash mismatch or a merged-hash mismatch just logs and stops.
	 */
	public static void downloadApkPatchCom(String url, final String savePatchPath,final String fullUrl,final String msha1,final String psha1) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), savePatchPath, new HTTPUtils.OnHttpDownListener() {

			@Override
			public void onSuccess(String response) {
				File flast = new File(response);
				String sha1 = AppUtils.getFileSHA1(flast);
				if(sha1.equals(psha1)){
					SendLog("1", "1", "增量更新，文件下载成功");
					//把旧包与修复包合并成新全量包
					boolean isSuccess = DiffUtils.Patch(HFixManager.sourceDir, savePatchPath, HFixManager.newHOTApk);
					if(isSuccess){
						
						File fNewApk = new File(HFixManager.newHOTApk);
						String newsha1 = AppUtils.getFileSHA1(fNewApk);
						if(newsha1.equals(msha1)){
							//保存新热更新版本号
							PreferencesUtil.saveString(HFixManager.mcontext, PreferencesUtil.PREKEY_HOTVERSION, HFixManager.newVersion);
							
							File fhotPatchFile = new File(savePatchPath);
							fhotPatchFile.delete();
							SendLog("1", "1", "Patch包合并成功！");
						}else{
							fNewApk.delete();
							SendLog("0", "1", "Patch包合并成功，但SHA1与服务器上全量apk的不等");
						}
					}else{
						flast.delete();
						SendLog("0", "1", "Patch包合并失败，尝试下载全量包！");
						// The fallback targets the same newHOTApk path that the merge wrote to.
						downloadApkCom(fullUrl, HFixManager.newHOTApk, "(Patch合并失败)", msha1);
					}
				}else{
					flast.delete();
					SendLog("0", "1", "增量更新，文件下载成功,但SHA1与服务器上的不等");
				}
				
			}

			@Override
			public void onFail(String msg) {
				SendLog("0", "1", "(PatchCom)增量更新文件下载失败，尝试下载全量更新文件："+msg);
				downloadApkCom(fullUrl, HFixManager.newHOTApk, "(Patch下载失败)", msha1);
			}

			@Override
			public void onProgress(int progress) {

			}
		});
	}

	/**
	 * The version sent is always HFixManager.newVersion, even for type "2" plugin logs. Any
	 * exception thrown while building or posting is printed and swallowed, so logging never
	 * interrupts an update callback.
	 */
	public static void SendLog(String status,String type, String remark){
		try {    
			JSONObject jsonTitle = new JSONObject();
			jsonTitle.put("appid", HFixManager.APPID);//appid
			jsonTitle.put("version", HFixManager.newVersion);//version：最新版本号
			jsonTitle.put("device", AppUtils.getModel());//设备型号
			jsonTitle.put("status", status);//status:0（更新出错） 1（更新成功）
			jsonTitle.put("type", type);//type：1 热更新 2 插件更新
			jsonTitle.put("remark", remark);//remark：日志信息，例如下载失败
			HTTPUtils.postbody(HTTPApi.logurl, jsonTitle);
		} catch (Exception e) {
			System.out.println("日志添加上报失败："+e);
		}
	}
	
	
}
