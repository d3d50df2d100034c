/*
 * Connects the share framework to Twitter through twitter4j with OAuth. verifytheNetWork must run
 * first: it builds a fresh client with the consumer key, secret and callback URL from the app's
 * metadata, and fetches the request token that login turns into a URL for SHTwitterOauthActivity.
 * authorizeCallback then trades that token and the returned verifier for an access token and saves
 * the session through TwitterSessionStore, which the constructor restores. Each photo and status
 * post runs on its own new thread and reports through Handlers that must be created on a Looper
 * thread, giving the callback 0 for success and 1 for failure.
 */
package com.pelrero.twitter.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvalix.lib.sharekit.R;
import com.pelrero.diguo.AbstractPelreRoImpl;
import com.pelrero.diguo.PelreRoCallback;
import com.pelrero.twitter.android.activity.SHTwitterOauthActivity;
import com.tinypiece.android.common.app.FAppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import twitter4j.IDs;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;
import twitter4j.media.MediaProvider;

public class TwitterShare extends AbstractPelreRoImpl
{

	/**
	 * The prefix a returned URI must start with; it is replaced from the TWITTER_CALLBACK_URL
	 * metadata in the constructor and in verifytheNetWork.
	 */
	private String CALLBACKURL = "shtwitter:///";
	private Context mContext;
	/**
	 * Set only by verifytheNetWork; login and authorizeCallback read it.
	 */
	private RequestToken requestToken;
	/**
	 * Non-null when TwitterSessionStore holds a saved session; didConfiguration refreshes it from
	 * the store.
	 */
	private String oauthVerifier;
	private boolean isSendConfiged;

	private Twitter mTwitter;

	private PhotoUploadHandler uploadHandler;

	private StatusUploadHandler statusUploadHandler;

	private final int PHOTO_UPLOAD = 10001;
	
	private final int STATUS_UPLOAD = 10002;
	public TwitterShare(Context context, PelreRoCallback pelreRoCallback)
	{
		super(context, pelreRoCallback);
		
		mTwitter = new TwitterFactory().getInstance();

		String key = FAppUtil.getMetaData(context, "TWITTER_CONSUMER_KEY");
		String secret = FAppUtil.getMetaData(context, "TWITTER_CONSUMER_SECRET");
		CALLBACKURL = FAppUtil.getMetaData(context, "TWITTER_CALLBACK_URL");
		mTwitter.setOAuthConsumer(key, secret);
		
		mContext = context;
		// Reads the saved verifier back; null means no session was stored.
		oauthVerifier = TwitterSessionStore.restore(mTwitter,mContext);
		isSendConfiged = TwitterSessionStore.getSend(mContext);
		if (!didConfiguration())
		{
			isSendConfiged = false;
			TwitterSessionStore.setSend(mContext, isSendConfiged);
		}
		
		uploadHandler = new PhotoUploadHandler();
		statusUploadHandler = new StatusUploadHandler();
	}

