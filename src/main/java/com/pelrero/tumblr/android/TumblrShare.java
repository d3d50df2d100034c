/*
 * Connects the share framework to Tumblr using an email and password. A login form activity
 * supplies the pair, which is stored through TumblrSessionStore and restored on construction, and
 * a tumblrj service is built around it. Photos go out as an HTTP POST to the write URL from the
 * app's metadata, and text is written as a conversation post through the service. Each upload runs
 * on its own new thread and passes a success flag to a Handler, which reports to the callback with
 * 0 for success and 1 for failure. The constructor must run on a thread with a Looper, because
 * both Handlers bind to it.
 */
package com.pelrero.tumblr.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvalix.lib.sharekit.R;
import com.pelrero.diguo.AbstractPelreRoImpl;
import com.pelrero.diguo.PelreRoCallback;
import com.pelrero.tumblr.android.activity.SHTumblrActivity;
import com.pelrero.tumblr.android.util.HttpUtils;
import com.tinypiece.android.common.app.FAppUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.json.JSONException;

import tumblrj.TumblrJService;
import tumblrj.http.TumblrConnectionOptions;
import tumblrj.http.TumblrHttpReader;
import tumblrj.model.ConversationPost;
import tumblrj.util.Credentials;
import tumblrj.util.TumblrJProperties;

public class TumblrShare extends AbstractPelreRoImpl
{
	private Context mContext;

	/**
	 * Whether sharing to Tumblr is switched on. The constructor starts from the stored flag and
	 * forces it off, both in memory and in the store, when no saved login exists.
	 */
	private boolean isSendConfiged;

	private String	savedLogin;
	
	private PhotoUploadHandler uploadHandler;
	
	private StatusUploadHandler statusUploadHandler;

	/**
	 * Message codes; each Handler acts only on its own code and ignores the other.
	 */
	private final int PHOTO_UPLOAD = 10001;
	
	private final int STATUS_UPLOAD = 10002;
	private Credentials credentials;
	private String email;
	private String password;

	private TumblrJService service;

	public TumblrShare(Context context, PelreRoCallback pelreRoCallback)
	{
		super(context, pelreRoCallback);
		
		mContext = context;

		isSendConfiged = TumblrSessionStore.getSend(mContext);
		// didConfiguration also rebuilds credentials and service from the saved login, so after
		// construction they are non-null only when a login was saved.
		if (!didConfiguration())
		{
			isSendConfiged = false;
			TumblrSessionStore.setSend(mContext, isSendConfiged);
		}

		uploadHandler = new PhotoUploadHandler();
		statusUploadHandler = new StatusUploadHandler();
	}

	public boolean login(Context context)
	{
		// mContext must be an Activity; the form's result arrives in that Activity's
		// onActivityResult with request code 363738.
		Intent intent = new Intent(mContext, SHTumblrActivity.class);
		((Activity) mContext).startActivityForResult(intent, 363738);
		return true;
	}

	public boolean logout(Context context)
	{
		//将session数据从配置文件清除
		TumblrSessionStore.clear(mContext);
		// Reports logout with code 0; credentials and service stay set in memory.
		callback.onLogoutComplete(0,"TUMBLR");
		return true;
	}

	public boolean didConfiguration()
	{
		
		boolean isConfiguration;

		// stored as "email,password"; "null,null" when nothing is saved
		savedLogin = TumblrSessionStore.restore(mContext);
		if(!savedLogin.equals("null,null")){
			String[] s = savedLogin.split(",");
			email = s[0];
			password = s[1];
			credentials = new Credentials(email, password);
			TumblrSessionStore.save(email, password, mContext);
			// prepare options
			TumblrConnectionOptions opt = new TumblrConnectionOptions();
			opt.setName("tumblrshare");

			// create a reader: object responsible for the http connection
			TumblrHttpReader reader = new TumblrHttpReader();

			// set reader properties
			try
			{
				TumblrJProperties props = new TumblrJProperties();
				reader.setProperties(props);
			}
			catch (ConfigurationException e)
			{
				// A failure to load the properties is only logged; the reader is still given the
				// options and used without those properties.
				e.printStackTrace();
			}

			// set options created
			reader.setTumblrConnectionOptions(opt);

			// prepare the service
			service = new TumblrJService();

			// set the reader into the service
			service.setReader(reader);

			isConfiguration = true;
		}else{
			isConfiguration = false;
		}
		return isConfiguration;
	}

	public boolean didSendConfiguration()
	{

		return isSendConfiged;
	}
	public void setSendConfiguration(boolean isSend)
	{
		// Changes only the in-memory flag; the stored flag is written by the constructor and
		// authorizeCallback.
		isSendConfiged = isSend;
	}

