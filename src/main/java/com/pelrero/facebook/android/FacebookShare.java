/*
 * Connects Facebook login, logout, photo upload, status update and friend lookup to the
 * PelreRoCallback interface, reporting each result as code 0 for success or 1 for failure with the
 * service name "FACEBOOK". Methods that start a request return true at once, and the matching
 * listener class reports the outcome later. Most of those reports reach the callback on the main
 * thread, through mHandler or runOnUiThread. SessionStore holds the token, user id, user name and
 * the send flag between runs. isLogoutSuccess is shared between LogoutRequestListener, which sets
 * it, and SessionListener.onLogoutFinish, which reads it.
 */
package com.pelrero.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.solvalix.lib.sharekit.R;
import com.solvalix.lib.sharekit.util.SKInterfaceUtility;
import com.pelrero.diguo.AbstractPelreRoImpl;
import com.pelrero.diguo.PelreRoCallback;
import com.tinypiece.android.common.app.FAppUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShare extends AbstractPelreRoImpl{
	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	private Context mContext;
	private SessionListener mSessionListener = new SessionListener();
	private boolean isLogoutSuccess;
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that builds this
	 * object; that thread must have a Looper, or new Handler() throws.
	 */
	private Handler mHandler;

	/**
	 * Reads the app id from the manifest meta-data key and restores any saved token before
	 * anything asks didConfiguration.
	 */
	public FacebookShare(Context _context, PelreRoCallback _callback) {
		super(_context, _callback);
		String APP_ID = FAppUtil.getMetaData(_context, "FACEBOOK_APP_KEY");
		mFacebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		mContext=_context;
		SessionStore.restore(mFacebook, mContext);
		isSendConfiged=SessionStore.getSend(mContext);
		mHandler = new Handler();
		// SessionEvents keeps its listeners statically, so clearing them first means a newer
		// FacebookShare replaces an older one's listener instead of adding a second one.
		SessionEvents.removeAllAuthListener();
		SessionEvents.removeAllLogoutListener();
        SessionEvents.addAuthListener(mSessionListener);
	}

	@Override
	public boolean login(Context context) {
		// Uses the Context passed to the constructor, not the parameter, and casts it to Activity,
		// so this object must be built with an Activity. The result arrives later in
		// LoginDialogListener.
		mFacebook.authorize((Activity)mContext, new String[] { "offline_access",
		        "publish_stream", "read_friendlists" }, -1, new LoginDialogListener());  
		return true;
	}

	@Override
	public boolean logout(Context context) {
		// Reset so a result from an earlier logout cannot be read as the result of this one.
		isLogoutSuccess=false;
		 SessionEvents.onLogoutBegin();  
         mAsyncRunner.logout(context, new LogoutRequestListener()); 
         // The saved session and send flag are cleared locally at once, without waiting for the
         // server's reply to the logout request.
         SessionStore.clear(mContext);
         SessionStore.setSend(mContext, false);
         if(callback!=null)
         callback.onLogoutComplete(0, "FACEBOOK");
		return true;
	}
	@Override
	public boolean didConfiguration() {
		return mFacebook.isSessionValid();
		}

	/**
	 * In-memory copy of the stored send flag, read once in the constructor. setSendConfiguration
	 * changes only this copy, while SessionStore.setSend changes only the stored value.
	 */
	private boolean isSendConfiged;
	@Override
	public boolean sendPhoto(String image,String message) {
		  Bundle params = new Bundle();  
          params.putString("method", "photos.upload");  
          BitmapFactory.Options opts= new BitmapFactory.Options();
    	  // Each OutOfMemoryError raises the sample size by one, so up to three tries decode at
    	  // sizes 1, 2 and 3.
    	  opts.inSampleSize=1;
    	  Bitmap bi = null;
    	  // Retry decoding with a larger sample size after running out of memory
    	  for(int i=0;i<3;i++){
    	  try {
    		  bi= BitmapFactory.decodeFile(image,opts);
    		  if(bi!=null){
    			 break;
    		  }
    	  }
    	  catch (OutOfMemoryError e) {
    				opts.inSampleSize++;
    				System.gc();
    			}
    	  // This check runs after the decode, so a bitmap decoded on the third try breaks out
    	  // before reaching it. A failed third try, whether from OutOfMemoryError or a null
    	  // decode, returns false. A null decode does not raise the sample size, so an unreadable
    	  // file tries size 1 three times.
    	  if(i==2)
    		  return false;
    	  }
  		ByteArrayOutputStream baos= new ByteArrayOutputStream();
  		// The image is always re-encoded as JPEG at quality 80, whatever its source format.
  		bi.compress(Bitmap.CompressFormat.JPEG, 80, baos);
  		byte[] imgData = baos.toByteArray();
  		// Only the compressed bytes are needed after this point, so the bitmap's pixel memory is
  		// released at once.
  		bi.recycle();
  		
          params.putByteArray("picture", imgData);  
          params.putCharSequence("caption", message);  
          // The call returns at once, and true here only means the request was queued. The real
          // outcome reaches the callback through PhotoUploadListener on the UI thread.
          mAsyncRunner.request(null, params, "POST", new PhotoUploadListener(),  
                  null); 
		return true;
	}
	@Override
	public boolean authorizeCallback(int requestCode, int resultCode, Intent data){
		// Forwards an activity result to the SDK so it can finish an authorization it started.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
		return true;
	}

	/**
	 * Receives the result of the authorize dialog. A dialog success leads to a "/me" lookup; an
	 * error or a cancel reports code 1 with an empty bundle, called directly on the thread the SDK
	 * uses.
	 */
	private final class LoginDialogListener implements com.facebook.android.Facebook.DialogListener {  
        @Override  
        public void onComplete(Bundle values) {  
            SessionEvents.onLoginSuccess();  
            // "/me" is a blocking request, which the UI thread may not make: it runs on its own
            // thread, and loginComplete hands the outcome back to the UI thread.
            new Thread(new Runnable() {
				@Override
				public void run() {
					final Bundle params=new Bundle();
					try {
						// This fetches "/me" and stores the id and name, which the bundle
						// below reads back from SessionStore. A failure here reports code 1 with whatever
						// params were already put.
						getUserId();
						params.putString("communityID", "SHKFacebook");
						params.putString("account", SessionStore.getUid(mContext));
						params.putString("name", SessionStore.getUName(mContext));
						loginComplete(0,params);

					} catch (MalformedURLException e) {
						loginComplete(1,params);
						e.printStackTrace();
						// Network and URL failures also clear the saved session. JSON and Facebook
						// errors leave it stored.
						SessionStore.clear(mContext);
					} catch (IOException e) {
						loginComplete(1,params);
						e.printStackTrace();
						SessionStore.clear(mContext);
					} catch (JSONException e) {
						e.printStackTrace();
						loginComplete(1,params);
					} catch (FacebookError e) {
						e.printStackTrace();
						loginComplete(1,params);
					}
				}
			}).start();
        }
        /**
         * Posting through mHandler means onLoginComplete runs on the thread that built this
         * object, not on the worker thread.
         */
        private void loginComplete(final int code, final Bundle params) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginComplete(code,"FACEBOOK",params);
                }
            });
        }
        @Override  
        public void onFacebookError(FacebookError error) {
            SessionEvents.onLoginError(error.getMessage());  
            callback.onLoginComplete(1,"FACEBOOK",new Bundle());
            System.out.println(error.getMessage());
        }  
        @Override
        public void onError(DialogError error) {  
            SessionEvents.onLoginError(error.getMessage());
            callback.onLoginComplete(1,"FACEBOOK",new Bundle());
            System.out.println(error.getMessage());
        }  
        @Override
        public void onCancel() {  
            SessionEvents.onLoginError("Action Canceled"); 
            callback.onLoginComplete(1,"FACEBOOK",new Bundle());
        }  
    }
	
	/**
	 * Runs when the asynchronous logout request ends. Success sets the flag directly on the
	 * request thread. Each failure clears the flag inside the posted task, just before
	 * onLogoutFinish runs.
	 */
	private class LogoutRequestListener extends BaseRequestListener {  
        @Override  
        public void onComplete(String response, final Object state) {
        	isLogoutSuccess=true;
            mHandler.post(new Runnable() {  
                @Override  
                public void run() {  
                    SessionEvents.onLogoutFinish();  
                }  
            });  
        }
		@Override
		public void onFileNotFoundException(FileNotFoundException error,
				final Object state) {
			mHandler.post(new Runnable() {  
                @Override  
                public void run() {
                	isLogoutSuccess=false;
                    SessionEvents.onLogoutFinish();  
                }  
            });   
		}
		@Override  
        public void onIOException(IOException error, final Object state) {  
            mHandler.post(new Runnable() {  
                @Override  
                public void run() {  
                	isLogoutSuccess=false;
                    SessionEvents.onLogoutFinish();  
                }  
            });  
        }  
        @Override  
        public void onMalformedURLException(MalformedURLException error, final Object state) {  
            mHandler.post(new Runnable() {  
                @Override  
                public void run() {  
                	isLogoutSuccess=false;
                    SessionEvents.onLogoutFinish();  
                }  
            }); 
        }  
        @Override  
        public void onFacebookError(FacebookError error, final Object state) {  
            mHandler.post(new Runnable() {  
                @Override  
                public void run() {
                	isLogoutSuccess=false;
                    SessionEvents.onLogoutFinish();  
                }  
            });  
        }  
    }  
	
	/**
	 * onAuthSucceed persists the current token and turns the stored send flag on. The constructor
	 * registers this object as an auth listener only.
	 */
	private class SessionListener implements SessionEvents.AuthListener,  
    SessionEvents.LogoutListener {  
	@Override  
	public void onAuthSucceed() {  
		SessionStore.save(mFacebook, mContext);  
		SessionStore.setSend(mContext, true);
	}
                @Override  
                public void onAuthFail(String error) {  
                    
                }  
  
                @Override  
                public void onLogoutBegin() {  
                }  
  
                @Override  
                public void onLogoutFinish() {
                	// Only a successful logout clears the stored session here, and it reports code
                	// 0 before clearing; a failure reports code 1 and leaves the store untouched.
                	if(isLogoutSuccess){
                	callback.onLogoutComplete(0, "FACEBOOK");
                	SessionStore.clear(mContext);  
                    SessionStore.setSend(mContext, false);
                	}
                	else{
                		callback.onLogoutComplete(1, "FACEBOOK");
                	}
                }  
     }  

	@Override
	public boolean didSendConfiguration() {
		return isSendConfiged;
	}
	@Override
	public void setSendConfiguration(boolean isSend){
		isSendConfiged=isSend;
	}

	@Override
	public String getShareType() {
		// Returns the localized service name from the library's string resources.
		return mContext.getString(R.string.facebook);
	}

	@Override
	public boolean verifytheNetWork() {
		return true;
	}
	@Override
	public List<String> findFriends() throws MalformedURLException,
			IOException, JSONException, FacebookError {
		// Blocking request, so the caller must be off the main thread.
		String response = mFacebook.request("me/friends");
		final List<String> idList = new ArrayList<String>();
		// A response without a "data" array makes getJSONArray throw JSONException, which passes
		// up to the caller.
		final JSONArray jArray = Util.parseJson(response).getJSONArray("data");
		int length = 0;
		if (jArray != null)
			length = jArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject o = jArray.getJSONObject(i);
			// Adds each friend object's whole JSON text, not only its id.
			idList.add(o.toString());
		}
		((Activity)mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Shows the raw friends array in a dialog, on the UI thread because this method
				// runs on a worker thread.
				SKInterfaceUtility.simpleDialog(mContext, "", jArray.toString());
			}
		});
		return idList;
	}
	@Override
	public void getUserId() throws MalformedURLException, IOException,
			JSONException, FacebookError {
		// Blocking request, called from the worker thread that LoginDialogListener starts.
		String response = mFacebook.request("/me");
	    JSONObject json = Util.parseJson(response);  
	    String uId=json.getString("id");
	    // Both fields are read before either is saved, so a response missing "id" or "name" throws
	    // JSONException and stores neither.
	    String uName=json.getString("name");
	    SessionStore.saveUid(uId, mContext);
	    SessionStore.saveUName(uName, mContext);
	}
	@Override
	public boolean uploadStatus(Context context, String message) {
		 Bundle params = new Bundle();  
		 params.putString("method", "status.set"); 
		 params.putString("status", message);
		 // Goes through the REST-style "method" entry; returns true as soon as the request is
		 // queued.
		 mAsyncRunner.request(params, new UploadStatusListener());
		return true;
	}
	
	/**
	 * Reports the status request's result through onUploadStatus on the UI thread, which needs
	 * mContext to be an Activity.
	 */
	public class UploadStatusListener extends BaseRequestListener {

		@Override
		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {
				jsonObject = Util.parseJson(response);
				// status.set answers only "true", with no "src": success then passes an empty
				// src with code 0.
				final String src = jsonObject.optString("src");
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onUploadStatus(src, "FACEBOOK", 0);
					}
				});
			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onUploadStatus("", "FACEBOOK", 1);
					}
				});
			} catch (FacebookError e) {
				// Both JSON and Facebook errors in the reply report an empty src with code 1.
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onUploadStatus("", "FACEBOOK", 1);
					}
				});
			}
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					callback.onUploadStatus("", "FACEBOOK", 1);
				}
			});
		}

		/**
		 * Transport failures (file not found, I/O, bad URL) report the same empty src and code 1
		 * as a bad reply, so the callback cannot tell them apart.
		 */
		@Override
		public void onIOException(IOException e, Object state) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					callback.onUploadStatus("", "FACEBOOK", 1);
				}
			});
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					callback.onUploadStatus("", "FACEBOOK", 1);
				}
			});
		}

    }
	/**
	 * Same shape as UploadStatusListener, but reports through onUploadComplete and needs "src" in
	 * the reply.
	 */
	public class PhotoUploadListener extends BaseRequestListener {

		@Override
		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {
				jsonObject = Util.parseJson(response);
				// A photo upload answers with its "src", and one without it is handled as a JSON
				// error. Success passes src with code 0, and every failure passes "" with code 1.
				final String src = jsonObject.getString("src");
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onUploadComplete(src, "FACEBOOK", 0);
					}
				});
			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onUploadComplete("", "FACEBOOK", 1);
					}
				});
			} catch (FacebookError e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onUploadComplete("", "FACEBOOK", 1);
					}
				});
			}
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					callback.onUploadComplete("", "FACEBOOK", 1);
				}
			});
		}

		/**
		 * Any I/O failure of the upload ends here with code 1, for example a dropped connection
		 * during the POST.
		 */
		@Override
		public void onIOException(IOException e, Object state) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					callback.onUploadComplete("", "FACEBOOK", 1);
				}
			});
		}

		/**
		 * A malformed request URL is reported like every other failure, as an empty src with code
		 * 1.
		 */
		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					callback.onUploadComplete("", "FACEBOOK", 1);
				}
			});
		}

    }
}