	public boolean login(Context context)
	{
		
		// requestToken is null until verifytheNetWork has succeeded, and in that case this call
		// throws.
		Uri uri = Uri.parse(requestToken.getAuthenticationURL());
		System.out.println("twitter uri:"+uri);
		String url = uri.toString();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		
		
		SharedPreferences myPrefs
		 = mContext.getSharedPreferences("hoculicetwitteruri", 
		    Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor 
		 = myPrefs.edit();
			
		// Empties the whole "hoculicetwitteruri" preferences file before the OAuth screen opens;
		// commit writes it synchronously.
		prefsPrivateEditor.putString("hoculicetwitterurival", null);
			prefsPrivateEditor.clear();
			prefsPrivateEditor.commit();
				
		// mContext must be an Activity; its onActivityResult receives request code 383736.
		Intent intent = new Intent(mContext, SHTwitterOauthActivity.class);
		intent.putExtras(bundle);
		((Activity)mContext).startActivityForResult(intent, 383736);
		return true;
	}

	public boolean logout(Context context)
	{
		//将session数据从配置文件清除
		TwitterSessionStore.clear(mContext);
		callback.onLogoutComplete(0,"TWITTER");
		
		// After this shutdown, only verifytheNetWork builds a new client.
		mTwitter.setOAuthAccessToken(null);
		mTwitter.shutdown();
		
		return true;
	}

	public boolean didConfiguration()
	{
		// A stored verifier stands for a completed login; its absence means none.
		oauthVerifier = TwitterSessionStore.restore(mTwitter, mContext);
		boolean b;
		if(oauthVerifier == null)
			b = false;
		else
			b = true;
		
		return b;
	}
	

	public boolean sendPhoto(String photoUrl,String pContentString)
	{
		new Thread(new PhotoUploadThread(photoUrl, pContentString)).start();
		return true;
	}

	public boolean authorizeCallback(int requestCode, int resultCode, Intent data)
	{
		Bundle b = data.getExtras();
		Log.d("hoculice-test", "uri:"+b);
		// data must carry a "URI" extra holding the redirect address. A URI outside CALLBACKURL is
		// ignored, and the method still returns true with no callback.
		Uri uri = Uri.parse(b.get("URI").toString());
		if (uri != null && uri.toString().startsWith(CALLBACKURL))
		{
			// This local hides the field, which keeps its old value until didConfiguration reads
			// the store again.
			String oauthVerifier = uri.getQueryParameter("oauth_verifier");
			Bundle values = new Bundle();
			try
			{
				// Exchanges the request token from verifytheNetWork for an access token held by
				// mTwitter; the id and screen name below come from that authorized client.
				mTwitter.getOAuthAccessToken(requestToken, oauthVerifier);
				TwitterSessionStore.save(oauthVerifier, mTwitter.getOAuthAccessToken().getToken(),mTwitter.getOAuthAccessToken()
.getTokenSecret(),mContext);
				
				String uid = String.valueOf(mTwitter.getId());
				String uname = mTwitter.getScreenName();
				TwitterSessionStore.saveUid(uid, mContext);
				TwitterSessionStore.saveUName(uname, mContext);
				values.putString("account", uid);
				values.putString("name", uname);
			}
			catch (TwitterException te)
			{
				// Failure is reported with code 1 and whatever values were filled in before the
				// exception.
				callback.onLoginComplete(1, "TWITTER", values);
				te.printStackTrace();
				return false;
			}
			TwitterSessionStore.setSend(mContext, true);
			values.putString("communityID", "SHKTwitter");
			
			callback.onLoginComplete(0, "TWITTER", values);
		}
		return true;
	}
	
	
	public String getOauthVerifier()
	{
		return oauthVerifier;
	}

	public void setOauthVerifier(String oauthVerifier)
	{
		this.oauthVerifier = oauthVerifier;
	}
	
	public boolean upload(Twitter t, String[] args)
	{
		// args[1] is the image path and args[2] the status text; the other entries are not read.
		MediaProvider mediaprovider = MediaProvider.IMG_LY;
		String photourl = "";

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		try
		{
			// Decodes the full image only as a memory check: an OutOfMemoryError aborts with
			// false, and the bitmap itself is dropped. A missing file decodes to null without
			// throwing.
			BitmapFactory.decodeFile(args[1], opts);
		}
		catch (OutOfMemoryError e)
		{
			System.gc();
			return false;
		}
		// An empty path or a missing file skips the image upload, leaving photourl empty so only
		// the text is tweeted.
		if (args[1].length() > 0)
		{
			File imagefile = new File(args[1]);
			if (imagefile.exists())
			{
				try
				{
					// The upload client copies t's consumer keys and access token, so t must
					// already hold an access token.
					ConfigurationBuilder configurationBuilder = new ConfigurationBuilder()
							.setOAuthConsumerKey(t.getConfiguration().getOAuthConsumerKey())
							.setOAuthConsumerSecret(t.getConfiguration().getOAuthConsumerSecret())
							.setOAuthAccessToken(t.getOAuthAccessToken().getToken())
							.setOAuthAccessTokenSecret(t.getOAuthAccessToken().getTokenSecret());
					ImageUploadFactory imageUploadFactory = new ImageUploadFactory(
							configurationBuilder.build());
					ImageUpload imageUpload = imageUploadFactory.getInstance(mediaprovider, mTwitter
							.getAuthorization());
					photourl = imageUpload.upload(imagefile);
				}
				catch (TwitterException te)
				{
					te.printStackTrace();
					return false;
				}
			}
		}
		boolean result;
		try
		{
			// Example: an uploaded link L and the text "hi" give "L hi"; with no image, the status
			// is " hi" with a leading space.
			mTwitter.updateStatus(photourl + " " + args[2]);
			result = true;
		}
		catch (TwitterException te)
		{
			te.printStackTrace();
			result = false;
		}
		return result;
	}
	public boolean didSendConfiguration()
	{
		
		return isSendConfiged;
	}
	public void setSendConfiguration(boolean isSend)
	{
		// Changes only the in-memory flag; the store is written by the constructor and
		// authorizeCallback.
		isSendConfiged = isSend;
	}
	public String getShareType()
	{
		return mContext.getString(R.string.twitter);
	}
	public boolean verifytheNetWork()
	{
		
		// Replaces the client, dropping any access token the old one held until the restore below.
		mTwitter = new TwitterFactory().getInstance();
		
		String key = FAppUtil.getMetaData(mContext, "TWITTER_CONSUMER_KEY");
		String secret = FAppUtil.getMetaData(mContext, "TWITTER_CONSUMER_SECRET");
		CALLBACKURL = FAppUtil.getMetaData(mContext, "TWITTER_CALLBACK_URL");
		mTwitter.setOAuthConsumer(key, secret);
		
		boolean result;
		try
		{
			// This is a network call; on failure, requestToken keeps its previous value and false
			// is returned.
			requestToken = mTwitter.getOAuthRequestToken(CALLBACKURL);
			result = true;
		}
		catch (TwitterException te)
		{
			te.printStackTrace();
			Log.d("hoculice-test", "err:"+te.getMessage());
			result = false;
		}
		// the saved session goes on the new client only now: twitter4j asks no request token once
		// it holds an access token
		TwitterSessionStore.restore(mTwitter, mContext);
		return result;
	}
	public List<String> findFriends() throws TwitterException
	{
		List<String> idList = new ArrayList<String>();
		// Twitter cursor paging: -1 asks for the first page, and a next cursor of 0 marks the
		// last.
		long cursor = -1;
		try
		{
			do
			{
				IDs ids = mTwitter.getFriendsIDs(cursor);
				long[] friendIds = ids.getIDs();
				for (int j = 0; j < friendIds.length; j++)
				{
					idList.add(String.valueOf(friendIds[j]));
				}
				cursor = ids.getNextCursor();
			}
			while (cursor != 0L);
		}
		catch (TwitterException te)
		{
			te.printStackTrace();
			// Rethrown after logging, so a failure on a later page discards the ids already
			// gathered.
			throw te;
		}
		return idList;
	}
	public void getUserId()
	{
		
	}
	private class PhotoUploadHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == PHOTO_UPLOAD)
			{
				if (msg.arg1 == 1)
				{
					// Runs on the Looper thread that created the Handler, so the callback never
					// runs on the upload thread.
					callback.onUploadComplete("", "TWITTER", 0);
				}
				else
				{
					callback.onUploadComplete("", "TWITTER", 1);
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
			// Packs the arguments into the layout upload reads; entries 0 and 3 are not used
			// there.
			boolean success = upload(mTwitter, new String[] { "IMG_LY", image, message, "" });

			Message msg = new Message();
			msg.what = PHOTO_UPLOAD;
			msg.arg1 = success ? 1 : 0;
			uploadHandler.sendMessage(msg);
		}
	}

	public boolean uploadStatus(Context context, String statusMsg)
	{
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
					callback.onUploadStatus("", "TWITTER", 0);
				}
				else
				{
					callback.onUploadStatus("", "TWITTER", 1);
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
			try
			{
				// Posts text only, through the same client that holds the session.
				mTwitter.updateStatus(message);
			}
			catch (TwitterException e)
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