	public boolean authorizeCallback(int requestCode, int resultCode, Intent data)
	{

		// data must carry the "email" and "password" extras set by SHTumblrActivity's submit
		// button; requestCode and resultCode are not read.
		Bundle bu = data.getExtras();
		email = bu.getString("email");
		password = bu.getString("password");
		// Builds the same reader and service as didConfiguration, so status posts work right after
		// login.
		credentials = new Credentials(email, password);

		// Saving session
		TumblrSessionStore.save(email, password, mContext);

		// prepare options
		TumblrConnectionOptions opt = new TumblrConnectionOptions();
		opt.setName("tumblrshare");

		// create a reader: object responsible for the http connection
		TumblrHttpReader reader = new TumblrHttpReader();

		// set reader properties
		try
		{
			TumblrJProperties props = new TumblrJProperties();
			reader.setProperties(props);
		}
		catch (ConfigurationException e)
		{
			e.printStackTrace();
		}

		// set options created
		reader.setTumblrConnectionOptions(opt);

		// prepare the service
		service = new TumblrJService();

		// set the reader into the service
		service.setReader(reader);
		
		Bundle values = new Bundle();

			// The email doubles as uid, user name, and the reported account and name, since the
			// form asks for nothing else.
			TumblrSessionStore.saveUid(email, mContext);
			TumblrSessionStore.saveUName(email, mContext);
			values.putString("account", email);
			values.putString("name", email);
			values.putString("communityID", "SHKTumblr");
			TumblrSessionStore.setSend(mContext, true);
			// Login is reported as succeeded with code 0 without any call to Tumblr, so wrong
			// credentials show up only when an upload fails.
			callback.onLoginComplete(0, "TUMBLR", values);
		
		return true;
	}

	public String getShareType()
	{

		return mContext.getString(R.string.tumblr);
	}
	public boolean verifytheNetWork()
	{

		// No network check is made; it always reports true.
		return true;
	}

	public List<String> findFriends() throws MalformedURLException, IOException, JSONException
	{

		// Returns null, not an empty list.
		return null;
	}
	public void getUserId() throws MalformedURLException, IOException, JSONException
	{

	}

	public boolean sendPhoto(String photoUrl, String pContentString)
	{

		// Returns true as soon as the thread starts; the upload's real result arrives later
		// through uploadHandler.
		new Thread(new PhotoUploadThread(photoUrl, pContentString)).start();
		return true;
	}

	public boolean upload(String photoUrl, String pContentString)
	{
		 
		boolean result;
		try
		{
			
			// If no login was restored or completed, credentials is null, and the resulting
			// exception is caught below, giving false.
			String semail = credentials.getEmail();
			Log.d("semail",semail);
			String spassword = credentials.getPassword();
			// The slash is kept: "/sdcard/a.jpg" gives the file map key "/a.jpg". A path with no
			// slash makes substring(-1) throw, which is caught and gives false.
			String fileName = photoUrl.substring(photoUrl.lastIndexOf('/'));
			Map<String, String> fields = new HashMap<String, String>();
			fields.put("type", "photo");
			fields.put("email", semail);
			fields.put("password", spassword);
			fields.put("caption", pContentString);
			Map<String, File> file = new HashMap<String, File>();
			file.put(fileName, new File(photoUrl));
			// The result is whatever HttpUtils.post reports for the POST to the URL read from the
			// TUMBLR_WRITE_URL metadata.
			result = HttpUtils.post(FAppUtil.getMetaData(mContext, "TUMBLR_WRITE_URL"), fields, file);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	private class PhotoUploadHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Runs on the Looper thread that created the Handler, so the callback is called there
			// rather than on the upload thread.
			if (msg.what == PHOTO_UPLOAD)
			{
				if (msg.arg1 == 1)
				{
					callback.onUploadComplete("", "TUMBLR", 0);
				}
				else
				{
					callback.onUploadComplete("", "TUMBLR", 1);
				}
			}
		}
	}

	class PhotoUploadThread implements Runnable
	{
		// each upload has its own, so a later sendPhoto cannot change this one's photo
		private final String image, message;

		PhotoUploadThread(String image, String message)
		{
			this.image = image;
			this.message = message;
		}

		public void run()
		{
			boolean success = upload(image, message);

			Message msg = new Message();
			msg.what = PHOTO_UPLOAD;
			// arg1 carries the result: 1 for success, 0 for failure.
			msg.arg1 = success ? 1 : 0;
			uploadHandler.sendMessage(msg);
		}
	}

	public boolean uploadStatus(Context context, String statusMsg)
	{

		
		// Returns true at once; the real outcome goes to statusUploadHandler.
		new Thread(new StatusUploadThread(statusMsg)).start();
		return true;
	}
	private class StatusUploadHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == STATUS_UPLOAD)
			{
				if (msg.arg1 == 1)
				{
					callback.onUploadStatus("", "TUMBLR", 0);
				}
				else
				{
					callback.onUploadStatus("", "TUMBLR", 1);
				}
			}
		}
	}
	class StatusUploadThread implements Runnable
	{
		// each upload has its own, so a later uploadStatus cannot change this one's text
		private final String message;

		StatusUploadThread(String message)
		{
			this.message = message;
		}

		public void run()
		{
			boolean success = true;
			// The text is sent as a conversation post with an empty title.
			ConversationPost post = new ConversationPost();
			post.setText(message);
			post.setTitle("");
			
			try
			{

				 // With no saved or fresh login, service is null here, and the exception lands in
				 // the catch, reporting failure.
				 service.write(post, credentials);
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				success = false;
			}
			Message msg = new Message();
			msg.what = STATUS_UPLOAD;
			msg.arg1 = success ? 1 : 0;
			statusUploadHandler.sendMessage(msg);
		}
	}

}
