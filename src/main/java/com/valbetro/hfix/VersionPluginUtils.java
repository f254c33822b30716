/*
 * Checks the server for a newer plugin build and installs it as a file under
 * HFixManager.hfixPluginDir. The query is sent with type=2, while VersionUtils.downloadUPFile
 * sends type=1. The version is compared with the one saved in preferences under the package name.
 * Then uptype picks one path: a full download, a patch merged onto oldApk, or a patch that falls
 * back to the full download. Each path checks the resulting apk's SHA1 against the server value.
 * Only a match writes the new version back under the package name, so a failed attempt is offered
 * again on the next check. Results go out through VersionUtils.SendLog with type "2".
 */
package com.valbetro.hfix;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionPluginUtils {

	/**
	 * 获取当前APPID需要热更新的所有插件配置
	 * @param APPID : App唯一编号
	 * @param listener: 服务器返回的监听对象
	 */
	public static void getAllPlugin(String APPID, HTTPUtils.OnHttpListener listener){
		// The listener receives the raw server response and parses it itself.
		String parsmas="appid="+APPID+"&device=ANDROID";
		HTTPUtils.get(HTTPApi.allplugin,parsmas, listener);
	}

	
	/**
	 * 1、获取线上插件更新信息
	 * 2、根据线上信息下载合并更新
	 * @param device : 手机系统
	 * @param version : 现用户APP版本
	 */
	public static void downloadUPFile(String appid,String device,String version,final String uptype,final String packageName,final String oldApk){
		String type = "2"; 
		String parsmas="appid="+appid+"&device="+device+"&version="+version+"&type="+type;
		HTTPUtils.get(HTTPApi.versionurl,parsmas, new HTTPUtils.OnHttpListener() {

			@Override
			public void onSuccess(String response) {
				System.out.println("======response==="+response);
				try {
					JSONObject jsonTitle = new JSONObject(response);
					// A missing "code" key throws JSONException, which the catch below handles.
					// Only the exact string "200" continues.
					if(jsonTitle.getString("code")!=null && jsonTitle.getString("code").equals("200")){
						
						JSONObject jsonData = jsonTitle.getJSONObject("data");
						// getBoolean throws when "ishfix" is absent, so that also ends in the
						// catch block.
						Boolean isHfix = Boolean.valueOf(jsonData.getBoolean("ishfix"));
						if(isHfix){
							//有更新包
							JSONObject jsonObject = jsonData.getJSONObject("hfix");
							// The value is discarded, but getString still throws when "content" is
							// missing, which aborts the whole update.
							jsonObject.getString("content");
							String murl = jsonObject.getString("url");
							String msha1 = jsonObject.getString("sha1");
							String purl = jsonObject.getString("purl");
							String newVersion = jsonObject.getString("version");
							// Proceeds only when compareVersion returns 1 for the server version
							// against the stored one. The empty-string default applies to a
							// package that has never been updated.
							if(AppUtils.compareVersion(newVersion, PreferencesUtil.getString(HFixManager.mcontext,  packageName,"")) == 1){
								//有新版本
								String newFullApk = HFixManager.hfixPluginDir+"/"+ packageName+newVersion+".apk";
								String savePatchPath = HFixManager.hfixPluginDir+"/"+ packageName+newVersion+".patch";
								// uptype must be non-null. "1" means full download, "2" means
								// patch only, and any other value means patch with full fallback.
								if(uptype.equals("1")){
									downloadApkCom(murl,newFullApk,packageName,newVersion,"",msha1);
								}else if(uptype.equals("2")){
									downloadApkPatch(purl,savePatchPath,oldApk,packageName,newVersion,msha1);
								}else{
									downloadApkPatchCom(purl,savePatchPath,murl,oldApk,packageName,newVersion,msha1);
								}
								
								
							}else{
								LogUtils.e("服务器上插件版本小于或等于本地版本，不用更新！");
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
	
	/**
	 * remark prefixes only the failure log texts, so a fallback download records why it ran.
	 */
	public static void downloadApkCom(String url, final String saveFullPath, final String packageName,final String version,final String remark,final String msha1) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), saveFullPath, new HTTPUtils.OnHttpDownListener() {

			@Override
			public void onSuccess(String response) {
				// On a mismatch the file is deleted and the version is not saved.
				if(!AppUtils.getFileSHA1(new File(saveFullPath)).equals(msha1)){
					new File(saveFullPath).delete();
					VersionUtils.SendLog("0", "2", remark+"全量更新，文件下载成功,但SHA1与服务器上的不等");
					return;
				}
				VersionUtils.SendLog("1", "2", "全量更新，文件下载成功");
				//保存新插件版本号
				PreferencesUtil.saveString(HFixManager.mcontext, packageName, version);
			}

			@Override
			public void onFail(String msg) {
				VersionUtils.SendLog("0", "2", remark+"全量更新，文件下载失败："+msg);
			}

			@Override
			public void onProgress(int progress) {
				
			}
		});
	}
	
	/**
	 * This overload only rewrites the URL and downloads. It does no SHA1 check and saves no
	 * version, leaving all of that to the caller's listener.
	 */
	public static void downloadApkCom(String url, final String saveFullPath, HTTPUtils.OnHttpDownListener listener) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), saveFullPath, listener);
	}
	
	/**
	 * Only the merged apk is hashed, against the full-apk SHA1. The patch file itself is not
	 * checked, and it is deleted whether the merge succeeds or fails.
	 */
	public static void downloadApkPatch(String url, final String savePatchPath,final String oldApk,final String packageName,final String version,final String msha1) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), savePatchPath, new HTTPUtils.OnHttpDownListener() {

			@Override
			public void onSuccess(String response) {
				VersionUtils.SendLog("1", "2", "增量更新，文件下载成功");
				//把旧包与修复包合并成新全量包
				String newFullApk = HFixManager.hfixPluginDir+"/"+ packageName+version+".apk";
				boolean isSuccess = DiffUtils.Patch(oldApk, savePatchPath, newFullApk);
				// The short-circuit skips hashing when DiffUtils.Patch already reported failure.
				if(isSuccess && !AppUtils.getFileSHA1(new File(newFullApk)).equals(msha1)){
					//合并后的全量包与服务器上的SHA1不等
					new File(newFullApk).delete();
					isSuccess = false;
				}
				if(isSuccess){
					//保存新插件版本号
					PreferencesUtil.saveString(HFixManager.mcontext, packageName, version);
					File fhotPatchFile = new File(savePatchPath);
					fhotPatchFile.delete();
					VersionUtils.SendLog("1", "2", "Patch包合并成功！");
				}else{
					File fhotPatchFile = new File(savePatchPath);
					fhotPatchFile.delete();
					VersionUtils.SendLog("0", "2", "Patch包合并失败！");
				}
			}

			@Override
			public void onFail(String msg) {
				VersionUtils.SendLog("0", "2", "增量更新，文件下载失败："+msg);
			}

			@Override
			public void onProgress(int progress) {
				
			}
		});
	}
	
	/**
	 * Works like downloadApkPatch, except that a failed download or merge retries with the full
	 * apk from fullUrl. On success the old apk is also deleted.
	 */
	public static void downloadApkPatchCom(String url, final String savePatchPath,final String fullUrl,final String oldApk,final String packageName,final String version,final String msha1) {
		HTTPUtils.downloadFile(HTTPApi.replaceUrl(url), savePatchPath, new HTTPUtils.OnHttpDownListener() {

			@Override
			public void onSuccess(String response) {
				LogUtils.d("插件 Patch 文件下载成功！");
				VersionUtils.SendLog("1", "2", "增量更新，文件下载成功");
				//把旧包与修复包合并成新全量包
				String newFullApk = HFixManager.hfixPluginDir+"/"+ packageName+version+".apk";
				boolean isSuccess = DiffUtils.Patch(oldApk, savePatchPath, newFullApk);
				if(isSuccess && !AppUtils.getFileSHA1(new File(newFullApk)).equals(msha1)){
					//合并后的全量包与服务器上的SHA1不等
					new File(newFullApk).delete();
					isSuccess = false;
				}
				if(isSuccess){
					LogUtils.d("插件 Patch 合并成功！");
					//保存新插件版本号
					PreferencesUtil.saveString(HFixManager.mcontext, packageName, version);
					// oldApk is removed only after the new apk has been verified and its version
					// saved.
					new File(oldApk).delete();
					File fhotPatchFile = new File(savePatchPath);
					fhotPatchFile.delete();
					VersionUtils.SendLog("1", "2", "Patch包合并成功！");
				}else{
					LogUtils.show_e("插件 Patch 合并失败,尝试下载全量包！");
					File fhotPatchFile = new File(savePatchPath);
					fhotPatchFile.delete();
					VersionUtils.SendLog("0", "2", "Patch包合并失败，尝试下载全量包！");
					// The fallback writes to the same newFullApk path that the failed merge
					// targeted.
					downloadApkCom(fullUrl, newFullApk, packageName, version, "(Patch合并失败)", msha1);
				}
			}

			@Override
			public void onFail(String msg) {
				LogUtils.show_e("插件 Patch 下载失败,尝试下载全量包！");
				VersionUtils.SendLog("0", "2", "(PatchCom)增量更新文件下载失败，尝试下载全量更新文件："+msg);
				// The path is rebuilt here because newFullApk is local to onSuccess.
				String newFullApk = HFixManager.hfixPluginDir+"/"+ packageName+version+".apk";
				downloadApkCom(fullUrl, newFullApk, packageName, version, "(Patch下载失败)", msha1);
			}

			@Override
			public void onProgress(int progress) {
				
			}
		});
	}
	
}
