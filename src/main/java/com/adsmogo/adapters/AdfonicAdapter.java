package com.adsmogo.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoUtil;

import java.util.HashMap;

/**
 * Adapts one ad network to the AdsMogo layout. handle() builds an interstitial AdManager and a
 * banner AdView from the ration key, starts the banner load and centers the view in the layout.
 * Load results arrive through listener callbacks, which funnel into sendResult, and sendResult
 * reports to the core listener. The activity, request and adView fields are set in handle() and
 * read by the callbacks, so handle() must run first. finish() clears the core listener, which
 * silences any later result.
 */
public class AdfonicAdapter extends AdsMogoAdapter implements AdListener{
	   HashMap<String, String> mapAdfonicValues;
	   /**
	    * Taken from the layout's weak activity reference in handle(). The callbacks below read it
	    * directly, so they assume handle() got this far.
	    */
	   private Activity activity;
	   
	   /**
	    * Interstitial manager built against the vrequest endpoint. It is shown from the success
	    * callbacks once isAdLoaded() is true.
	    */
	   private AdManager request;
	   /**
	    * Banner view added to the layout and passed to the core listener on success.
	    */
	   private AdView adView;
	    
	    
	    public AdfonicAdapter(AdsMogoLayout adsMogoLayout, Ration ration)  {
			super(adsMogoLayout, ration);
		}
		 @Override
	    public void handle() {
			 // interstitial: http://my.mobfox.com/vrequest.php
			 // banners: http://my.mobfox.com/request.php
		     System.out.println("calling handle");
		        try {
			    	AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get(); // Giving AdsLayout Instance as weak reference
					// If the layout or its activity has already been collected, handle() returns
					// without building anything and reports no result.
					if (adsMogoLayout != null) {
					    activity = adsMogoLayout.activityReference.get(); // Getting Activity Instance as weak reference
						if (activity != null) {
							try {
							   String slot = getRation().key;
							   System.out.println("slot = "+slot);
							   
							   // Both objects use the same slot key and register this adapter as
							   // listener, so callbacks from either one reach sendResult.
							   request = new AdManager(
								    activity, 					
								     "http://my.mobfox.com/vrequest.php",
								     slot,
								     true);

							   request.setListener(this);
					
							   adView = new AdView(activity,"http://my.mobfox.com/request.php", slot,  true, true);
							   adView.setAdListener(this);
							 } catch (IllegalArgumentException e ) {
								 // A bad argument while building either object is reported as a
								 // failure right away, and the return skips the load step.
								 sendResult(false, null);
								 
								 return;
							 }  
							try {
							        System.out.println("request loading");
							        // Only starts the banner request. Success or failure comes
							        // later through the callbacks, while the view is added to the
							        // layout now.
							        adView.loadNextAd();
							        System.out.println("request loaded");
							        RelativeLayout.LayoutParams adsMogoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); // Instantiating LayoutParams for placing Ads in Middle of the screen
								    adsMogoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
								    adView.setBackgroundColor(Color.BLACK);
								    adsMogoLayout.addView(adView, adsMogoLayoutParams); // Adding Views and LayoutParams
							 } catch (Exception e) {
								 // Errors from loading or adding the view are only printed and are
								 // not passed to sendResult.
								 e.printStackTrace();
							 }
							
						}
					}
		        }   
				catch(Exception e) {
					e.printStackTrace(); // For Debugging purposes
				} catch (Throwable t) {
					t.printStackTrace(); // For Debugging purposes
					
				}
		}

	    

	@Override
		public void finish() {
			
			// sendResult checks this listener for null, so any callback after finish() reports
			// nothing.
			adsMogoCoreListener= null;
		    Log.d(AdsMogoUtil.ADMOGO, "Adfonic Finished");	
		}

	@Override
		public Ration click() {
	    	
	        return getRation();
	    }
	 
	    /**
	     * Reports only while the layout and activity are still reachable, the activity is not
	     * finishing and the listener is set. Otherwise the result is dropped. A failure passes the
	     * given view, which is null from every caller here.
	     */
	    private void sendResult(boolean isSucceed, ViewGroup adView) {
	    	AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
	        if (adsMogoLayout != null ) {
	            Activity activity = adsMogoLayout.activityReference.get();
	            if (activity != null && !activity.isFinishing() && adsMogoCoreListener != null) {
	                if (!isSucceed)
	                {
	                	Log.d(AdsMogoUtil.ADMOGO, "Adfonic !isSucceed");
	                	
	                    adsMogoCoreListener.requestAdFail(adView);
	                } else {
	                	Log.d(AdsMogoUtil.ADMOGO, "Adfonic isSucceed");
	                    /** Called when ad request succeed with adView, widht, height as the params */
	                    adsMogoCoreListener.requestAdSuccess(adView, 70, -2, -2);
	                }
	            }
	        }
	    }

	 	public void onClick()
	 	{
	 	}

	 	public void onInternalError()
	 	{
	   Log.d(AdsMogoUtil.ADMOGO, "Adfonic failure"); 
	    // Error callbacks all become sendResult(false, null). The isFinishing test here repeats
	    // the one inside sendResult.
	    if (!activity.isFinishing()) sendResult( false, null );
	 	  
	 	}

	 	public void onInvalidRequest()
	 	{
	   Log.d(AdsMogoUtil.ADMOGO, "Adfonic failure");
	    if (!activity.isFinishing()) 
	    	   { 
	    	   sendResult( false, null );
	    	   }
	 	 
	 	}

	 	public void onNetworkError() {
		 	 Log.d(AdsMogoUtil.ADMOGO, "Adfonic failure");
		     if (!activity.isFinishing()) 
		    	 { 
		    	     sendResult(false, null);
		    	 } 
	 	
	 	}

	 	public void onNoFill() {
	      Log.d(AdsMogoUtil.ADMOGO, "Adfonic failure");    
	      if (!activity.isFinishing())
	      {
	    	  sendResult( false, null );
	      }
	 	  
	 	}

	 	public void onReceivedAd() {
	 	 Log.d(AdsMogoUtil.ADMOGO, "Adfonic success"); 
	 	 // An interstitial that has finished loading is shown before the banner success is
	 	 // reported.
	 	 if (request != null) {
	 		 if (request.isAdLoaded()) {
				        request.showAd();
			          }
	         }
	    if(!activity.isFinishing()) {
	    	// Both branches report success with the same view. The instanceof test fails only when
	    	// adView is still null, and then it just adds a log line.
	    	if (!(adView instanceof AdView)) { 
	    		Log.d(AdsMogoUtil.ADMOGO, "Adfonic invalid"); 
	    		
	   	        sendResult(true, adView);
	   	   } 
	    	else sendResult(true, adView);
	        
	    }
	 	  
	 	}

	 	public void onDismissScreen() {
	 	}

	 	public void onLeaveApplication() {
	 	}

	 	public void onPresentScreen() {
	 	}

	// AdListener Marked Methods

	 @Override
	 	public void adClicked() {
	   Log.d(AdsMogoUtil.ADMOGO, "Adfonic click");
	 	}

	 @Override
	 	public void adClosed(Ad arg0, boolean arg1) {
	   Log.d(AdsMogoUtil.ADMOGO, "Adfonic close");
	 	}

	 @Override
	 	public void adLoadSucceeded(Ad arg0) {
	  // Same flow as onReceivedAd: show a loaded interstitial, then report success with the banner
	  // view.
	  if (request != null) {
		 if (request.isAdLoaded()) {
			 		request.showAd();
			 	}
		 	}
	  
	  if (!activity.isFinishing()) { 
		  	if (!(adView instanceof AdView)) { 
			    	Log.d(AdsMogoUtil.ADMOGO, "Adfonic invalid");
			  	}
		  	sendResult(true, adView);
			}
	  }
	 @Override
	 	public void adShown(Ad arg0, boolean arg1) {
	   Log.d(AdsMogoUtil.ADMOGO, "Adfonic shown");
	 	}

	 @Override
	 	public void noAdFound() {
		 
	  Log.d(AdsMogoUtil.ADMOGO, "Adfonic failure");
	    // No fill is reported as a failure, like the other error callbacks.
	    if (!activity.isFinishing()) sendResult( false, null );
	 	 
	 	}
 
	 public void onClickShowVideoInterstitial(View v) {
		    // request stays null until handle() has built it.
		    request.requestAd(); // Called to request InterstitialAd
		    
		  }
}
