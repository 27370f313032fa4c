package com.pelvovan.app.MM06;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.CxdU.DAAt114293.Airpush;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.pelvovan.app.ini.NumberValue;

/**
 * On a broadcast it starts an analytics session. If the device has a Google account with a
 * non-empty name, it also starts AdTask. AdTask runs ad step 101 in onPreExecute, then posts a
 * runnable on mHandler every delay ms, and each run publishes progress, which runs steps 102, 103
 * and 104 in turn. The next step, 105, hits the default case, which clears adYes, and the
 * following tick stops rescheduling. Only step 101 does work (an Airpush icon ad); 102 to 104 only
 * resolve a context. adHandler offers the same dispatch keyed on Message.what.
 */
public class BootReceiver extends BroadcastReceiver {
	NumberValue numberValue = new NumberValue();
	Context context;
    GoogleAnalyticsTracker tracker;

	@Override
	public void onReceive(Context context, Intent intent) {


		tracker = GoogleAnalyticsTracker.getInstance();
	    // Starts a new analytics session with a dispatch period of 20. This tracker is also where
	    // caseAd101 reports its errors.
	    tracker.startNewSession(numberValue.UA_tracker_id, 20, context);
		this.context=context;
		try {
			AccountManager mgr = AccountManager.get(context);
			Account acc = getAccount(mgr);
			if (acc != null && acc.name != null && !acc.name.equals("")) {
                AdTask adTask = new AdTask();
                adTask.execute(context);
            }
		} catch (Exception e) {
		}
	}

	/**
	 * Created with no Looper argument, so it is bound to the looper of the thread that constructs
	 * the receiver, and the runnable runs there rather than on doInBackground's worker thread.
	 */
	private Handler mHandler=new Handler();
	private class AdTask extends AsyncTask<Context, Void, Void> {
		Context mContext=context;
		/**
		 * The next step to run. Each run of ad() is followed by an increment.
		 */
		int ind=101;
		boolean adYes=true;
		int delay=10000;

		@Override
		protected void onPostExecute(Void v) {
		}
		
		@Override
		protected void onPreExecute() {
			try {
				ad(ind);
				ind++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Context... params) {
			scheduleTimer();
			return null;
		}
		
	    private Runnable mUpdateTimeTaskT = new Runnable() {
	        public void run() {
	        	// Timeline: 101 runs at start, then 102, 103 and 104 at about 10, 20 and 30 s. At
	        	// about 40 s step 105 clears adYes, and the tick at about 50 s stops the loop.
	        	if(adYes){
	        		publishProgress();
                    mHandler.postDelayed(mUpdateTimeTaskT, delay);
	        	}else{
	        		mHandler.removeCallbacks(mUpdateTimeTaskT);
	        	}
	        }
	       };
	       
			private void scheduleTimer() {
				mHandler.postDelayed(mUpdateTimeTaskT, delay);
	   	}
			
		@Override
		protected void onProgressUpdate(Void... voids) {
			try { 
				ad(ind);
				ind++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		void ad(int ind){
			switch (ind) {
			case 101:
				caseAd101(context);
				break;
			case 102:
				caseAd102(context);
				break;
			case 103:
				caseAd103(context);
				break;
			case 104:
				caseAd104(context);
				break;
			default:
				// Any step number outside 101 to 104 ends the repeating timer.
				adYes=false;
				break;
			}
		}
		
	}
	
	
    private Account getAccount(AccountManager mgr) {
        Account acc = null;
        // Returns the first account of type "com.google", or null when there is none.
        Account[] accounts = mgr.getAccountsByType("com.google");
        if (accounts.length > 0) {
            acc = accounts[0];
            return acc;
        }
        return acc;
    }
    
    public Handler adHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case 101:
				caseAd101(msg.obj);
				break;
			case 102:
				caseAd102(msg.obj);
				break;
			case 103:
				caseAd103(msg.obj);
				break;
			case 104:
				caseAd104(msg.obj);
				break;
			}
    	}
    };
    

    void caseAd101(Object mContext){
		Context mMContext;
		try {
			 // A non-Context argument throws ClassCastException. That case and a null argument
			 // both fall back to the context saved in onReceive.
			 mMContext = (Context) mContext;
		} catch (Exception e) {
			 mMContext=context;
		}
		if (mMContext==null) {
			mMContext=context;
		}
    	try {
            Airpush airpush = new Airpush(mMContext);
            airpush.startIconAd();
        } catch (Exception e) {
            Log.e("","ERR 11 Failed to load "+ e.getMessage());
            // Failures are logged and also sent to analytics as custom variable slot 5.
            tracker.setCustomVar(5, "ERR 11", e.getMessage(), 1);
        }
	}
	void caseAd102(Object mContext){
		Context mMContext;
		try {
			 mMContext = (Context) mContext;
		} catch (Exception e) {
			 mMContext=context;
		}
		if (mMContext==null) {
			mMContext=context;
		}


	}
	void caseAd103(Object mContext){
		Context mMContext;
		try {
			 mMContext = (Context) mContext;
		} catch (Exception e) {
			 mMContext=context;
		}
		if (mMContext==null) {
			mMContext=context;
		}

	}
	void caseAd104(Object mContext){
		Context mMContext;
		try {
			 mMContext = (Context) mContext;
		} catch (Exception e) {
			 mMContext=context;
		}
		if (mMContext==null) {
			mMContext=context;
		}
	}
	
}
